/*
 * Declares the data-binding holder for one row of the assignable-statuses list. It carries the
 * row's two text views and radio button, plus three bindable variables: the AssignableStatusType
 * item, an adapter Listener and the widget view model. Those variable fields are only read here;
 * their setters are abstract, so a subclass decides how a new value reaches the views. The static
 * bind and inflate methods obtain the concrete binding through ViewDataBinding or DataBindingUtil
 * and cast it to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IdentifyAssignableStatusesItemBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the three views come
   * from the subclass's mapped view array.
   */
  protected IdentifyAssignableStatusesItemBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, TypeFacedTextView statusDescription,
                                               TypeFacedTextView statusName,
                                               RadioButton statusRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusDescription = statusDescription;
    this.statusName = statusName;
    this.statusRadioButton = statusRadioButton;
  }

  /**
   * The status shown in this row; null until a value is set.
   */
  @Nullable
  protected com.galneto.retail.domain.assignstatus.model.AssignableStatusType item;

  /**
   * Receives row taps; may be null, in which case a subclass has nobody to notify.
   */
  @Nullable
  protected com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetAdapter.Listener listener;

  @Nullable
  protected com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetViewModel viewModel;
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView statusDescription;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView statusName;

  @NonNull
  public final android.widget.RadioButton statusRadioButton;

  /**
   * Uses the default component set on DataBindingUtil, which is null when none has been
   * configured.
   */
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(
        inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding bind(
      @NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind builds the binding registered for the row layout id over the given
    // view; the result is cast to this type.
    return (com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.identify_assignable_statuses_item);
  }


  @Deprecated
  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the row layout, attaches it to root only when attachToParent is
    // true, and returns its binding.
    return (com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.identify_assignable_statuses_item,
      root, attachToParent, bindingComponent);
  }


  @Deprecated
  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return (com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.identify_assignable_statuses_item,
      null, false, bindingComponent);
  }


  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Nullable
  public com.galneto.retail.domain.assignstatus.model.AssignableStatusType getItem() {
    return item;
  }

  /**
   * Implementations store the item and decide whether the change schedules a rebind.
   */
  public abstract void setItem(@Nullable com.galneto.retail.domain.assignstatus.model.AssignableStatusType Item);

  @Nullable
  public com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetAdapter.Listener getListener() {
    return listener;
  }

  public abstract void setListener(@Nullable com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetAdapter.Listener Listener);

  @Nullable
  public com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Whether setting the view model schedules a rebind is left to the subclass.
   */
  public abstract void setViewModel(@Nullable com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetViewModel ViewModel);
}
