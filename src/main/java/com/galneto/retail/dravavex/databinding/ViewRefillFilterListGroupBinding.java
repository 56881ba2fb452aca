/*
 * Gives typed access to the refill filter list group layout, whose one exposed view is a
 * TypeFacedTextView. The layout has no binding variables. Its static inflate and bind overloads
 * delegate to the data binding library with R.layout.view_refill_filter_list_group, and the
 * library returns the concrete subclass.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ViewRefillFilterListGroupBinding extends ViewDataBinding {
  /**
   * The callers set this label's text directly, because no variable feeds it.
   */
  @NonNull
  public final TypeFacedTextView viewRefillListGroupTv;

  /**
   * The subclass passes the text view it found by id in the mapped bindings array.
   */
  protected ViewRefillFilterListGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView viewRefillListGroupTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRefillListGroupTv = viewRefillListGroupTv;
  }

  @NonNull
  public static ViewRefillFilterListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefillFilterListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefillFilterListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRefillFilterListGroupBinding>inflate(inflater, R.layout.view_refill_filter_list_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefillFilterListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRefillFilterListGroupBinding>inflate(inflater, R.layout.view_refill_filter_list_group, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewRefillFilterListGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRefillFilterListGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRefillFilterListGroupBinding)bind(component, view, R.layout.view_refill_filter_list_group);
  }
}
