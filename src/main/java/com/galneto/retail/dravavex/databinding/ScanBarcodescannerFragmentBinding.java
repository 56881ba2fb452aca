/*
 * Declares the binding contract for the scan_barcodescanner_fragment layout: one FrameLayout
 * container field, a BarcodeScannerViewModel slot and static factories. Every inflate and bind
 * overload without a component fills in DataBindingUtil.getDefaultComponent(). They then funnel
 * into the component-taking variants, which let ViewDataBinding create the binding for this layout
 * id. Subclasses supply setViewModel, while getViewModel only returns the stored field.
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
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerViewModel;

public abstract class ScanBarcodescannerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout messageBarWidgetFragmentContainer;

  /**
   * Written by the subclass's setViewModel; stays null until a view model is set.
   */
  protected BarcodeScannerViewModel mViewModel;

  protected ScanBarcodescannerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout messageBarWidgetFragmentContainer) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBarWidgetFragmentContainer = messageBarWidgetFragmentContainer;
  }

  public abstract void setViewModel(@Nullable BarcodeScannerViewModel viewModel);

  @Nullable
  public BarcodeScannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanBarcodescannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanBarcodescannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanBarcodescannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, attaching the result to root
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_barcodescanner_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanBarcodescannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_barcodescanner_fragment, null, false, component);
  }

  public static ScanBarcodescannerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanBarcodescannerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from scan_barcodescanner_fragment, since
    // the binding is looked up by that layout id.
    return (ScanBarcodescannerFragmentBinding)bind(component, view, R.layout.scan_barcodescanner_fragment);
  }
}
