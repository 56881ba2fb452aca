/*
 * Gives typed access to the refill filter item layout, made up of a CheckBox and a divider view,
 * together with an OnRefillFilterClickedListener variable. The concrete subclass stores the
 * listener through setCallback and uses it to handle clicks on the checkbox. The static inflate
 * and bind overloads delegate to the data binding library with
 * R.layout.view_refill_filter_list_item_divider.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.OnRefillFilterClickedListener;

public abstract class ViewRefillFilterListItemDividerBinding extends ViewDataBinding {
  /**
   * The subclass attaches its click handling to this checkbox.
   */
  @NonNull
  public final CheckBox viewRefillFilterCb;

  @NonNull
  public final View viewRefillListItemDivider;

  /**
   * Written by the subclass's setCallback. It stays null until a listener is set, and clicks made
   * while it is null are ignored.
   */
  @Nullable
  protected OnRefillFilterClickedListener callback;

  /**
   * The subclass passes the checkbox, which is mapped from a tag, and the divider, which is found
   * by id, in this order.
   */
  protected ViewRefillFilterListItemDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox viewRefillFilterCb, View viewRefillListItemDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRefillFilterCb = viewRefillFilterCb;
    this.viewRefillListItemDivider = viewRefillListItemDivider;
  }

  /**
   * The implementation stores the listener, marks it dirty and requests a rebind. Null is
   * accepted.
   */
  public abstract void setCallback(@Nullable OnRefillFilterClickedListener callback);

  @Nullable
  public OnRefillFilterClickedListener getCallback() {
    return callback;
  }

  @NonNull
  public static ViewRefillFilterListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefillFilterListItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefillFilterListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRefillFilterListItemDividerBinding>inflate(inflater, R.layout.view_refill_filter_list_item_divider, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefillFilterListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRefillFilterListItemDividerBinding>inflate(inflater, R.layout.view_refill_filter_list_item_divider, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewRefillFilterListItemDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRefillFilterListItemDividerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewRefillFilterListItemDividerBinding)bind(component, view, R.layout.view_refill_filter_list_item_divider);
  }
}
