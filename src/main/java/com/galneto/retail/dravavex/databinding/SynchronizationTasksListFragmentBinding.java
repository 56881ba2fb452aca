/*
 * Declares the binding for the task list fragment layout: the five view references, the current
 * `TaskListViewModel`, and static factories. Subclasses supply the view lookup and `setViewModel`.
 * Each `inflate` and `bind` overload ends in `ViewDataBinding.inflateInternal` or `bind` with
 * `synchronization_tasks_list_fragment`, using `DataBindingUtil`'s default component when none is
 * passed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.list.TaskListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTasksListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewTasksList;

  @NonNull
  public final View spacer;

  @NonNull
  public final TypeFacedTextView synchronizationHeaderTv;

  @NonNull
  public final TypeFacedTextView tasksHeaderTv;

  @NonNull
  public final View topTasksBorder;

  /**
   * Written only through a subclass's `setViewModel`, so `getViewModel` returns null until one has
   * been set.
   */
  protected TaskListViewModel mViewModel;

  protected SynchronizationTasksListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewTasksList, View spacer,
      TypeFacedTextView synchronizationHeaderTv, TypeFacedTextView tasksHeaderTv,
      View topTasksBorder) {
    // `_localFieldCount` tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTasksList = recyclerViewTasksList;
    this.spacer = spacer;
    this.synchronizationHeaderTv = synchronizationHeaderTv;
    this.tasksHeaderTv = tasksHeaderTv;
    this.topTasksBorder = topTasksBorder;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable TaskListViewModel viewModel);

  @Nullable
  public TaskListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SynchronizationTasksListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTasksListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When `attachToRoot` is true the inflated layout is added to `root`, so `root` must then be
    // non-null.
    return ViewDataBinding.<SynchronizationTasksListFragmentBinding>inflateInternal(inflater, R.layout.synchronization_tasks_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SynchronizationTasksListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTasksListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated unattached.
    return ViewDataBinding.<SynchronizationTasksListFragmentBinding>inflateInternal(inflater, R.layout.synchronization_tasks_list_fragment, null, false, component);
  }

  public static SynchronizationTasksListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTasksListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes `view` is the root of `synchronization_tasks_list_fragment`; the layout id
    // selects which binding class is built.
    return (SynchronizationTasksListFragmentBinding)bind(component, view, R.layout.synchronization_tasks_list_fragment);
  }
}
