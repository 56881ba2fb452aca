/*
 * Drives the list screen's mutually exclusive visual states from the view model's LiveData of
 * LanvaRiaListViewState. Setting the model, or a change in the observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under the
 * lock, reads the current state, and makes visible only the views that match its subtype. Success
 * shows the RecyclerView and the SearchView, Loading shows the progress bar, and Error and
 * NoResults show their messages. A null model or a null state value hides all five views.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShipmentsOutgoingSelectLanvaRiaListFragmentBindingImpl extends ShipmentsOutgoingSelectLanvaRiaListFragmentBinding  {

    /**
     * Both are null: the layout has no included layouts and no views mapped only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShipmentsOutgoingSelectLanvaRiaListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root LinearLayout in slot 0 and the five child
        // views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingSelectLanvaRiaListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the single LiveData at local field
        // id 0. Array slots map to constructor parameters by index; for example, slot 2 is the
        // error text and slot 5 is the RecyclerView.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            );
        // Clears the tags used while mapping bindings, so the bound views keep no binding markers.
        this.errorParcelTemplatesListResultsTv.setTag(null);
        this.loadingParcelTemplatesListsPb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noParcelTemplatesListResultsTv.setTag(null);
        this.parcelTemplatesListRv.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so every view gets a computed visibility even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: only the invalidateAll bit is left set, and
            // executeBindings treats it like any other bit in the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 142 is routed to setViewModel. Any other id returns false, so the caller
        // knows the variable does not belong to this layout.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that the flag triggers
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with the same id that setVariable accepts, then schedules
        // the rebind.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one here: the view state LiveData registered in
                // executeBindings. Any other id returns false and causes no rebind.
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState> ViewStateChanged, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed. Bit 0x1 makes the next
            // executeBindings recompute every visibility.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means changes that arrive during a bind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The visibility ints start at 0 but are only applied after they have been computed inside
        // the same 0x7 branch.
        java.lang.Boolean viewStateSuccess = false;
        com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel viewModel = mViewModel;
        com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState viewModelViewStateValue = null;
        java.lang.Boolean viewStateLoading = false;
        int viewStateSuccessVisibility = 0;
        java.lang.Boolean viewStateError = false;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState> viewModelViewState = null;
        int viewStateErrorVisibility = 0;
        java.lang.Boolean viewStateNoResults = false;
        int viewStateNoResultsVisibility = 0;
        int viewStateLoadingVisibility = 0;

        // 0x7 combines the view state, view model and invalidateAll bits, so any one of the three
        // recomputes all visibilities from scratch.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Runs even when the model or its LiveData is null, so local field 0 always
                // follows the current model's LiveData. A replaced model's LiveData is no longer
                // the one registered.
                updateLiveDataRegistration(0, viewModelViewState);


                // A null LiveData, or one with no value yet, leaves the state null, and every
                // instanceof check below is then false.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }


                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.Success
                viewStateSuccess = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.Success;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.Loading
                viewStateLoading = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.Loading;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.Error
                viewStateError = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.Error;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.NoResults
                viewStateNoResults = (viewModelViewStateValue) instanceof com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState.NoResults;
            // Each check records its outcome as one of a pair of bits in the local copy; for
            // example, Success sets 0x100 and anything else sets 0x80. These bits are not written
            // back to mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateSuccess) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateError) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateNoResults) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Each visibility is VISIBLE only for its own subtype and GONE otherwise. For
                // example, a Loading value gives VISIBLE to the progress bar and GONE to the other
                // four views.
                viewStateSuccessVisibility = ((viewStateSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewStateLoadingVisibility = ((viewStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewStateErrorVisibility = ((viewStateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewStateNoResultsVisibility = ((viewStateNoResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.errorParcelTemplatesListResultsTv.setVisibility(viewStateErrorVisibility);
            this.loadingParcelTemplatesListsPb.setVisibility(viewStateLoadingVisibility);
            this.noParcelTemplatesListResultsTv.setVisibility(viewStateNoResultsVisibility);
            // The RecyclerView and the SearchView share the Success visibility, so the search box
            // appears only together with the results list.
            this.parcelTemplatesListRv.setVisibility(viewStateSuccessVisibility);
            this.searchView.setVisibility(viewStateSuccessVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flags 3 to 10 (0x8L to 0x400L): results of the view state type checks
    flag mapping end*/
}
