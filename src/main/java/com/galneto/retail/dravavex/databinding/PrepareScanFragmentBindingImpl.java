/*
 * Connects the prepare-scan layout to a ScanViewModel. Setting the model, or a change in either
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * the model and updates only the views whose bits are set: the subtitle text follows displayName,
 * and the helper layout's visibility follows helperVisible. A tap on the helper layout reaches
 * _internalCallbackOnClick, which asks the current model to dismiss the helper. The bits are 0x1
 * for helperVisible changed, 0x2 for displayName changed, 0x4 for view model replaced and 0x8 for
 * full invalidation, and they are read and written only under the instance lock.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class PrepareScanFragmentBindingImpl extends PrepareScanFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id and put in fixed slots of the bindings
        // array: the header title in slot 3 and the status bar border in slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scan_header_title_tv, 3);
        sViewsWithIds.put(R.id.status_bar_border, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrepareScanFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout, slots 1 and 2 are the
        // tagged subtitle and helper views, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PrepareScanFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, matching local ids 0 (helperVisible) and 1
        // (displayName) in onFieldChange.
        super(bindingComponent, root, 2
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (android.view.View) bindings[4]
                );
        // Clearing the tags once mapBindings has located the views leaves them free for other use.
        this.listNameSubtitleTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prepareScanListHelperRl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Starts with every binding pending, so the first executeBindings fills all views and
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. 0x8 falls inside every mask in executeBindings (0xd, 0xe
            // and 0x8), so all views refresh and the listener is set again.
            mDirtyFlags = 0x8L;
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
        // Only variable id 142 is handled, and it is routed to setViewModel; any other id returns
        // false so the caller knows the variable was not applied here.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.prepare.list.scan.ScanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.prepare.list.scan.ScanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both the 0xd and 0xe masks, so both LiveData are re-read from the new
            // model and their observers move to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration. Returning true
                // tells the base class that a rebind is needed.
                return onChangeViewModelHelperVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHelperVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHelperVisible, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayName(androidx.lifecycle.LiveData<java.lang.String> ViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change arriving during
            // this pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHelperVisible = null;
        java.lang.String viewModelDisplayNameGetValue = null;
        com.galneto.retail.dravavex.prepare.list.scan.ScanViewModel viewModel = this.viewModel;
        boolean viewModelHelperVisibleGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1|0x4|0x8. Example: a displayName emission sets only 0x2; 0x2 & 0xd is
                // 0, so helper visibility is left alone, while 0x2 & 0xe is non-zero and the
                // subtitle updates.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.helperVisible
                        viewModelHelperVisible = viewModel.isHelperVisible();
                    }
                    // Called even when the LiveData is null, which drops any earlier observation
                    // in slot 0 when there is no model.
                    updateLiveDataRegistration(0, viewModelHelperVisible);
                    // read viewModel.helperVisible.getValue()
                    viewModelHelperVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHelperVisible != null ? viewModelHelperVisible.getValue() : null);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
                    updateLiveDataRegistration(1, viewModelDisplayName);
                    // With no model, no LiveData or no value, the subtitle is set to null.
                    if (viewModelDisplayName != null) {
                        // read viewModel.displayName.getValue()
                        viewModelDisplayNameGetValue = viewModelDisplayName.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listNameSubtitleTv, viewModelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.prepareScanListHelperRl, viewModelHelperVisibleGetValue);
        }
        // The listener is installed only on full invalidation. Replacing the model needs no new
        // listener, since the callback reads the model at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.prepareScanListHelperRl, mCallback1);
        }
    }

    /**
     * Reads viewModel once into a local, so the null check and the dismissHelper call see the same
     * object even if setViewModel runs in between; taps with no model do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galneto.retail.dravavex.prepare.list.scan.ScanViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.dismissHelper();
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
