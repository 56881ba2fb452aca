/*
 * Abstract data-binding type for the licenses settings layout: it exposes the title text view and
 * the web view as final fields and keeps a LegalViewModel reference for a subclass to fill. Every
 * bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with the
 * settings_licenses_fragment layout. The overloads without a component pass DataBindingUtil's
 * default component. The caller gets back whatever concrete subclass the data binding library
 * creates for that layout.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.legal.LegalViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SettingsLicensesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView legalTitleTv;

  @NonNull
  public final WebView licensesWv;

  /**
   * Protected so the concrete subclass can store the model in setViewModel; getViewModel only
   * reads it back.
   */
  protected LegalViewModel mViewModel;

  protected SettingsLicensesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView legalTitleTv, WebView licensesWv) {
    // _localFieldCount tells the base class how many observable slots to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.legalTitleTv = legalTitleTv;
    this.licensesWv = licensesWv;
  }

  /**
   * Each subclass decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LegalViewModel viewModel);

  @Nullable
  public LegalViewModel getViewModel() {
    return mViewModel;
  }

  public static SettingsLicensesFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLicensesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.settings_licenses_fragment);
  }

  @NonNull
  public static SettingsLicensesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsLicensesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsLicensesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_licenses_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SettingsLicensesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_licenses_fragment, parent, attachToParent, component);
  }
}
