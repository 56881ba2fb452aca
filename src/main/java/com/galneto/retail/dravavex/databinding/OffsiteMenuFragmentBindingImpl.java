/*
 * Binds the offsite menu layout's three menu-item views to click listeners that forward taps to an
 * OffsiteMenuViewModel. The constructor pulls six views out of the inflated tree, builds three
 * OnClickListener objects tagged with source ids 1, 2 and 3, and marks the binding dirty.
 * executeBindings passes those listeners to onSafeClick only when dirty bit 2 (invalidate all) is
 * set. Each tap returns through _internalCallbackOnClick, which reads the current viewModel at
 * that moment and calls the matching handler only if it is non-null.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class OffsiteMenuFragmentBindingImpl extends OffsiteMenuFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.icon_iv, 5);
    }

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. Starting at -1 sets every bit,
     * so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor and reused on every rebind. The int each one carries (send
     * 1, count 2, receive 3) is the sourceId that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener sendCallback;
    private final View.OnClickListener receiveCallback;
    private final View.OnClickListener countCallback;

    public OffsiteMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, so indexes 0 through 5 are what the private
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OffsiteMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange is never asked to act.
        // The casts must follow the parent constructor's parameter order: icon 5, then menu items
        // 2, 3 and 1, then title 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
                , (TypeFacedTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offsiteCount.setTag(null);
        this.offsiteReceive.setTag(null);
        this.offsiteSend.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        this.sendCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // The ids do not follow field order: receive is 3 and count is 2, and the switch in
        // _internalCallbackOnClick relies on exactly these values.
        this.receiveCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        this.countCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Sets bit 2 and requests a rebind, so the first executeBindings installs all three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 is the only bit executeBindings tests, so it covers
            // any bits it replaces.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 142 is the only variable id this binding accepts, and it routes to setViewModel. Any
        // other id returns false, telling the caller the variable does not belong here.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.offsite.menu.OffsiteMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.offsite.menu.OffsiteMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Only bit 1 is set, and executeBindings ignores bit 1, so a new model does not rewire
            // the listeners. They still reach it because they read this.viewModel when a tap
            // arrives.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so any change made while bindings run
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setViewModel alone the flags are 1, and 1 & 2 is 0, so this block is
        // skipped.
        if ((dirtyFlags & 2) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.offsiteCount, countCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.offsiteReceive, receiveCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.offsiteSend, sendCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        switch (sourceId) {
            case 1: {
                // The field is read at tap time, so a tap made before setViewModel, or after it
                // was set to null, does nothing.
                com.galneto.retail.dravavex.offsite.menu.OffsiteMenuViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onSendTapped();
                }
                break;
            }
            case 2: {
                com.galneto.retail.dravavex.offsite.menu.OffsiteMenuViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onCountTapped();
                }
                break;
            }
            case 3: {
                com.galneto.retail.dravavex.offsite.menu.OffsiteMenuViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onReceiveTapped();
                }
                break;
            }
        }
    }
}
