/*
 * Pushes view state into the overview list layout and puts the empty-list text on screen. Setters
 * and LiveData callbacks only OR a bit into mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and updates only the affected views. Bit 0x1 is a change of
 * the observed view-state LiveData, 0x2 is noEntriesText, 0x4 is listViewModel and 0x8 is a full
 * invalidation. The view model's getViewState LiveData is observed through local field slot 0. Its
 * current value picks exactly one of the Error, NoResults, Success or Loading groups to be VISIBLE
 * and hides the rest.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListViewModel;
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListViewState;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Does all its view work in executeBindings. Every other method only records which inputs changed.
 */
public class ShipmentsOutgoingOverviewListFragmentBindingImpl extends ShipmentsOutgoingOverviewListFragmentBinding {

    /**
     * Both are null, so mapBindings finds every bound view by its binding tag rather than by a
     * view id.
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
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings fills six slots: 0 is the root ConstraintLayout, 1 the error text, 2 the empty
     * text, 3 the search view, 4 the list and 5 the progress bar. The casts below rely on that
     * order.
     */
    public ShipmentsOutgoingOverviewListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingOverviewListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which reserves one observable slot, index 0, for the
        // view-state LiveData.
        super(bindingComponent, root, 1
            , (SearchView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            , (ProgressBar) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, so they cannot be confused
        // with later tags.
        this.listSearchView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overviewListRv.setTag(null);
        this.shipmentsLoadEmptyListTv.setTag(null);
        this.shipmentsLoadErrorTv.setTag(null);
        this.shipmentsLoadingPb.setTag(null);
        setRootTag(root);
        // Sets the first pass as a full invalidation so both the visibility block and the text
        // block run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with just the
                // full-refresh bit. 0x8 is included in both masks that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter, LiveData change or invalidation has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72: noEntriesText, 55: listViewModel
        if (72 == variableId) {
            // The cast throws ClassCastException if the variable is not an Integer.
            setNoEntriesText((Integer) variable);
        }
        else if (55 == variableId) {
            setListViewModel((OverviewListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNoEntriesText(@Nullable Integer NoEntriesText) {
        // Stored before the flag is set, so the pass that sees 0x2 reads the new value.
        this.noEntriesText = NoEntriesText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable OverviewListViewModel ListViewModel) {
        // Only stored here. The LiveData registration switches to the new view model during the
        // next executeBindings.
        this.listViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((LiveData<OverviewListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(LiveData<OverviewListViewState> ViewModelViewState, int fieldId) {
        // Only field id 0 marks the view state dirty and returns true, which lets the caller
        // schedule a rebind.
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
        // Takes and clears the flags under the same lock as the setters, so a change that arrives
        // during this pass leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer noEntriesText = this.noEntriesText;
        OverviewListViewModel listViewModel = this.listViewModel;
        int successVisibility = 0;
        // Mask 0xa is noEntriesText (0x2) or a full refresh (0x8). safeUnbox turns a null Integer
        // into 0.
        int noEntriesTextResId = (dirtyFlags & 0xaL) != 0 ? safeUnbox(noEntriesText) : 0;
        int errorVisibility;
        int noResultsVisibility;
        int loadingVisibility;

        // Mask 0xd covers a LiveData change (0x1), a new view model (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            OverviewListViewState viewModelViewState = null;
            LiveData<OverviewListViewState> listViewModelViewState = null;
            if (listViewModel != null) {
                listViewModelViewState = listViewModel.getViewState();
            }
            // Moves slot 0 to the current view model's LiveData. Passing null when there is no
            // view model stops observing the old one.
            updateLiveDataRegistration(0, listViewModelViewState);
            if (listViewModelViewState != null) {
                viewModelViewState = listViewModelViewState.getValue();
            }

            // A null view model, LiveData or value makes all four checks false, so all five views
            // become GONE.
            boolean viewStateIsError = viewModelViewState instanceof OverviewListViewState.Error;
            boolean viewStateIsNoResults = viewModelViewState instanceof OverviewListViewState.NoResults;
            boolean viewStateIsSuccess = viewModelViewState instanceof OverviewListViewState.Success;
            boolean viewStateIsLoading = viewModelViewState instanceof OverviewListViewState.Loading;

            if((dirtyFlags & 0xdL) != 0) {
                if(viewStateIsError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewStateIsNoResults) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewStateIsSuccess) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewStateIsLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Each group is VISIBLE only when its state type matches. For example, a Loading value
            // shows just the progress bar; the search view, list, empty text and error text are
            // set to GONE.
            errorVisibility = viewStateIsError ? View.VISIBLE : View.GONE;
            noResultsVisibility = viewStateIsNoResults ? View.VISIBLE : View.GONE;
            successVisibility = viewStateIsSuccess ? View.VISIBLE : View.GONE;
            loadingVisibility = viewStateIsLoading ? View.VISIBLE : View.GONE;
        }
        else {
            errorVisibility = 0;
            loadingVisibility = 0;
            noResultsVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Success drives both the search view and the list, so they always share one
            // visibility.
            this.listSearchView.setVisibility(successVisibility);
            this.overviewListRv.setVisibility(successVisibility);
            this.shipmentsLoadEmptyListTv.setVisibility(noResultsVisibility);
            this.shipmentsLoadErrorTv.setVisibility(errorVisibility);
            this.shipmentsLoadingPb.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes the int as a string resource id. A null noEntriesText reaches this call as 0.
            this.shipmentsLoadEmptyListTv.setText(noEntriesTextResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
