/*
 * Abstract view binding for the fragment_status_rfidprinter layout. It exposes three
 * TypeFacedTextView labels as final fields and holds six nullable bindable values: a
 * RfidPrinterStatusFragment.Listener, an RfidPrinter, a Drawable image and three strings. Each
 * value has a getter that returns the stored field and an abstract setter left to a subclass. The
 * static inflate and bind overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.status.RfidPrinterStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentStatusRfidprinterBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView statusDisconnectPrinter;

  @NonNull
  public final TypeFacedTextView statusPrintQueue;

  @NonNull
  public final TypeFacedTextView statusSelectPrinter;

  /**
   * Every bindable field here is nullable and stays null until its setter is called.
   */
  protected RfidPrinterStatusFragment.Listener listener;

  /**
   * Has its own setter, separate from the name, status and chip strings, so those are not derived
   * from it in this class.
   */
  protected RfidPrinter printer;

  protected Drawable printerImage;

  protected String printerLabelChip;

  protected String printerName;

  protected String printerStatus;

  /**
   * The three labels come from the subclass's mapped bindings; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected FragmentStatusRfidprinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView statusDisconnectPrinter,
      TypeFacedTextView statusPrintQueue, TypeFacedTextView statusSelectPrinter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusDisconnectPrinter = statusDisconnectPrinter;
    this.statusPrintQueue = statusPrintQueue;
    this.statusSelectPrinter = statusSelectPrinter;
  }

  @Nullable
  public RfidPrinterStatusFragment.Listener getListener() {
    return listener;
  }

  @Nullable
  public RfidPrinter getPrinter() {
    return printer;
  }

  @Nullable
  public Drawable getPrinterImage() {
    return printerImage;
  }

  @Nullable
  public String getPrinterLabelChip() {
    return printerLabelChip;
  }

  @Nullable
  public String getPrinterName() {
    return printerName;
  }

  @Nullable
  public String getPrinterStatus() {
    return printerStatus;
  }

  /**
   * Abstract: storing the value and scheduling a rebind are left to the subclass.
   */
  public abstract void setListener(@Nullable RfidPrinterStatusFragment.Listener listener);

  public abstract void setPrinter(@Nullable RfidPrinter printer);

  public abstract void setPrinterImage(@Nullable Drawable printerImage);

  public abstract void setPrinterLabelChip(@Nullable String printerLabelChip);

  public abstract void setPrinterName(@Nullable String printerName);

  public abstract void setPrinterStatus(@Nullable String printerStatus);

  @NonNull
  public static FragmentStatusRfidprinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, like the other overloads without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStatusRfidprinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusRfidprinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller attaches the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_status_rfidprinter, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentStatusRfidprinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root as part of inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_status_rfidprinter, root, attachToRoot, bindingComponent);
  }

  public static FragmentStatusRfidprinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusRfidprinterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from fragment_status_rfidprinter; the return type is inferred,
    // so no cast is needed.
    return ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_status_rfidprinter);
  }
}
