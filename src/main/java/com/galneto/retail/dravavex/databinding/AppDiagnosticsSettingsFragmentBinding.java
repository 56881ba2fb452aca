/*
 * Declares the binding for the settings-details screen: a public TypeFacedTextView and a protected
 * view model slot that a subclass fills through setViewModel. The static inflate and bind methods
 * all lead to the base class's inflateInternal or bind with the app_diagnostics_settings_fragment
 * layout, using the default component when none is given.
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
import app.settings.debug.SettingsDetailsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AppDiagnosticsSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView showDetailsTv;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, and it may be
   * null.
   */
  protected SettingsDetailsViewModel viewModel;

  protected AppDiagnosticsSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView showDetailsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showDetailsTv = showDetailsTv;
  }

  /**
   * Implementations store the view model and schedule a rebind; the view is not updated until that
   * pass runs.
   */
  public abstract void setViewModel(@Nullable SettingsDetailsViewModel viewModel);

  @Nullable
  public SettingsDetailsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppDiagnosticsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so it behaves like the four-argument form
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without being attached anywhere.
    return ViewDataBinding.<AppDiagnosticsSettingsFragmentBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDiagnosticsSettingsFragmentBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_fragment, root, attachToRoot, component);
  }

  public static AppDiagnosticsSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects that the view was inflated from this layout; another layout's binding type
    // would not fit it.
    return (AppDiagnosticsSettingsFragmentBinding)bind(component, view, R.layout.app_diagnostics_settings_fragment);
  }
}
