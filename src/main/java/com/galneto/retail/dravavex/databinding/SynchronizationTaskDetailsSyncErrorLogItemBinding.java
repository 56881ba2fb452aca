/*
 * Declares the data binding type for one sync error log entry: nine text views from the item
 * layout plus the SyncErrorLogItem being shown. The subclass provides setModel and writes the
 * model's values into the views, while the static inflate and bind methods create or attach
 * instances for this layout through the default binding component. The two-argument inflate gives
 * a detached view, which suits list rows that their container attaches later.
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
import app.sync.errorlog.SyncErrorLogItem;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTaskDetailsSyncErrorLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView body;

  @NonNull
  public final TypeFacedTextView date;

  @NonNull
  public final TypeFacedTextView dateLabel;

  @NonNull
  public final TypeFacedTextView message;

  @NonNull
  public final TypeFacedTextView messageLabel;

  @NonNull
  public final TypeFacedTextView moreText;

  @NonNull
  public final TypeFacedTextView technicalError;

  @NonNull
  public final TypeFacedTextView title;

  @NonNull
  public final TypeFacedTextView titleLabel;

  /**
   * Set only through setModel in the subclass; getModel returns whatever was last set, null
   * included.
   */
  protected SyncErrorLogItem mModel;

  protected SynchronizationTaskDetailsSyncErrorLogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView body, TypeFacedTextView date,
      TypeFacedTextView dateLabel, TypeFacedTextView message, TypeFacedTextView messageLabel,
      TypeFacedTextView moreText, TypeFacedTextView technicalError, TypeFacedTextView title,
      TypeFacedTextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.date = date;
    this.dateLabel = dateLabel;
    this.message = message;
    this.messageLabel = messageLabel;
    this.moreText = moreText;
    this.technicalError = technicalError;
    this.title = title;
    this.titleLabel = titleLabel;
  }

  /**
   * Implementations store the model and schedule a rebind, so the text views update on the next
   * binding pass rather than right away.
   */
  public abstract void setModel(@Nullable SyncErrorLogItem model);

  @Nullable
  public SyncErrorLogItem getModel() {
    return mModel;
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent, so every
    // path ends in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached and sized without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates this layout with no parent and no attachment, then casts the result to this binding
    // type.
    return ViewDataBinding.<SynchronizationTaskDetailsSyncErrorLogItemBinding>inflateInternal(inflater, R.layout.synchronization_task_details_sync_error_log_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SynchronizationTaskDetailsSyncErrorLogItemBinding>inflateInternal(inflater, R.layout.synchronization_task_details_sync_error_log_item, root, attachToRoot, bindingComponent);
  }

  public static SynchronizationTaskDetailsSyncErrorLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationTaskDetailsSyncErrorLogItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of the error log item layout, since the binding is looked up by
    // that layout id before the cast.
    return (SynchronizationTaskDetailsSyncErrorLogItemBinding)bind(bindingComponent, view, R.layout.synchronization_task_details_sync_error_log_item);
  }
}
