/*
 * Declares the binding for the RFID printer-selection layout: it exposes the printer RecyclerView
 * and holds an isDiscovering flag. The flag's setter is abstract, so a subclass stores it and
 * rebinds. The static inflate and bind factories all end in the library's inflateInternal or bind
 * with fragment_rfid_printer_selection; the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;

public abstract class FragmentRfidPrinterSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRfidPrinterSelectionList;

  /**
   * The implementation passes this flag to isVisible for the discovering layout.
   */
  protected boolean isDiscovering;

  protected FragmentRfidPrinterSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragmentRfidPrinterSelectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRfidPrinterSelectionList = fragmentRfidPrinterSelectionList;
  }

  /**
   * An implementation must store the value, set its dirty bit and request a rebind.
   */
  public abstract void setIsDiscovering(boolean isDiscovering);

  public boolean getIsDiscovering() {
    return isDiscovering;
  }

  @NonNull
  public static FragmentRfidPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRfidPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root may be null and only supplies layout parameters.
    return ViewDataBinding.<FragmentRfidPrinterSelectionBinding>inflateInternal(inflater, R.layout.fragment_rfid_printer_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRfidPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRfidPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentRfidPrinterSelectionBinding>inflateInternal(inflater, R.layout.fragment_rfid_printer_selection, null, false, component);
  }

  public static FragmentRfidPrinterSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRfidPrinterSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (FragmentRfidPrinterSelectionBinding)bind(component, view, R.layout.fragment_rfid_printer_selection);
  }
}
