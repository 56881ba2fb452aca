/*
 * Defines the typed view handle for the printer Wi-Fi status layout. It exposes one text view and
 * stores a showDisconnected value, which the getter reads back and which is written through an
 * abstract setter that a subclass implements to flag a change and schedule a rebind. Static
 * inflate and bind methods produce the handle from fragment_printer_wifi_status, either by
 * inflating the layout or by attaching to an existing view.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentPrinterWifiStatusBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentPrinterWifiStatusWifiRequired;

  /**
   * Holds the last value passed to setShowDisconnected. The getter returns it even before the view
   * has been updated.
   */
  protected boolean mShowDisconnected;

  protected FragmentPrinterWifiStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentPrinterWifiStatusWifiRequired) {
    // The subclass supplies the located text view, and this constructor stores it in the public
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrinterWifiStatusWifiRequired = fragmentPrinterWifiStatusWifiRequired;
  }

  public abstract void setShowDisconnected(boolean showDisconnected);

  public boolean getShowDisconnected() {
    return mShowDisconnected;
  }

  @NonNull
  public static FragmentPrinterWifiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The four-argument overload performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterWifiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_printer_wifi_status under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPrinterWifiStatusBinding>inflateInternal(inflater, R.layout.fragment_printer_wifi_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterWifiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterWifiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against a parent.
    return ViewDataBinding.<FragmentPrinterWifiStatusBinding>inflateInternal(inflater, R.layout.fragment_printer_wifi_status, null, false, component);
  }

  public static FragmentPrinterWifiStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterWifiStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_printer_wifi_status.
    return (FragmentPrinterWifiStatusBinding)bind(component, view, R.layout.fragment_printer_wifi_status);
  }
}
