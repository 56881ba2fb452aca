/*
 * Declares the binding type for the crash diagnostics fragment, which exposes no views and only
 * holds a crash view model set through setViewModel. The bind and inflate overloads all delegate
 * to ViewDataBinding's bind or inflateInternal with this fragment's layout. They fill in
 * DataBindingUtil's default component when none is given and cast the result to this type.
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
import com.galneto.retail.dravavex.status.debug.crash.CrashViewModel;

public abstract class AppDiagnosticsCrashFragmentBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called; getViewModel returns it as is.
   */
  protected CrashViewModel mViewModel;

  protected AppDiagnosticsCrashFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CrashViewModel viewModel);

  @Nullable
  public CrashViewModel getViewModel() {
    return mViewModel;
  }

  public static AppDiagnosticsCrashFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsCrashFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppDiagnosticsCrashFragmentBinding)bind(component, view, R.layout.app_diagnostics_crash_fragment);
  }

  @NonNull
  public static AppDiagnosticsCrashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsCrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsCrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the cast assumes this layout
    // maps to this binding type.
    return (AppDiagnosticsCrashFragmentBinding)inflateInternal(inflater, R.layout.app_diagnostics_crash_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsCrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AppDiagnosticsCrashFragmentBinding)inflateInternal(inflater, R.layout.app_diagnostics_crash_fragment, null, false, component);
  }
}
