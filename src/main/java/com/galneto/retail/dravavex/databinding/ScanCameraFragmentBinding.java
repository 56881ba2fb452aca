/*
 * Declares the binding contract for the scan_camera_fragment layout: a DecoratedBarcodeView field,
 * a ScanCameraViewModel slot and static factories. The inflate and bind overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the component variants.
 * There, ViewDataBinding produces the binding tied to this layout id. setViewModel is left to the
 * subclass, and getViewModel returns the stored field.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraViewModel;

public abstract class ScanCameraFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DecoratedBarcodeView scanCameraFragmentBarcodeView;

  /**
   * Set by the subclass's setViewModel and read by getViewModel; null until set.
   */
  protected ScanCameraViewModel mViewModel;

  protected ScanCameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoratedBarcodeView scanCameraFragmentBarcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here, from the view the subclass found for the barcode view id.
    this.scanCameraFragmentBarcodeView = scanCameraFragmentBarcodeView;
  }

  public abstract void setViewModel(@Nullable ScanCameraViewModel viewModel);

  @Nullable
  public ScanCameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_camera_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, unlike the four-argument form.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_camera_fragment, null, false, component);
  }

  public static ScanCameraFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanCameraFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a scan_camera_fragment inflation.
    return (ScanCameraFragmentBinding)bind(component, view, R.layout.scan_camera_fragment);
  }
}
