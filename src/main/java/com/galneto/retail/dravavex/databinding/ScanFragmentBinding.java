/*
 * Declares the binding contract for the scan_fragment layout: one FrameLayout placeholder, a
 * ScanViewModel slot and static factories. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking forms. Those forms
 * call ViewDataBinding with this layout id to create or find the concrete binding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.scan.ScanViewModel;

public abstract class ScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout scanFragmentPlaceholder;

  /**
   * Holds whatever the subclass's setViewModel stored; null before that.
   */
  protected ScanViewModel mViewModel;

  protected ScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout scanFragmentPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    // The placeholder is fixed at construction and cannot be replaced later.
    this.scanFragmentPlaceholder = scanFragmentPlaceholder;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_fragment, null, false, component);
  }

  public static ScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a scan_fragment inflation; the cast depends on that.
    return (ScanFragmentBinding)bind(component, view, R.layout.scan_fragment);
  }
}
