/*
 * Declares the data-binding contract for one settings list row. It holds three text views plus the
 * bound model and view model, and leaves the setters for those two variables to a subclass. Every
 * static inflate and bind helper ends in ViewDataBinding inflation or binding of the
 * app_diagnostics_settings_list_item layout, and the shorter overloads fill in DataBindingUtil's
 * default component.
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
import settings.SettingsListModel;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AppDiagnosticsSettingsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView keyValue;

  @NonNull
  public final TypeFacedTextView moreText;

  @NonNull
  public final TypeFacedTextView valueValue;

  /**
   * Last model passed to setModel, read back unchanged by getModel; null until something is
   * stored.
   */
  protected SettingsListModel mModel;

  protected SettingsListViewModel mViewModel;

  /**
   * Receives views the subclass has already located and keeps them in public final fields;
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected AppDiagnosticsSettingsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView keyValue, TypeFacedTextView moreText,
      TypeFacedTextView valueValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyValue = keyValue;
    this.moreText = moreText;
    this.valueValue = valueValue;
  }

  /**
   * getModel only returns the stored field, so what a new model does to the views depends on the
   * subclass.
   */
  public abstract void setModel(@Nullable SettingsListModel model);

  @Nullable
  public SettingsListModel getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable SettingsListViewModel viewModel);

  @Nullable
  public SettingsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppDiagnosticsSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot true the inflated row is
    // added to root, and the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, typed to this
    // class.
    return ViewDataBinding.<AppDiagnosticsSettingsListItemBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppDiagnosticsSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppDiagnosticsSettingsListItemBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_list_item, null, false, component);
  }

  public static AppDiagnosticsSettingsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsSettingsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only when the view is the root of this
    // same layout.
    return (AppDiagnosticsSettingsListItemBinding)bind(component, view, R.layout.app_diagnostics_settings_list_item);
  }
}
