/*
 * Declares the abstract data-binding type for the RFID scan layout. It holds the single
 * FrameLayout container from scan_rfid_fragment and the ScanRfidViewModel that a subclass assigns
 * in setViewModel. Every inflate and bind overload passes the scan_rfid_fragment layout id to the
 * binding library, filling in DataBindingUtil's default component when the caller gives none.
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
import com.galneto.retail.dravavex.scan.rfid.ScanRfidViewModel;

public abstract class ScanRfidFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout messageBarWidgetFragmentContainer;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  protected ScanRfidViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ScanRfidFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout messageBarWidgetFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBarWidgetFragmentContainer = messageBarWidgetFragmentContainer;
  }

  public abstract void setViewModel(@Nullable ScanRfidViewModel viewModel);

  @Nullable
  public ScanRfidViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScanRfidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanRfidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanRfidFragmentBinding>inflateInternal(inflater, R.layout.scan_rfid_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScanRfidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanRfidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller places the returned root view.
    return ViewDataBinding.<ScanRfidFragmentBinding>inflateInternal(inflater, R.layout.scan_rfid_fragment, null, false, component);
  }

  public static ScanRfidFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanRfidFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from scan_rfid_fragment; the library's result is cast to this
    // type.
    return (ScanRfidFragmentBinding)bind(component, view, R.layout.scan_rfid_fragment);
  }
}
