/*
 * Switches the search bar, list, progress bar, error text and empty-result panel of the notice
 * list screen on and off from the current ViewState of a list view model. Three dirty bits record
 * a viewState change, a new view model and a full invalidation. Each setter or change callback
 * sets its bit under the object lock and requests a rebind. Every bit leads to the same pass,
 * which reads the ViewState once and hands it to five visibility adapters.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ShipmentsIncomingNorneVelListFragmentBindingImpl extends ShipmentsIncomingNorneVelListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two empty-state text views take no binding expressions, so they are found by id and
     * placed in slots 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_list_results_tv, 6);
        sViewsWithIds.put(R.id.no_notices_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ShipmentsIncomingNorneVelListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, indexes 0 to 7, which the private constructor unpacks
        // in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingNorneVelListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, 0, used for the viewState LiveData.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears each bound view's tag once the view has been located.
        this.loadErrorTv.setTag(null);
        this.loadingPb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.searchView.setTag(null);
        this.norneVelRv.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets all visibility before any state arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, replacing other bits; 0x4 is inside mask 0x7, so the next pass
                // applies everything.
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
        // 142 is the binding id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel ViewModel) {
        // Bit 0x2 triggers a pass that switches the slot 0 observer to the new view model's
        // viewState.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState> ViewModelViewState, int fieldId) {
        // Only a change to the whole LiveData value sets 0x1; any other fieldId is ignored.
        if (fieldId == com.galneto.retail.dravavex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change during binding schedules a
        // fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState viewModelViewStateGetValue = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // This test uses the same 0x7 mask as the one around it, so both always give the same
            // result.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Rebinds slot 0 to the current LiveData; with no view model the LiveData is
                    // null and the state read below stays null.
                    updateLiveDataRegistration(0, viewModelViewState);


                    if (viewModelViewState != null) {
                        // read viewModel.viewState.getValue()
                        viewModelViewStateGetValue = viewModelViewState.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a viewState update sets 0x1, and 0x1 & 0x7 is non-zero, so all five
            // adapters receive the new state, or null when the LiveData holds no value.
            com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListBindingAdapter.noResultsVisibility(this.mboundView5, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListBindingAdapter.noticesErrorVisibility(this.loadErrorTv, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListBindingAdapter.noticesListVisibility(this.norneVelRv, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListBindingAdapter.noticesProgressVisibility(this.loadingPb, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListBindingAdapter.searchBarVisibility(this.searchView, viewModelViewStateGetValue);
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
