/*
 * Gives typed access to the synchronization task details layout. It exposes four of the layout's
 * views as final fields and holds a TaskDetailsViewModel that the concrete subclass binds to those
 * views. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * resource, and every bind overload ends in ViewDataBinding.bind. The shorter overloads fill in
 * DataBindingUtil's default component, so callers normally pass only an inflater or a view.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTaskDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View btnBorder;

  @NonNull
  public final TypeFacedTextView syncNowTv;

  @NonNull
  public final TypeFacedTextView synchronizationHeaderTv;

  @NonNull
  public final TypeFacedTextView taskDetailsHeaderTv;

  /**
   * The subclass's setViewModel assigns this field and marks the binding dirty. Assigning it any
   * other way would change nothing on screen until some other change triggers a rebind.
   */
  protected TaskDetailsViewModel viewModel;

  protected SynchronizationTaskDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnBorder, TypeFacedTextView syncNowTv,
      TypeFacedTextView synchronizationHeaderTv, TypeFacedTextView taskDetailsHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBorder = btnBorder;
    this.syncNowTv = syncNowTv;
    this.synchronizationHeaderTv = synchronizationHeaderTv;
    this.taskDetailsHeaderTv = taskDetailsHeaderTv;
  }

  /**
   * The implementation must store the value, flag it dirty and request a rebind, so that
   * executeBindings reads the new view model.
   */
  public abstract void setViewModel(@Nullable TaskDetailsViewModel viewModel);

  @Nullable
  public TaskDetailsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SynchronizationTaskDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates through the deprecated component overload with the default component, so both
    // entry points share one inflation path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronizationTaskDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTaskDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SynchronizationTaskDetailsFragmentBinding>inflateInternal(inflater, R.layout.synchronization_task_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SynchronizationTaskDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<SynchronizationTaskDetailsFragmentBinding>inflateInternal(inflater, R.layout.synchronization_task_details_fragment, null, false, component);
  }

  public static SynchronizationTaskDetailsFragmentBinding bind(@NonNull View view) {
    // The view must come from the same layout resource; the cast in the overload below depends on
    // that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTaskDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's layout is synchronization_task_details_fragment.
    return (SynchronizationTaskDetailsFragmentBinding)bind(component, view, R.layout.synchronization_task_details_fragment);
  }
}
