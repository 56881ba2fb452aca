/*
 * Shows exactly one of four widgets for the destination list screen: the list, an error text, a
 * progress bar or a no-results text. The choice follows the current value of the view model's
 * viewState LiveData. setViewModel or a LiveData change sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object lock, reads the state
 * once, and turns each state type into VISIBLE or GONE. The search view is shown and hidden
 * together with the list.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShipmentsOutgoingDestinationListFragmentBindingImpl extends ShipmentsOutgoingDestinationListFragmentBinding  {

    /**
     * No included layouts and no id-to-slot table, so mapBindings finds every bound view,
     * including the root in slot 0, through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Six slots are mapped: the root in slot 0 and the five views passed to the parent constructor
     * in slots 1 to 5.
     */
    public ShipmentsOutgoingDestinationListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingDestinationListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which executeBindings later points at the
        // viewState LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            );
        // Clearing the tags mapBindings relied on returns each view's tag to null for other code
        // to use.
        this.destinationListRv.setTag(null);
        this.errorDestinationListResultsTv.setTag(null);
        this.loadingDestinationListsPb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noDestinationListResultsTv.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass sees every view and the view model field already
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the "everything" bit; it lies inside the 0x7 mask, so the next pass
                // recomputes all visibilities even with no view model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to consume it.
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
        // 142 is the id of the viewModel variable; any other id is refused with false and nothing
        // changes.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, so the next pass re-reads its viewState and moves
            // the LiveData observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the viewState LiveData registered in executeBindings; changes on any
                // other slot are ignored.
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState> ViewModelViewState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 records that the observed LiveData emitted, and returning true lets
                    // the base class schedule a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState> viewModelViewState = null;
        boolean viewStateIsNoResults = false;
        com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState viewModelViewStateValue = null;
        boolean viewStateIsRequestError3 = false;
        boolean viewStateIsTransient2 = false;
        int viewStateIsRequestErrorViewVISIBLEViewGONE = 0;
        int viewStateIsTransientViewVISIBLEViewGONE = 0;
        int viewStateIsNoResultsViewVISIBLEViewGONE = 0;
        boolean viewStateIsDataLoaded1 = false;
        int viewDestinationListRvVISIBLEViewGONE = 0;
        com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewModel viewModel = mViewModel;

        // 0x7 combines the LiveData (0x1), view model (0x2) and invalidate-all (0x4) bits, so any
        // one of them recomputes everything.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Called even when the LiveData is null, so the observer on an old view model's
                // LiveData is removed when the view model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }
                // instanceof is false for null, so when there is no view model or no value yet all
                // four flags stay false and every widget below is GONE.
                viewStateIsNoResults = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState.NoResults;
                viewStateIsTransient2 = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState.Loading;
                viewStateIsRequestError3 = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState.Error;
                viewStateIsDataLoaded1 = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewState.Success;
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateIsNoResults) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateIsTransient2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateIsRequestError3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateIsDataLoaded1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // For example, a Loading value gives true only for the progress bar, so it becomes
                // VISIBLE and the list, search view, error text and no-results text become GONE.
                viewStateIsNoResultsViewVISIBLEViewGONE = ((viewStateIsNoResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewStateIsTransientViewVISIBLEViewGONE = ((viewStateIsTransient2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewStateIsRequestErrorViewVISIBLEViewGONE = ((viewStateIsRequestError3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewDestinationListRvVISIBLEViewGONE = ((viewStateIsDataLoaded1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.destinationListRv.setVisibility(viewDestinationListRvVISIBLEViewGONE);
            this.errorDestinationListResultsTv.setVisibility(viewStateIsRequestErrorViewVISIBLEViewGONE);
            this.loadingDestinationListsPb.setVisibility(viewStateIsTransientViewVISIBLEViewGONE);
            this.noDestinationListResultsTv.setVisibility(viewStateIsNoResultsViewVISIBLEViewGONE);
            // The search view reuses the list's value, so it is only visible in the Success state.
            this.searchView.setVisibility(viewDestinationListRvVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
