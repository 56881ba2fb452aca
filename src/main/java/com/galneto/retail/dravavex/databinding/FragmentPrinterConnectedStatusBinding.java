/*
 * Defines the typed view handle for the printer connection status layout, which binds one text
 * view and a single showDisconnected value. The setter is abstract so the implementing subclass
 * can flag the change and schedule a rebind, while the getter returns the stored field. Static
 * inflate and bind methods create the handle from fragment_printer_connected_status, either by
 * inflating it or by attaching to an existing view.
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

public abstract class FragmentPrinterConnectedStatusBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentPrinterConnectedStatusDisconnected;

  /**
   * Holds the last value passed to setShowDisconnected. It can be ahead of the screen until the
   * next rebind runs.
   */
  protected boolean mShowDisconnected;

  /**
   * The subclass passes in the text view it located, and this constructor stores it in the public
   * field.
   */
  protected FragmentPrinterConnectedStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentPrinterConnectedStatusDisconnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrinterConnectedStatusDisconnected = fragmentPrinterConnectedStatusDisconnected;
  }

  public abstract void setShowDisconnected(boolean showDisconnected);

  public boolean getShowDisconnected() {
    return mShowDisconnected;
  }

  @NonNull
  public static FragmentPrinterConnectedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The four-argument overload performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterConnectedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_printer_connected_status under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentPrinterConnectedStatusBinding>inflateInternal(inflater, R.layout.fragment_printer_connected_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterConnectedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterConnectedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved against one.
    return ViewDataBinding.<FragmentPrinterConnectedStatusBinding>inflateInternal(inflater, R.layout.fragment_printer_connected_status, null, false, component);
  }

  public static FragmentPrinterConnectedStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterConnectedStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was built from fragment_printer_connected_status.
    return (FragmentPrinterConnectedStatusBinding)bind(component, view, R.layout.fragment_printer_connected_status);
  }
}
