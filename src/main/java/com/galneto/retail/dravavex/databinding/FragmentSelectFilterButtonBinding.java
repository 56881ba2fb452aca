/*
 * Base binding type for the fragment_select_filter_button layout: it holds the checkbox view and
 * the listener variable. Its static inflate and bind methods get the concrete binding through
 * ViewDataBinding, either with DataBindingUtil's default component or with one passed in.
 * setCallback is abstract so the subclass can record the change and schedule a rebind.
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

public abstract class FragmentSelectFilterButtonBinding extends ViewDataBinding {
  /**
   * The layout's only bound view, which the subclass takes from bindings[0], the root.
   */
  @NonNull
  public final CheckBox fragmentRefillSelectFilterButtonCb;

  /**
   * Null until setCallback is called; the subclass reads it each time the checkbox is clicked.
   */
  protected OnRefillFilterClickedListener mCallback;

  protected FragmentSelectFilterButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox fragmentRefillSelectFilterButtonCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRefillSelectFilterButtonCb = fragmentRefillSelectFilterButtonCb;
  }

  public abstract void setCallback(@Nullable OnRefillFilterClickedListener callback);

  @Nullable
  public OnRefillFilterClickedListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentSelectFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelectFilterButtonBinding bind(@NonNull View view) {
    // view must be the root of a fragment_select_filter_button layout, or the cast in the overload
    // below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectFilterButtonBinding>inflateInternal(inflater, R.layout.fragment_select_filter_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectFilterButtonBinding>inflateInternal(inflater, R.layout.fragment_select_filter_button, null, false, component);
  }

  @Deprecated
  public static FragmentSelectFilterButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectFilterButtonBinding)bind(component, view, R.layout.fragment_select_filter_button);
  }
}
