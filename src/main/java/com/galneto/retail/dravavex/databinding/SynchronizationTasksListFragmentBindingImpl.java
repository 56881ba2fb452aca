/*
 * Binds the task list fragment layout to `TaskListViewModel`. It maps six binding slots and
 * observes the model's `viewState` LiveData. Both header texts are set to the upload-tasks string
 * when the current value is an `UploadViewState`, and to the download-tasks string otherwise.
 * Setters and the LiveData observer set bits in `mDirtyFlags` under the lock: 0x1 for a LiveData
 * change, 0x2 for a new view model, 0x4 for full invalidation. Each rebind pass runs
 * `executeBindings`, which takes and clears these bits.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.list.TaskListViewState;

public class SynchronizationTasksListFragmentBindingImpl extends SynchronizationTasksListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The border, list and spacer are found by id into slots 3 to 5; slots 1 and 2 are the two
        // bound header text views and slot 0 is the root.
        sViewsWithIds.put(R.id.top_tasks_border, 3);
        sViewsWithIds.put(R.id.recycler_view_tasks_list, 4);
        sViewsWithIds.put(R.id.spacer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // indexes
    private static final int INDEX_VIEWSTATE = 0;

    /**
     * Starts with all bits set, so bindings count as pending until `invalidateAll` replaces the
     * value with 4L.
     */
    private long mDirtyFlags = -1L;

    public SynchronizationTasksListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of binding slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SynchronizationTasksListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments take the slots out of order (list 4, spacer 5, headers 1 and 2,
        // border 3), matching the parameter order of the parent constructor.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // initialize view holders
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two header text views are data-bound, so only their tags are
        // cleared.
        this.synchronizationHeaderTv.setTag(null);
        this.tasksHeaderTv.setTag(null);
        setRootTag(root);
        // Forces the first pass so the headers get text even before a view model is set; with no
        // model they show the download-tasks string.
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
                // 0x4 alone satisfies the 0x7 mask in `executeBindings` and recomputes both
                // headers.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the viewModel variable id; other ids are rejected with false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass read the new model's `viewState` and re-register the
            // observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData under `INDEX_VIEWSTATE`; true asks the base class
                // to rebind.
                return onViewStateChanged((LiveData<TaskListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(LiveData<TaskListViewState> ViewState, int fieldId) {
        switch (fieldId) {
            // Only a change of the LiveData value (field id 0) dirties the binding.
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
            // Flags are taken and cleared under the lock, so updates during the pass schedule a
            // new pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewStateIsTaskListViewStateUploadViewStateViewModelSynchronizationHeaderTvResourcesGetStringViewModelTasksHeaderTvResourcesGetStringViewModelSynchronizationHeaderTvResourcesGetStringRContainsynctasksgeneralupload_tasksRContainsynctasksgeneraldownload_tasks = null;
        boolean viewStateValueIsTaskListViewStateUploadViewState = false;
        androidx.lifecycle.LiveData<TaskListViewState> viewState = null;
        java.lang.String viewStateIsTaskListViewStateUploadViewStateViewModelTasksHeaderTvResourcesGetStringViewModelTasksHeaderTvResourcesGetStringRContainsynctasksgeneralupload_tasksRContainsynctasksgeneraldownload_tasks = null;
        com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel viewModel = mViewModel;
        com.galneto.retail.dravavex.status.synchronization.list.TaskListViewState viewStateValue = null;

        // Any of the LiveData, view model or full-invalidation bits requires recomputing both
        // header strings.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.viewState
                    viewState = viewModel.getViewState();
                }
                // Runs even with a null `viewState`, so a null model removes the old observer.
                updateLiveDataRegistration(INDEX_VIEWSTATE, viewState);


                // A missing LiveData or value leaves `viewStateValue` null, which fails the
                // `instanceof` test and selects the download-tasks string.
                if (viewState != null) {
                    // read ViewModel.viewState.getValue()
                    viewStateValue = viewState.getValue();
                }


                // read ViewModel.viewState.getValue() instanceof TaskListViewState.UploadViewState
                viewStateValueIsTaskListViewStateUploadViewState = (viewStateValue) instanceof TaskListViewState.UploadViewState;
            // These bits only record which branch of the upload test was taken, in the local copy
            // of the flags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewStateValueIsTaskListViewStateUploadViewState) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewModel.viewState.getValue() instanceof TaskListViewState.UploadViewState ? @string/synctasks_general_upload_tasks : @string/synctasks_general_download_tasks
                viewStateIsTaskListViewStateUploadViewStateViewModelSynchronizationHeaderTvResourcesGetStringViewModelTasksHeaderTvResourcesGetStringViewModelSynchronizationHeaderTvResourcesGetStringRContainsynctasksgeneralupload_tasksRContainsynctasksgeneraldownload_tasks = ((viewStateValueIsTaskListViewStateUploadViewState) ? (synchronizationHeaderTv.getResources().getString(R.string.synctasks_general_upload_tasks)) : (synchronizationHeaderTv.getResources().getString(R.string.synctasks_general_download_tasks)));
                // read ViewModel.viewState.getValue() instanceof TaskListViewState.UploadViewState ? @string/synctasks_general_upload_tasks : @string/synctasks_general_download_tasks
                viewStateIsTaskListViewStateUploadViewStateViewModelTasksHeaderTvResourcesGetStringViewModelTasksHeaderTvResourcesGetStringRContainsynctasksgeneralupload_tasksRContainsynctasksgeneraldownload_tasks = ((viewStateValueIsTaskListViewStateUploadViewState) ? (tasksHeaderTv.getResources().getString(R.string.synctasks_general_upload_tasks)) : (tasksHeaderTv.getResources().getString(R.string.synctasks_general_download_tasks)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an `UploadViewState` value gives both headers
            // `synctasks_general_upload_tasks`; any other value, or null, gives
            // `synctasks_general_download_tasks`. Each string is read from that TextView's own
            // resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.synchronizationHeaderTv, viewStateIsTaskListViewStateUploadViewStateViewModelSynchronizationHeaderTvResourcesGetStringViewModelTasksHeaderTvResourcesGetStringViewModelSynchronizationHeaderTvResourcesGetStringRContainsynctasksgeneralupload_tasksRContainsynctasksgeneraldownload_tasks);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tasksHeaderTv, viewStateIsTaskListViewStateUploadViewStateViewModelTasksHeaderTvResourcesGetStringViewModelTasksHeaderTvResourcesGetStringRContainsynctasksgeneralupload_tasksRContainsynctasksgeneraldownload_tasks);
        }
    }
}
