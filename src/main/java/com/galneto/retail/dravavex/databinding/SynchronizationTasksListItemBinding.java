/*
 * Declares the binding for one task list row. It holds the check image and task button views plus
 * two variables, the row's `TaskItemModel` and the `TaskListViewModel`, each with an abstract
 * setter and a plain getter. The static `inflate` and `bind` overloads resolve to the
 * `synchronization_tasks_list_item` layout, using the default component where none is passed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.list.TaskItemModel;
import com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTasksListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TypeFacedTextView taskBtn;

  /**
   * Data for this row; null until `setTask` is called by a subclass implementation.
   */
  protected TaskItemModel mTask;

  /**
   * Receiver of row taps in the implementation; null until set.
   */
  protected TaskListViewModel mViewModel;

  protected SynchronizationTasksListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkImg, TypeFacedTextView taskBtn) {
    // `_localFieldCount` is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImg = checkImg;
    this.taskBtn = taskBtn;
  }

  /**
   * Implementations store the task and schedule a rebind; null is accepted.
   */
  public abstract void setTask(@Nullable TaskItemModel task);

  @Nullable
  public TaskItemModel getTask() {
    return mTask;
  }

  public abstract void setViewModel(@Nullable TaskListViewModel viewModel);

  @Nullable
  public TaskListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SynchronizationTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When `attachToRoot` is true the row is added to `root`, which must then be non-null.
    return ViewDataBinding.<SynchronizationTasksListItemBinding>inflateInternal(inflater, R.layout.synchronization_tasks_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SynchronizationTasksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row with no parent and unattached.
    return ViewDataBinding.<SynchronizationTasksListItemBinding>inflateInternal(inflater, R.layout.synchronization_tasks_list_item, null, false, component);
  }

  public static SynchronizationTasksListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTasksListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of `synchronization_tasks_list_item` for this cast to hold.
    return (SynchronizationTasksListItemBinding)bind(component, view, R.layout.synchronization_tasks_list_item);
  }
}
