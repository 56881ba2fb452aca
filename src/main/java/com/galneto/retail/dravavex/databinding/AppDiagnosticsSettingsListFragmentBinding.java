/*
 * Declares the binding for the settings-list screen: public loading, list and title views plus a
 * protected SettingsListViewModel slot that a subclass fills through setViewModel. The static
 * inflate and bind methods all use the app_diagnostics_settings_list_fragment layout and fall back
 * to the default component from DataBindingUtil when none is given. The fields are final and set
 * once in the constructor, so callers can attach adapters or listeners to them straight after
 * inflation.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AppDiagnosticsSettingsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView settingsListRv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written only through setViewModel and may be null; getViewModel returns it unchanged.
   */
  protected SettingsListViewModel viewModel;

  protected AppDiagnosticsSettingsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loading, RecyclerView settingsListRv,
      TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.settingsListRv = settingsListRv;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the value and request a rebind; the progress bar changes only after that
   * pass runs.
   */
  public abstract void setViewModel(@Nullable SettingsListViewModel viewModel);

  @Nullable
  public SettingsListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppDiagnosticsSettingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsSettingsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view that the caller must add to a container.
    return ViewDataBinding.<AppDiagnosticsSettingsListFragmentBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_list_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsSettingsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AppDiagnosticsSettingsListFragmentBinding>inflateInternal(inflater, R.layout.app_diagnostics_settings_list_fragment, root, attachToRoot, component);
  }

  public static AppDiagnosticsSettingsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsSettingsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from this layout.
    return (AppDiagnosticsSettingsListFragmentBinding)bind(component, view, R.layout.app_diagnostics_settings_list_fragment);
  }
}
