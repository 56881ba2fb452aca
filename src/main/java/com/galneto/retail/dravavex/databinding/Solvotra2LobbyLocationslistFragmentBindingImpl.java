/*
 * Keeps the sub-location list screen's three state views in step with the view model's view-state
 * LiveData. A Loading value shows the progress bar, EmptyList shows the empty-list text and Result
 * shows the recycler view, while the other two are GONE; for any other value or null all three are
 * GONE. Setting the view model, a change in the observed LiveData, or invalidateAll each sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-registers the observer on the current view model's LiveData, and applies the three
 * visibilities.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Bits in mDirtyFlags: 0x1 means the observed view-state LiveData changed, 0x2 means a view model
 * was set, and 0x4 means a full invalidate; every view update here runs when any of the three is
 * set, tested with the 0x7 mask.
 */
public class Solvotra2LobbyLocationslistFragmentBindingImpl extends Solvotra2LobbyLocationslistFragmentBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views looked up by id, so
     * mapBindings locates all four views through their binding tags.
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 4-slot array: 0 is the root ConstraintLayout, 1 the progress bar, 2 the
     * recycler view and 3 the empty-list text view; the private constructor unpacks it in exactly
     * that order.
     */
    public Solvotra2LobbyLocationslistFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Solvotra2LobbyLocationslistFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the view-state LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find the views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.subLocationsListEmptyTv.setTag(null);
        this.subLocationsListLoadingPb.setTag(null);
        this.subLocationsListRv.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and narrows it to 0x4,
        // scheduling the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone is enough because every update in
                // executeBindings tests the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any flag is set until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the view-model variable id; any other id returns false, and a value of another
        // type fails the cast with ClassCastException.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only marks 0x2 and requests a rebind; the view state LiveData is read and observed
            // later in executeBindings, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view-state LiveData, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState> ViewState, int fieldId) {
        // Only fieldId 0 sets 0x1; returning true tells the base binding that a rebind is needed.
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
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState> viewModelViewState = null;
        int loadingVisibility = 0;
        int emptyListVisibility = 0;
        com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState viewModelViewStateGetValue = null;
        int resultVisibility = 0;
        boolean viewModelViewStateGetValueViewStateLoading = false;
        boolean viewModelViewStateGetValueViewStateEmptyList = false;
        com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel viewModel = this.viewModel;
        boolean viewModelViewStateGetValueViewStateResult = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Points slot 0 at the current view model's LiveData, replacing any earlier one;
                // with a null view model it passes null, leaving nothing observed.
                updateLiveDataRegistration(0, viewModelViewState);


                // A missing view model or an unset LiveData leaves the value null; null is an
                // instance of none of the three types, so all three views become GONE.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.value
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                // read viewModel.viewState.value instanceof SelectSubLocationViewState.Loading
                viewModelViewStateGetValueViewStateLoading = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState.Loading;
                // read viewModel.viewState.value instanceof SelectSubLocationViewState.EmptyList
                viewModelViewStateGetValueViewStateEmptyList = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState.EmptyList;
                // read viewModel.viewState.value instanceof SelectSubLocationViewState.Result
                viewModelViewStateGetValueViewStateResult = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState.Result;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateGetValueViewStateLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateGetValueViewStateEmptyList) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateGetValueViewStateResult) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.viewState.value instanceof SelectSubLocationViewState.Loading ? View.VISIBLE : View.GONE
                loadingVisibility = ((viewModelViewStateGetValueViewStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.value instanceof SelectSubLocationViewState.EmptyList ? View.VISIBLE : View.GONE
                emptyListVisibility = ((viewModelViewStateGetValueViewStateEmptyList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.value instanceof SelectSubLocationViewState.Result ? View.VISIBLE : View.GONE
                resultVisibility = ((viewModelViewStateGetValueViewStateResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a Result value gives the recycler view VISIBLE and both the progress bar and
        // the empty-list text GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.subLocationsListEmptyTv.setVisibility(emptyListVisibility);
            this.subLocationsListLoadingPb.setVisibility(loadingVisibility);
            this.subLocationsListRv.setVisibility(resultVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
