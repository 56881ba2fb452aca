/*
 * Connects a shipment summary layout to a ShipmentSummaryViewModel. It enables the reset button
 * from the view model's delete-enabled LiveData, shows or hides the finish text from its
 * finish-visible LiveData, and sends taps on both views back to the view model. All pending work
 * is tracked in the bitmask mDirtyFlags. Setters and LiveData change callbacks set bits and
 * request a rebind; executeBindings then takes and clears the mask, re-reads only the affected
 * values and writes them to the views. Click handlers are attached only on a full invalidation.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class ShipmentsOutgoingSummaryFragmentBindingImpl extends ShipmentsOutgoingSummaryFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to array slots 3 to 5. Slots 0 to 2
        // are found through their layout tags: the root, the reset button and the finish text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shipment_summary_title_tv, 3);
        sViewsWithIds.put(R.id.shipment_summary_subtitle_tv, 4);
        sViewsWithIds.put(R.id.view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ShipmentsOutgoingSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 6-slot array, one slot per view.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 holds isDeleteEnabled and slot 1 holds
        // isFinishVisible, matching the cases in onFieldChange. The view arguments are positional,
        // so their order must match the superclass constructor.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.lobbyResetButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shipmentDescriptionConfirmFinishTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh flag so the first binding pass writes every value and attaches the
        // click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits. This is enough because the masks 0xd
                // and 0xe used in executeBindings both include 0x8, so both values are re-read.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use, because change callbacks may
            // set bits from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the id for the viewModel variable. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe. Setting a new view model therefore re-reads both
            // LiveData values and moves both observers to the new instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Returning true
        // tells the base class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDeleteEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFinishVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDeleteEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeleteEnabled, int fieldId) {
        // fieldId 0 means the observed object as a whole changed, which is the only kind of change
        // a LiveData reports here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFinishVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFinishVisible, int fieldId) {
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
            // The mask is copied and cleared inside the lock. A change that arrives during this
            // pass sets fresh bits and causes a later pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsDeleteEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFinishVisible = null;
        java.lang.Boolean viewModelIsFinishVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDeleteEnabled = null;
        com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryViewModel viewModel = mViewModel;
        boolean viewModelIsFinishVisibleViewModelBooleanFalse = false;
        boolean viewModelIsDeleteEnabledViewModelBooleanFalse = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8. For example, a mask of 0x2, where only the finish value
            // changed, skips this block and leaves the reset button alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDeleteEnabled()
                    viewModelIsDeleteEnabled = viewModel.isDeleteEnabled();
                }
                // When viewModel is null this passes null, which drops the observer on any
                // LiveData watched before.
                updateLiveDataRegistration(0, viewModelIsDeleteEnabled);

                if (viewModelIsDeleteEnabled != null) {
                    // read viewModel.isDeleteEnabled().getValue()
                    viewModelIsDeleteEnabledGetValue = viewModelIsDeleteEnabled.getValue();
                }

                // read safeUnbox(viewModel.isDeleteEnabled().getValue())
                viewModelIsDeleteEnabledViewModelBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDeleteEnabledGetValue);
            }
            // 0xe is 0x2 | 0x4 | 0x8, so this block runs for a finish-visible change, a new view
            // model or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFinishVisible()
                    viewModelIsFinishVisible = viewModel.isFinishVisible();
                }
                updateLiveDataRegistration(1, viewModelIsFinishVisible);

                if (viewModelIsFinishVisible != null) {
                    // read viewModel.isFinishVisible().getValue()
                    viewModelIsFinishVisibleGetValue = viewModelIsFinishVisible.getValue();
                }

                // read safeUnbox(viewModel.isFinishVisible().getValue())
                viewModelIsFinishVisibleViewModelBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFinishVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.lobbyResetButton.setEnabled(viewModelIsDeleteEnabledViewModelBooleanFalse);
        }
        // Handlers are attached only when 0x8 is set. They read mViewModel at tap time, so
        // swapping the view model does not require attaching them again.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.lobbyResetButton, mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentDescriptionConfirmFinishTv, mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The finish text is given false when the view model or its value is null.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentDescriptionConfirmFinishTv, viewModelIsFinishVisibleViewModelBooleanFalse);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDeleteTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDeleteEnabled()
        flag 1 (0x2L): viewModel.isFinishVisible()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
