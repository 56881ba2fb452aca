/*
 * Declares the abstract binding type for the expanded barcode layout. Its static inflate and bind
 * methods inflate or bind R.layout.program_scan_expanded_barcode_fragment through ViewDataBinding,
 * and the library returns the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass implements setViewModel, and getViewModel
 * returns the stored mViewModel.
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
import app.program2.ProgramViewModel;

/**
 * Base data binding for the expanded barcode layout. No child views are exposed, only the
 * ProgramViewModel.
 */
public abstract class ProgramScanExpandedBarcodeFragmentBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a value. No bound view reads it in the shown
   * subclass.
   */
  protected ProgramViewModel mViewModel;

  protected ProgramScanExpandedBarcodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The field count is the number of observable fields the subclass watches. The concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ProgramViewModel viewModel);

  @Nullable
  public ProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProgramScanExpandedBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramScanExpandedBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated view is added to root.
    return ViewDataBinding.<ProgramScanExpandedBarcodeFragmentBinding>inflateInternal(inflater, R.layout.program_scan_expanded_barcode_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramScanExpandedBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramScanExpandedBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is always unattached, since no parent is passed.
    return ViewDataBinding.<ProgramScanExpandedBarcodeFragmentBinding>inflateInternal(inflater, R.layout.program_scan_expanded_barcode_fragment, null, false, component);
  }

  public static ProgramScanExpandedBarcodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramScanExpandedBarcodeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this layout.
    return (ProgramScanExpandedBarcodeFragmentBinding)bind(component, view, R.layout.program_scan_expanded_barcode_fragment);
  }
}
