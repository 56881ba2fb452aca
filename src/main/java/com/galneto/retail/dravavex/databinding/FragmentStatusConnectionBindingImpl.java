/*
 * Concrete binding for the connection status panel. Each of the five setters stores its value, ORs
 * one dirty bit from 0x1 to 0x10, notifies its property id and requests a rebind; executeBindings
 * then takes and clears the bits under the object lock and writes each changed string into its own
 * label. The fifth label gets a click handler only on a full invalidation (bit 5, 0x20), and
 * _internalCallbackOnClick, this class's side of the callback Listener interface, reads the
 * current listener when invoked, so changing the listener needs no view update.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.R;

public class FragmentStatusConnectionBindingImpl extends FragmentStatusConnectionBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The header has an id but no expression, so it is registered here to land in slot 6 of
        // the mapped bindings.
        sViewsWithIds.put(R.id.status_connection_header, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView3;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView4;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentStatusConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 5 are the bound labels and 6 is the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStatusConnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is built with source id 1, because the full bind attaches that
        // callback to mboundView5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone suffices: each mask below (0x21, 0x30, 0x28, 0x22, 0x20) includes
                // 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (24 == variableId) {
            setConnectionStatus((String) variable);
        }
        else if (17 == variableId) {
            setClientId((String) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.status.ConnectionStatusFragment.Listener) variable);
        }
        else if (3 == variableId) {
            setApiEndpoint((String) variable);
        }
        else if (8 == variableId) {
            setAuthenticationStatus((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectionStatus(@Nullable String ConnectionStatus) {
        this.connectionStatus = ConnectionStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setClientId(@Nullable String ClientId) {
        this.clientId = ClientId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.status.ConnectionStatusFragment.Listener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests bit 2, so a listener change rewrites no view; the
            // click handler picks up the new listener when it next runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setApiEndpoint(@Nullable String ApiEndpoint) {
        this.apiEndpoint = ApiEndpoint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAuthenticationStatus(@Nullable String AuthenticationStatus) {
        this.authenticationStatus = AuthenticationStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step so a setter running during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String connectionStatus = this.connectionStatus;
        java.lang.String clientId = this.clientId;
        java.lang.String apiEndpoint = this.apiEndpoint;
        java.lang.String authenticationStatus = this.authenticationStatus;
        if ((dirtyFlags & 0x21L) != 0) {
            // Each label is written when its own value bit or the full-invalidation bit is set;
            // setClientId alone sets 0x2, so only mboundView4 is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, connectionStatus);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, authenticationStatus);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, apiEndpoint);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, clientId);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on full invalidation, since the callback object never changes.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView5, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galneto.retail.dravavex.status.ConnectionStatusFragment.Listener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // With no listener set the click is ignored; sourceId is not checked because this binding
        // creates only one callback.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onSynchronizationClicked();
        }
    }
}
