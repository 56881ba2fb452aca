/*
 * Gives typed access to one log row. The row's title, subtitle, body text and check image are
 * final fields, a LogItemModel supplies the row's content, and a LogListViewModel receives its
 * taps. Both values are set through abstract setters, which the concrete subclass implements so
 * that each change schedules a rebind. Every inflate and bind overload resolves to the
 * synchronization_task_details_log_item layout, and the shorter ones supply DataBindingUtil's
 * default component.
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
import app.log.LogItemModel;
import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTaskDetailsLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView body;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TypeFacedTextView subtitle;

  @NonNull
  public final TypeFacedTextView title;

  /**
   * Source of every displayed value in the row: body, footer, title and status image id. It is
   * also read when the row is tapped.
   */
  protected LogItemModel model;

  /**
   * Receives the tapped row's message and is not read while views are being filled.
   */
  protected LogListViewModel viewModel;

  protected SynchronizationTaskDetailsLogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView body, ImageView checkImg,
      TypeFacedTextView subtitle, TypeFacedTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.checkImg = checkImg;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The implementation flags the content as dirty, so the row's texts and image are rebuilt on the
   * next pass.
   */
  public abstract void setModel(@Nullable LogItemModel model);

  @Nullable
  public LogItemModel getModel() {
    return model;
  }

  /**
   * The implementation stores the value for later clicks; its dirty bit drives no view update.
   */
  public abstract void setViewModel(@Nullable LogListViewModel viewModel);

  @Nullable
  public LogListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SynchronizationTaskDetailsLogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronizationTaskDetailsLogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SynchronizationTaskDetailsLogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SynchronizationTaskDetailsLogItemBinding>inflateInternal(inflater, R.layout.synchronization_task_details_log_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SynchronizationTaskDetailsLogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row gets no layout params until it is attached elsewhere.
    return ViewDataBinding.<SynchronizationTaskDetailsLogItemBinding>inflateInternal(inflater, R.layout.synchronization_task_details_log_item, null, false, component);
  }

  public static SynchronizationTaskDetailsLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTaskDetailsLogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's layout is synchronization_task_details_log_item.
    return (SynchronizationTaskDetailsLogItemBinding)bind(component, view, R.layout.synchronization_task_details_log_item);
  }
}
