/*
 * Declares the abstract binding type for the batch code scan layout. The static inflate and bind
 * methods go through ViewDataBinding.inflateInternal and bind with
 * R.layout.program_scan_batch_code_fragment, and the data binding library supplies the concrete
 * subclass for that layout. The subclass implements setViewModel and writes mViewModel, which
 * getViewModel returns. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
import scan2.ScanViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base data binding for the scan batch code layout. It exposes the skip text view and holds the
 * ScanViewModel given through setViewModel.
 */
public abstract class ProgramScanBatchCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView skipBatchCodeTv;

  /**
   * Stays null until a subclass's setViewModel stores a value. Subclasses read it directly when a
   * tap arrives.
   */
  protected ScanViewModel mViewModel;

  protected ProgramScanBatchCodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView skipBatchCodeTv) {
    // _localFieldCount is the number of observable fields the subclass tracks. The concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.skipBatchCodeTv = skipBatchCodeTv;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProgramScanBatchCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root. Otherwise root may still
    // be used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramScanBatchCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramScanBatchCodeFragmentBinding>inflateInternal(inflater, R.layout.program_scan_batch_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramScanBatchCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramScanBatchCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramScanBatchCodeFragmentBinding>inflateInternal(inflater, R.layout.program_scan_batch_code_fragment, null, false, component);
  }

  public static ProgramScanBatchCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramScanBatchCodeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so that the library returns this
    // binding type.
    return (ProgramScanBatchCodeFragmentBinding)bind(component, view, R.layout.program_scan_batch_code_fragment);
  }
}
