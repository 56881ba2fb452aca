/*
 * Sets which of four views is visible from the subtype of the view model's current ViewState.
 * Loading shows the progress bar, Success the recycler, NoResults the empty-state text and Error
 * the error text, and every view not matched is set to GONE. The viewState LiveData is observed as
 * local field 0. Its changes set bit 0x1, a new view model sets 0x2 and invalidateAll sets 0x4.
 * Any of these makes executeBindings read the state again and reset all four visibilities. The
 * mask is read and cleared under a lock on the instance, so a change during a pass schedules
 * another.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShipmentsIncomingExpectedInShipmentsListFragmentBindingImpl extends ShipmentsIncomingExpectedInShipmentsListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id; the four children come from tagged slots 1 to 4.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShipmentsIncomingExpectedInShipmentsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root at 0 and the four children at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingExpectedInShipmentsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order: the recycler is slot 1, the error text
        // slot 4, the progress bar slot 2 and the empty text slot 3. The 1 is the single observed
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.expectedItemsRv.setTag(null);
        this.loadErrorTv.setTag(null);
        this.loadingPb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noExpectedShipmentsTv.setTag(null);
        setRootTag(root);
        // Forces a first pass. Until a view model with a state is present, all four views are set
        // to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed; 0x4 alone is enough because executeBindings tests the whole
                // 0x7 mask.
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
        // 142 is the viewModel variable id. Any other id is ignored and returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Returning false for other ids means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState> ViewModelViewState, int fieldId) {
        // LiveData changes arrive with field id 0. Setting 0x1 and returning true makes the base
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewStateNoResultsBooleanVISIBLEGONE = 0;
        boolean viewModelViewStateError = false;
        int viewModelViewStateSuccessBooleanVISIBLEGONE = 0;
        int viewModelViewStateErrorBooleanVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListViewModel viewModel = mViewModel;
        boolean viewModelViewStateLoading = false;
        boolean viewModelViewStateNoResults = false;
        int viewModelViewStateLoadingBooleanVISIBLEGONE = 0;
        boolean viewModelViewStateSuccess = false;
        com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState viewModelViewStateGetValue = null;

        // Any of the three bits in 0x7 causes the state to be read again and all four visibilities
        // to be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model, viewState and its value stay null, no subtype check
                // matches, and every view ends up GONE.
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // This replaces the previous registration in slot 0, so swapping view models stops
                // updates from the old state LiveData.
                updateLiveDataRegistration(0, viewModelViewState);


            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }


            // The four checks are independent tests on the same value. A null value, or one that
            // matches none of the subtypes, leaves all four flags false.
            if (viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.NoResults) {
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.NoResults
                viewModelViewStateNoResults = true;
            }
            if (viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Success) {
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Success
                viewModelViewStateSuccess = true;
            }
            if (viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Error) {
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Error
                viewModelViewStateError = true;
            }
            if (viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Loading) {
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Loading
                viewModelViewStateLoading = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateNoResults) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateError) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Loading? View.VISIBLE : View.GONE
                viewModelViewStateLoadingBooleanVISIBLEGONE = ((viewModelViewStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.NoResults? View.VISIBLE : View.GONE
                viewModelViewStateNoResultsBooleanVISIBLEGONE = ((viewModelViewStateNoResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Success? View.VISIBLE : View.GONE
                viewModelViewStateSuccessBooleanVISIBLEGONE = ((viewModelViewStateSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState.Error? View.VISIBLE : View.GONE
                viewModelViewStateErrorBooleanVISIBLEGONE = ((viewModelViewStateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All four views are set in the same pass, so no visibility from an earlier state
        // survives. For example, moving from Loading to Error hides the progress bar while showing
        // the error text.
        if ((dirtyFlags & 0x7L) != 0) {

            this.expectedItemsRv.setVisibility(viewModelViewStateSuccessBooleanVISIBLEGONE);
            this.loadErrorTv.setVisibility(viewModelViewStateErrorBooleanVISIBLEGONE);
            this.loadingPb.setVisibility(viewModelViewStateLoadingBooleanVISIBLEGONE);
            this.noExpectedShipmentsTv.setVisibility(viewModelViewStateNoResultsBooleanVISIBLEGONE);
        }
    }
    // 0x1L: viewModel.viewState changed, 0x2L: viewModel changed, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
