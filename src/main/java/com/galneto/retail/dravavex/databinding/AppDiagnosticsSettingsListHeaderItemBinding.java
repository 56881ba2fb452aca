/*
 * Declares the binding for a settings-list header row: two public border views and a protected int
 * title that a subclass sets through setTitle. The static inflate and bind methods use the
 * app_diagnostics_settings_list_header_item layout and the default component from DataBindingUtil
 * when none is given. The borders are only exposed, so callers decide what to do with them.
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

public abstract class AppDiagnosticsSettingsListHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomTaskBorder;

  @NonNull
  public final View topTaskBorder;

  /**
   * Holds a plain int and defaults to 0 until setTitle is called.
   */
  protected int title;

  protected AppDiagnosticsSettingsListHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomTaskBorder, View topTaskBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTaskBorder = bottomTaskBorder;
    this.topTaskBorder = topTaskBorder;
  }

  /**
   * Implementations store the value and request a rebind, so the row's text changes only after
   * that pass runs.
   */
  public abstract void setTitle(int title);

  public int getTitle() {
    // Returns the last value stored, or 0 if none has been.
    return title;
  }

  @NonNull
  public static AppDiagnosticsSettingsListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsSettingsListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached row; an adapter usually passes its parent and false
    // through the other overload.
    return ViewDataBinding.<AppDiagnosticsSettingsListHeaderItemBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_list_header_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AppDiagnosticsSettingsListHeaderItemBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_list_header_item, root, attachToRoot, component);
  }

  public static AppDiagnosticsSettingsListHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsSettingsListHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from this layout.
    return (AppDiagnosticsSettingsListHeaderItemBinding)bind(component, view, R.layout.app_diagnostics_settings_list_header_item);
  }
}
