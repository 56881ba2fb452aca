/*
 * Declares the typed view handles and the inflate and bind factories for the barcode input layout,
 * leaving setViewModel and the rebinding logic to a concrete subclass. Every inflate overload ends
 * in inflateInternal with R.layout.widget_barcode_input_fragment, and every bind overload asks
 * ViewDataBinding.bind for that same layout id, so the layout and this type stay paired.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import barcode.BarcodeInputViewModel;

/**
 * Binding for widget_barcode_input_fragment. It exposes the input field and its label and holds a
 * BarcodeInputViewModel that no expression reads.
 */
public abstract class WidgetBarcodeInputFragmentBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; the subclass passes the view from slot 2 of its
   * mapped array.
   */
  @NonNull
  public final EditText barcodeInputEt;

  @NonNull
  public final TypeFacedTextView barcodeInputTv;

  /**
   * Protected so the subclass's setViewModel can assign it; getViewModel returns the last stored
   * value, or null before any set.
   */
  protected BarcodeInputViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks.
   */
  protected WidgetBarcodeInputFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText barcodeInputEt, TypeFacedTextView barcodeInputTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeInputEt = barcodeInputEt;
    this.barcodeInputTv = barcodeInputTv;
  }

  public abstract void setViewModel(@Nullable BarcodeInputViewModel viewModel);

  @Nullable
  public BarcodeInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetBarcodeInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBarcodeInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetBarcodeInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetBarcodeInputFragmentBinding>inflateInternal(inflater, R.layout.widget_barcode_input_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetBarcodeInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetBarcodeInputFragmentBinding>inflateInternal(inflater, R.layout.widget_barcode_input_fragment, null, false, component);
  }

  public static WidgetBarcodeInputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBarcodeInputFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is chosen by the layout id, so view should be the root of this layout
    // for the cast to hold.
    return (WidgetBarcodeInputFragmentBinding)bind(component, view, R.layout.widget_barcode_input_fragment);
  }
}
