/*
 * Binds the RFID scan layout to a ScanRfidViewModel, so the message bar container's visibility
 * follows the showMessageBarWidget value of the view model's viewState LiveData. A change to the
 * view model, to that LiveData or an invalidateAll each sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the instance lock, re-registers the
 * LiveData under local field 0 and applies the visibility.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScanRfidFragmentBindingImpl extends ScanRfidFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ScanRfidFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root ConstraintLayout and index 1 is the FrameLayout passed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScanRfidFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootView =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.messageBarWidgetFragmentContainer.setTag(null);
        setRootTag(root);
        // Leaves only the 0x4 bit set, so the first executeBindings reads the view state and sets
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 142 maps to the view model, the same id setViewModel passes to notifyPropertyChanged.
        // Other ids return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.scan.rfid.ScanRfidViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.scan.rfid.ScanRfidViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: on clean flags this leaves 0x2. Because 0x2 & 0x7 is non-zero, the next
            // pass re-reads viewState from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.scan.rfid.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.scan.rfid.ViewState> ViewState, int fieldId) {
        // Field id 0 means the LiveData value as a whole changed. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.scan.rfid.ViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.scan.rfid.ViewState viewState = null;
        boolean viewStateShowMessageBarWidget = false;
        com.galneto.retail.dravavex.scan.rfid.ScanRfidViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // When there is no model this passes null, which drops any observation of the
                // previous model's LiveData.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewState = viewModelViewState.getValue();
                }


                // With no model, no LiveData or no value, showMessageBarWidget stays false, and
                // the container receives that false.
                if (viewState != null) {
                    // read viewModel.viewState.getValue().showMessageBarWidget
                    viewStateShowMessageBarWidget = viewState.getShowMessageBarWidget();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.messageBarWidgetFragmentContainer, viewStateShowMessageBarWidget);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
