/*
 * Declares the data-binding base for the barcode scan fragment layout, exposing a FrameLayout
 * placeholder and a ScanBarcodeViewModel slot. The abstract setViewModel is left to a subclass,
 * and getViewModel returns whatever that subclass stored, which is null until then. The inflate
 * and bind overloads all pass R.layout.scan_barcode_fragment to the library. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent().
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
import com.galneto.retail.dravavex.scan.barcode.ScanBarcodeViewModel;

public abstract class ScanBarcodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout scanBarcodeFragmentPlaceholder;

  /**
   * Protected so that a subclass's setViewModel can write it directly; this class only reads it in
   * getViewModel.
   */
  protected ScanBarcodeViewModel mViewModel;

  protected ScanBarcodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout scanBarcodeFragmentPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanBarcodeFragmentPlaceholder = scanBarcodeFragmentPlaceholder;
  }

  /**
   * Each subclass decides what storing the view model triggers; this class only declares the
   * setter.
   */
  public abstract void setViewModel(@Nullable ScanBarcodeViewModel viewModel);

  @Nullable
  public ScanBarcodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a detached tree; the library picks the concrete
    // binding class from the layout id.
    return ViewDataBinding.<ScanBarcodeFragmentBinding>inflateInternal(inflater, R.layout.scan_barcode_fragment, null, false, component);
  }

  @NonNull
  public static ScanBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the library, which does any attaching itself.
    return ViewDataBinding.<ScanBarcodeFragmentBinding>inflateInternal(inflater, R.layout.scan_barcode_fragment, root, attachToRoot, component);
  }

  public static ScanBarcodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanBarcodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from scan_barcode_fragment; the layout id tells the library
    // which binding class to build.
    return (ScanBarcodeFragmentBinding)bind(component, view, R.layout.scan_barcode_fragment);
  }
}
