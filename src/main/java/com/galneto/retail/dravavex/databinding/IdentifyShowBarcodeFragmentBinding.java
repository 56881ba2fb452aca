/*
 * Declares the binding for the identify_show_barcode_fragment layout. It holds final references to
 * the layout's six views, keeps the current ShowBarcodeWidgetViewModel, and offers static inflate
 * and bind factories. Each inflate overload without a component ends in inflateInternal with
 * DataBindingUtil's default component. bind casts whatever ViewDataBinding.bind returns for the
 * same layout id. setViewModel is abstract, so the concrete subclass decides how a new view model
 * leads to a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IdentifyShowBarcodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView barcode2d;

  @NonNull
  public final View showBarcodeBottomBorder;

  @NonNull
  public final View showBarcodeTopBorder;

  @NonNull
  public final TypeFacedTextView showBarcodeTv;

  @NonNull
  public final View spacer;

  @NonNull
  public final ConstraintLayout widgetShowBarcodeFragment;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until a model has been
   * set.
   */
  protected ShowBarcodeWidgetViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged and fixes how many observable slots
   * the binding can register.
   */
  protected IdentifyShowBarcodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView barcode2d, View showBarcodeBottomBorder,
      View showBarcodeTopBorder, TypeFacedTextView showBarcodeTv, View spacer,
      ConstraintLayout widgetShowBarcodeFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode2d = barcode2d;
    this.showBarcodeBottomBorder = showBarcodeBottomBorder;
    this.showBarcodeTopBorder = showBarcodeTopBorder;
    this.showBarcodeTv = showBarcodeTv;
    this.spacer = spacer;
    this.widgetShowBarcodeFragment = widgetShowBarcodeFragment;
  }

  public abstract void setViewModel(@Nullable ShowBarcodeWidgetViewModel viewModel);

  @Nullable
  public ShowBarcodeWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdentifyShowBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; the four-argument
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdentifyShowBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentifyShowBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<IdentifyShowBarcodeFragmentBinding>inflateInternal(inflater, R.layout.identify_show_barcode_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static IdentifyShowBarcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdentifyShowBarcodeFragmentBinding>inflateInternal(inflater, R.layout.identify_show_barcode_fragment, root, attachToRoot, component);
  }

  public static IdentifyShowBarcodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentifyShowBarcodeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from identify_show_barcode_fragment, whose layout id
    // tells the base class which binding to build.
    return (IdentifyShowBarcodeFragmentBinding)bind(component, view, R.layout.identify_show_barcode_fragment);
  }
}
