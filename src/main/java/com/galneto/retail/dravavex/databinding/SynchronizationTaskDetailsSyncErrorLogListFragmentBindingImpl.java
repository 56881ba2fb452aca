/*
 * Binds the sync error-log list screen to its view model and switches two views by the view
 * model's current view state. The constructor maps four layout views into binding slots and forces
 * a first full pass. The `executeBindings` method reads the view model's `viewState` LiveData and
 * shows the progress bar only for a `Loading` value and the RecyclerView only for a `Success`
 * value. `mDirtyFlags` is the state shared between callers and the binding pass: 0x1 marks a
 * LiveData change, 0x2 a new view model and 0x4 a full invalidation. Writers set these bits under
 * the object lock and request a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewState;

public class SynchronizationTaskDetailsSyncErrorLogListFragmentBindingImpl extends SynchronizationTaskDetailsSyncErrorLogListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only `title_tv` is found by id and goes into slot 3; slots 1 and 2 (list and progress
        // bar) and slot 0 (root) are the data-bound views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // indexes
    private static final int INDEX_VIEWSTATE = 0;

    /**
     * Starts as -1L, so every bit is set and `hasPendingBindings` reports true until the
     * constructor's `invalidateAll` replaces it with 4L.
     */
    private long mDirtyFlags = -1L;

    public SynchronizationTaskDetailsSyncErrorLogListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots (indices 0 to 3) that `mapBindings` fills from the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsSyncErrorLogListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the view-state LiveData under
        // `INDEX_VIEWSTATE` is watched.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        // initialize components
        this.errorLogListRv.setTag(null);
        this.loading.setTag(null);
        // initialize view holders
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this first invalidation the list and progress bar would keep their layout
        // visibility until a variable is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means "rebind everything"; because `executeBindings` tests the mask 0x7,
                // this bit alone is enough to recompute both visibilities.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the id of the viewModel variable here; any other id returns false, so the caller
        // learns the variable was not accepted.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass fetch the new model's `viewState` and move the LiveData
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered under `INDEX_VIEWSTATE`; the returned
                // boolean tells the base class whether a rebind is needed.
                return onViewStateChanged((LiveData<SyncErrorLogListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(LiveData<SyncErrorLogListViewState> ViewState, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the LiveData value itself, dirties the binding; other ids return
            // false and cause no rebind.
            case 0: {
                synchronized(this) {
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
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewStateVisibilityViewVISIBILITYGONEVISIBILITYVISIBLE = 0;
        com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewState viewStateValue = null;
        int viewStateVisibilityLoadingViewVISIBILITYVISIBLEVISIBILITYGONE = 0;
        boolean viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateSuccess = false;
        boolean viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateLoading = false;
        androidx.lifecycle.LiveData<SyncErrorLogListViewState> viewState = null;
        com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewModel viewModel = mViewModel;


        // A LiveData change, a new view model and a full invalidation all need the same recompute,
        // hence the combined mask 0x7.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewState = viewModel.getViewState();
                }
                // This runs even when `viewState` is null, so a null view model or null LiveData
                // drops the previous observer.
                updateLiveDataRegistration(INDEX_VIEWSTATE, viewState);


                // With no LiveData or no value yet, `viewStateValue` stays null; `instanceof` on
                // null is false, so both views end up GONE.
                if (viewState != null) {
                    // read viewModel.viewState.getValue()
                    viewStateValue = viewState.getValue();
                }


                // read viewModel.viewState.getValue() instanceof SyncErrorLogListViewState.Loading
                viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateLoading = (viewStateValue) instanceof SyncErrorLogListViewState.Loading;
                // read viewModel.viewState.getValue() instanceof SyncErrorLogListViewState.Success
                viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateSuccess = (viewStateValue) instanceof SyncErrorLogListViewState.Success;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (viewModel.viewState.getValue() instanceof SyncErrorLogListViewState.Loading) ? View.VISIBLE : View.GONE
                viewStateVisibilityLoadingViewVISIBILITYVISIBLEVISIBILITYGONE = ((viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.viewState.getValue() instanceof SyncErrorLogListViewState.Success) ? View.VISIBLE : View.GONE
                viewStateVisibilityViewVISIBILITYGONEVISIBILITYVISIBLE = ((viewStateValueIsSynchronizationTaskDetailsErrorLogListViewStateSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a `Success` value gives list VISIBLE and progress GONE, a `Loading`
            // value the reverse, and any other state hides both.
            this.errorLogListRv.setVisibility(viewStateVisibilityViewVISIBILITYGONEVISIBILITYVISIBLE);
            this.loading.setVisibility(viewStateVisibilityLoadingViewVISIBILITYVISIBLEVISIBILITYGONE);
        }
    }
}
