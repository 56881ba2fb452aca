/*
 * Binds the onboarding step 2 activity layout and forwards clicks on its button to a replaceable
 * scan callback. The constructor maps the three views, creates one click listener and requests a
 * first rebind. executeBindings then installs that listener through onSafeClick. Dirty flags,
 * guarded by synchronizing on the binding, record what changed: 0x2 marks a full rebind and 0x1 a
 * new callback. The listener reads the current callback at click time, so swapping the callback
 * needs no reinstall.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;

public class OnboardingStep2ActivityBindingImpl extends OnboardingStep2ActivityBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is found purely by id, and it lands in slot 2 of the bindings array;
        // slots 0 and 1 are filled from the tagged root and button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_onboarding_step2_toolbar, 2);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public OnboardingStep2ActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardingStep2ActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.activityOnboardingStep2Button.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The listener must exist before this call, because the rebind it schedules installs
        // mCallback2 on the button; the source id 1 given to it is ignored by the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // data binding variable id of scanCallback
        if (108 == variableId) {
            setScanCallback((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanCallback(@Nullable android.view.View.OnClickListener ScanCallback) {
        this.scanCallback = ScanCallback;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so this rebind clears
            // the flags without touching the button; the new callback simply takes effect on the
            // next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock so changes made during a pass schedule a
            // new one instead of being lost. Example: construction leaves 0x2, so the first pass
            // installs the listener; a later setScanCallback leaves 0x1, and that pass does
            // nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.activityOnboardingStep2Button, (android.view.View.OnClickListener)mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // scanCallback != null
        boolean scanCallbackJavaLangObjectNull = false;
        // scanCallback
        android.view.View.OnClickListener scanCallback = this.scanCallback;

        // The field is read once into a local so a concurrent setter cannot null it between the
        // check and the call; a click with no callback set is ignored.
        scanCallbackJavaLangObjectNull = (scanCallback) != (null);
        if (scanCallbackJavaLangObjectNull) {
            scanCallback.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scanCallback
        flag 1 (0x2L): null
    flag mapping end*/
}
