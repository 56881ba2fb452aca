/*
 * Gives typed access to a log section header: two border views as final fields, plus an int title
 * whose setter the concrete subclass implements to schedule a rebind. Every inflate and bind
 * overload goes to the synchronization_task_details_log_item_header layout, and the shorter ones
 * supply DataBindingUtil's default component.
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

public abstract class SynchronizationTaskDetailsLogItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View bottomTaskBorder;

  @NonNull
  public final View topTaskBorder;

  /**
   * Held as an int because the subclass passes it to TextView.setText(int), so it is treated as a
   * string resource id. It stays 0 until setTitle is called.
   */
  protected int title;

  protected SynchronizationTaskDetailsLogItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomTaskBorder, View topTaskBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTaskBorder = bottomTaskBorder;
    this.topTaskBorder = topTaskBorder;
  }

  /**
   * The implementation stores the id, flags it dirty and requests a rebind.
   */
  public abstract void setTitle(int title);

  /**
   * Returns the stored id, even if the view has not yet been rebound with it.
   */
  public int getTitle() {
    return title;
  }

  @NonNull
  public static SynchronizationTaskDetailsLogItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronizationTaskDetailsLogItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTaskDetailsLogItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SynchronizationTaskDetailsLogItemHeaderBinding>inflateInternal(inflater, R.layout.synchronization_task_details_log_item_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SynchronizationTaskDetailsLogItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the header gets no layout params from a parent.
    return ViewDataBinding.<SynchronizationTaskDetailsLogItemHeaderBinding>inflateInternal(inflater, R.layout.synchronization_task_details_log_item_header, null, false, component);
  }

  public static SynchronizationTaskDetailsLogItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTaskDetailsLogItemHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's layout is synchronization_task_details_log_item_header.
    return (SynchronizationTaskDetailsLogItemHeaderBinding)bind(component, view, R.layout.synchronization_task_details_log_item_header);
  }
}
