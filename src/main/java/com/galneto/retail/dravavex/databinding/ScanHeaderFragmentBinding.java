/*
 * Declares the abstract data-binding type for the scan header layout. It holds the three icon
 * buttons and two text views from scan_header_fragment, plus a ScanHeaderViewModel reference that
 * a subclass assigns in setViewModel. Every static inflate and bind overload passes the
 * scan_header_fragment layout id to ViewDataBinding, so the binding library picks the concrete
 * subclass that is returned.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.scan.header.ScanHeaderViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ScanHeaderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barcodeButton;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView rfidButton;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written by a subclass's setViewModel and returned as is by getViewModel; it is null until a
   * view model is set.
   */
  protected ScanHeaderViewModel viewModel;

  /**
   * Each view arrives already resolved from the layout. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  protected ScanHeaderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeButton, ImageView cameraButton, ImageView rfidButton,
      TypeFacedTextView subtitleTv, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeButton = barcodeButton;
    this.cameraButton = cameraButton;
    this.rfidButton = rfidButton;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable ScanHeaderViewModel viewModel);

  @Nullable
  public ScanHeaderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScanHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanHeaderFragmentBinding>inflateInternal(inflater, R.layout.scan_header_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScanHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ScanHeaderFragmentBinding>inflateInternal(inflater, R.layout.scan_header_fragment, null, false, component);
  }

  public static ScanHeaderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanHeaderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from scan_header_fragment; the library's result is then cast to this
    // type.
    return (ScanHeaderFragmentBinding)bind(component, view, R.layout.scan_header_fragment);
  }
}
