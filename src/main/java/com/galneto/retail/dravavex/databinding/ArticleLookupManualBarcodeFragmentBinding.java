/*
 * Declares the data-binding contract for the manual barcode entry screen: three text views, an
 * OK-button flag and a ManualBarcodeViewModel, with the setters left to a subclass. The static
 * inflate and bind helpers inflate or bind the article_lookup_manual_barcode_fragment layout
 * through ViewDataBinding. The shorter overloads supply DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ArticleLookupManualBarcodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView manualBarcodeOkTv;

  @NonNull
  public final TypeFacedTextView manualBarcodeTitleTv;

  @NonNull
  public final TypeFacedTextView printManualSubtitle;

  /**
   * Holds the last value given to setEnableOkButton; false until one is stored.
   */
  protected boolean mEnableOkButton;

  /**
   * Last view model given to setViewModel; null until one is stored.
   */
  protected ManualBarcodeViewModel mViewModel;

  /**
   * Stores the views the subclass has located; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ArticleLookupManualBarcodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView manualBarcodeOkTv,
      TypeFacedTextView manualBarcodeTitleTv, TypeFacedTextView printManualSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manualBarcodeOkTv = manualBarcodeOkTv;
    this.manualBarcodeTitleTv = manualBarcodeTitleTv;
    this.printManualSubtitle = printManualSubtitle;
  }

  /**
   * The getter below returns only the stored field; how a new value reaches the views is left to
   * the subclass.
   */
  public abstract void setEnableOkButton(boolean enableOkButton);

  public boolean getEnableOkButton() {
    return mEnableOkButton;
  }

  public abstract void setViewModel(@Nullable ManualBarcodeViewModel viewModel);

  @Nullable
  public ManualBarcodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ArticleLookupManualBarcodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the binding is returned in either
    // case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleLookupManualBarcodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleLookupManualBarcodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed to this class.
    return ViewDataBinding.<ArticleLookupManualBarcodeFragmentBinding>inflateInternal(inflater, R.layout.article_lookup_manual_barcode_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArticleLookupManualBarcodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArticleLookupManualBarcodeFragmentBinding>inflateInternal(inflater, R.layout.article_lookup_manual_barcode_fragment, null, false, component);
  }

  public static ArticleLookupManualBarcodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleLookupManualBarcodeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ArticleLookupManualBarcodeFragmentBinding)bind(component, view, R.layout.article_lookup_manual_barcode_fragment);
  }
}
