/*
 * Declares the data binding for a print queue row, with static factories that resolve the concrete
 * binding through the row layout id. setItem and setListItem are left to a subclass; the getters
 * return whatever it stored in mItem and mListItem.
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
import com.galneto.retail.dravavex.print.queue.list.PrintTasksViewModel;

import printtask.PrintTask;

/**
 * Binding for R.layout.print_queue_tasks_row: the article image, the task of the row (item) and
 * the list's view model (listItem), which a tap on the row hands the task to.
 */
public abstract class PrintQueueTasksRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleImage;

  @Nullable
  protected PrintTask mItem;

  @Nullable
  protected PrintTasksViewModel mListItem;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track for this layout.
   */
  protected PrintQueueTasksRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView articleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImage = articleImage;
  }

  public abstract void setItem(@Nullable PrintTask item);

  @Nullable
  public PrintTask getItem() {
    return mItem;
  }

  public abstract void setListItem(@Nullable PrintTasksViewModel listItem);

  @Nullable
  public PrintTasksViewModel getListItem() {
    return mListItem;
  }

  @NonNull
  public static PrintQueueTasksRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrintQueueTasksRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<PrintQueueTasksRowBinding>inflateInternal(inflater, R.layout.print_queue_tasks_row, root, attachToRoot, component);
  }

  public static PrintQueueTasksRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintQueueTasksRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by the row layout id; the cast narrows the ViewDataBinding
    // that comes back.
    return (PrintQueueTasksRowBinding)bind(component, view, R.layout.print_queue_tasks_row);
  }
}
