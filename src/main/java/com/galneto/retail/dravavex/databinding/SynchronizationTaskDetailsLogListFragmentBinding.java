/*
 * Gives typed access to the views of the synchronization task log list layout and holds the
 * LogListViewModel bound to them. The static bind and inflate methods build an instance from
 * R.layout.synchronization_task_details_log_list_fragment. Each short overload passes
 * DataBindingUtil.getDefaultComponent() to its longer, deprecated counterpart. A subclass
 * implements setViewModel and applies the model to the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTaskDetailsLogListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TypeFacedTextView emptyView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView logListRv;

  @NonNull
  public final View spacer;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns this field
   * unchanged.
   */
  protected LogListViewModel viewModel;

  protected SynchronizationTaskDetailsLogListFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, View bottomBorder, TypeFacedTextView emptyView,
      ProgressBar loading, RecyclerView logListRv, View spacer, TypeFacedTextView titleTv) {
    // _localFieldCount tells the base class how many observable fields the binding watches. The
    // view arguments must arrive in this parameter order, since each goes straight into its final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.emptyView = emptyView;
    this.loading = loading;
    this.logListRv = logListRv;
    this.spacer = spacer;
    this.titleTv = titleTv;
  }

  /**
   * SynchronizationTaskDetailsLogListFragmentBindingImpl implements this by storing the model,
   * setting a dirty bit and requesting a rebind; the views change only when the bindings next
   * execute.
   */
  public abstract void setViewModel(@Nullable LogListViewModel viewModel);

  @Nullable
  public LogListViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static SynchronizationTaskDetailsLogListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SynchronizationTaskDetailsLogListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding is created, so the cast holds only for a
    // view inflated from this layout.
    return (SynchronizationTaskDetailsLogListFragmentBinding)bind(component, view, R.layout.synchronization_task_details_log_list_fragment);
  }

  @NonNull
  public static SynchronizationTaskDetailsLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot pass through unchanged; with attachToRoot false, root only supplies
    // layout parameters and the view stays detached.
    return (SynchronizationTaskDetailsLogListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_task_details_log_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SynchronizationTaskDetailsLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view detached and without parent layout
    // parameters.
    return (SynchronizationTaskDetailsLogListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_task_details_log_list_fragment, null, false, component);
  }
}
