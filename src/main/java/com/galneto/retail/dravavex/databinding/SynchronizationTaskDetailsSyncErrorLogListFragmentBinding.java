/*
 * Declares the data binding type for the sync error log list screen: a RecyclerView for the
 * entries, a loading ProgressBar, a title text view and the SyncErrorLogListViewModel they are
 * bound to. The subclass provides setViewModel and the binding logic that uses it. The static
 * inflate and bind methods create or attach instances for this layout, with the default binding
 * component whenever none is given.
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
import com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTaskDetailsSyncErrorLogListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView errorLogListRv;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns the last value set,
   * which may be null.
   */
  protected SyncErrorLogListViewModel mViewModel;

  protected SynchronizationTaskDetailsSyncErrorLogListFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RecyclerView errorLogListRv, ProgressBar loading,
      TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLogListRv = errorLogListRv;
    this.loading = loading;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the view model and request a rebind, so view updates follow on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable SyncErrorLogListViewModel viewModel);

  @Nullable
  public SyncErrorLogListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflated root stays detached; the caller adds it to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates this layout with no parent and no attachment, then casts the result to this binding
    // type.
    return ViewDataBinding.<SynchronizationTaskDetailsSyncErrorLogListFragmentBinding>inflateInternal(inflater, R.layout.synchronization_task_details_sync_error_log_list_fragment, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SynchronizationTaskDetailsSyncErrorLogListFragmentBinding>inflateInternal(inflater, R.layout.synchronization_task_details_sync_error_log_list_fragment, root, attachToRoot, bindingComponent);
  }

  public static SynchronizationTaskDetailsSyncErrorLogListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTaskDetailsSyncErrorLogListFragmentBinding bind(
      @NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of the error log list fragment layout, since the binding is looked
    // up by that layout id before the cast.
    return (SynchronizationTaskDetailsSyncErrorLogListFragmentBinding)bind(bindingComponent, view, R.layout.synchronization_task_details_sync_error_log_list_fragment);
  }
}
