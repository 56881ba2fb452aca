/*
 * Binds one task row and routes its taps to the view model. When the task variable changes,
 * `executeBindings` shows the task's image and title. On a full invalidation it also attaches the
 * click listener to the root. A click calls `onTaskTapped` on the view model with the task's type.
 * `mDirtyFlags` uses 0x1 for a new task, 0x2 for a new view model and 0x4 for full invalidation.
 * No LiveData is observed, so the row changes only when `setTask` is called again.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SynchronizationTasksListItemBindingImpl extends SynchronizationTasksListItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three slots are data-bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits set at first, so bindings are pending until `invalidateAll` sets 4L.
     */
    private long mDirtyFlags = -1L;

    public SynchronizationTasksListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots: root, image and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SynchronizationTasksListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why `onFieldChange` returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        // initialize components
        this.checkImg.setTag(null);
        // initialize view holders
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.taskBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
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
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134 is the task variable id and 142 the viewModel id; any other id returns false.
        if (134 == variableId) {
            setTask((com.galneto.retail.dravavex.status.synchronization.list.TaskItemModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable com.galneto.retail.dravavex.status.synchronization.list.TaskItemModel Task) {
        this.mTask = Task;
        synchronized(this) {
            // 0x1 is inside the 0x5 mask, so a new task redraws the image and title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is outside both binding masks, so a new view model redraws nothing; the click
            // handler reads `mViewModel` when the click happens instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int taskImageId = 0;
        java.lang.CharSequence taskTitleId = null;
        int taskTitleId1 = 0;
        com.galneto.retail.dravavex.status.synchronization.list.TaskItemModel task = mTask;

        // 0x5 combines a task change with full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null task both ids stay 0.
                if (task != null) {
                    // read task.imageId
                    taskImageId = task.getImageId();
                    // read task.titleId
                    taskTitleId1 = task.getTitleId();
                }


                // read task.titleId.getText(context)
                taskTitleId = getRoot().getContext().getText(taskTitleId1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image is set through the app's `BindingAdapters.setImageResource` using the
            // task's image id.
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.checkImg, taskImageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskBtn, taskTitleId);
        }
        // Only a full invalidation (construction or `invalidateAll`) reattaches the listener,
        // because `mCallback1` never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // The root view receives the click listener through `onSafeClick`.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // task
        com.galneto.retail.dravavex.status.synchronization.list.TaskItemModel task = mTask;
        // viewModel
        com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // task != null
        boolean taskJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        taskJavaLangObjectNull = (task) != (null);
        // Both fields are read at click time, so later setters take effect without a rebind; if
        // either is null the tap is ignored.
        if (viewModelJavaLangObjectNull && taskJavaLangObjectNull) {




            // Example: with a task and view model set, tapping the row passes that task's
            // `getType()` to the view model.
            viewModel.onTaskTapped(task.getType());
        }
    }
}
