/*
 * Concrete binding for the type-list fragment layout that shows one of four views (progress bar,
 * error text, no-results text or list) according to the class of the current TypeListViewState. It
 * observes the view model's viewState LiveData as local field 0. A new model, a LiveData change or
 * invalidateAll each sets a bit in mDirtyFlags and requests a rebind. executeBindings later drains
 * those bits under the object lock and applies the four visibilities together.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel;
import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewState;

public class ShipmentsOutgoingSelectTypeListFragmentBindingImpl extends ShipmentsOutgoingSelectTypeListFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so every view this class touches is
        // found through the binding tags that mapBindings reads.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShipmentsOutgoingSelectTypeListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for five tagged views and returns them by tag index: 0 is the
        // root LinearLayout, 1 the progress bar, 2 the error text, 3 the no-results text and 4 the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingSelectTypeListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that executeBindings uses
        // for viewState.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The tags were needed only to find the views, so they are cleared once each view is held
        // in a field.
        this.errorTypeListResultsTv.setTag(null);
        this.loadingTypeListPb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noTypeListResultsTv.setTag(null);
        this.typeListRv.setTag(null);
        // setRootTag lets a later bind call on this root find this binding instead of building
        // another.
        setRootTag(root);
        // Replaces the all-ones initial flag value with just the invalidateAll bit, which is
        // enough because executeBindings tests only the 0x7 mask.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them, and 0x4 alone falls in the 0x7 mask, so
     * the next pass recomputes every visibility.
     */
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
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel ViewModel) {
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
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Runs when the observed viewState changes. fieldId 0 sets bit 0x1 and returns true so the
     * base class schedules a rebind, and any other fieldId changes nothing.
     */
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewState> ViewState, int fieldId) {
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
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TypeListViewModel viewModel = mViewModel;
        int viewStateErrorVisibility = 0;
        int viewStateLoadingVisibility = 0;
        int viewStateNoResultsVisibility = 0;
        int viewStateSuccessVisibility = 0;

        // Mask 0x7 covers viewState, viewModel and invalidateAll, and a change to any of them
        // recomputes all four visibilities.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<TypeListViewState> viewModelViewState = null;
            TypeListViewState viewModelViewStateValue = null;

            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            // Registering on each pass moves the observer to the current model's LiveData. With a
            // null model this passes null and drops the old observer.
            updateLiveDataRegistration(0, viewModelViewState);

            if (viewModelViewState != null) {
                // read viewModel.viewState.value
                viewModelViewStateValue = viewModelViewState.getValue();
            }

            // A null value, whether from no model, no LiveData or no posted state, matches none of
            // the four types, so all four views end up GONE. For example, a Loading value makes
            // the progress bar VISIBLE and the error text, no-results text and list GONE.
            boolean viewStateIsError = viewModelViewStateValue instanceof TypeListViewState.Error;
            boolean viewStateIsLoading = viewModelViewStateValue instanceof TypeListViewState.Loading;
            boolean viewStateIsNoResults = viewModelViewStateValue instanceof TypeListViewState.NoResults;
            boolean viewStateIsSuccess = viewModelViewStateValue instanceof TypeListViewState.Success;

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewStateIsError) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewStateIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewStateIsNoResults) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewStateIsSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.viewState.value is Error ? View.VISIBLE : View.GONE
                viewStateErrorVisibility = ((viewStateIsError) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.viewState.value is Loading ? View.VISIBLE : View.GONE
                viewStateLoadingVisibility = ((viewStateIsLoading) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.viewState.value is NoResults ? View.VISIBLE : View.GONE
                viewStateNoResultsVisibility = ((viewStateIsNoResults) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.viewState.value is Success ? View.VISIBLE : View.GONE
                viewStateSuccessVisibility = ((viewStateIsSuccess) ? (View.VISIBLE) : (View.GONE));
        }

        // All four views are set in the same pass, so at most one of them is visible at a time.
        if ((dirtyFlags & 0x7L) != 0) {
            this.errorTypeListResultsTv.setVisibility(viewStateErrorVisibility);
            this.loadingTypeListPb.setVisibility(viewStateLoadingVisibility);
            this.noTypeListResultsTv.setVisibility(viewStateNoResultsVisibility);
            this.typeListRv.setVisibility(viewStateSuccessVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): viewModel.viewState.value is not Loading
        flag 4 (0x10L): viewModel.viewState.value is Loading
        flag 5 (0x20L): viewModel.viewState.value is not Success
        flag 6 (0x40L): viewModel.viewState.value is Success
        flag 7 (0x80L): viewModel.viewState.value is not NoResults
        flag 8 (0x100L): viewModel.viewState.value is NoResults
        flag 9 (0x200L): viewModel.viewState.value is not Error
        flag 10 (0x400L): viewModel.viewState.value is Error
    flag mapping end*/
}
