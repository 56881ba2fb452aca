/*
 * Abstract data binding for the print_ssw_fragment layout, holding its four views and a
 * PrintLabelViewModel. The static inflate and bind methods build the layout's binding through
 * ViewDataBinding and cast it to this type. PrintSswFragmentBindingImpl supplies setViewModel and
 * the actual binding of view-model data to the views. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import print3.PrintLabelViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrintSswFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView printLabelButton;

  @NonNull
  public final View printLabelButtonSeparatorV;

  @NonNull
  public final TypeFacedTextView programEncodingGtin;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null before one is stored.
   */
  protected PrintLabelViewModel mViewModel;

  protected PrintSswFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView printLabelButton, View printLabelButtonSeparatorV,
      TypeFacedTextView programEncodingGtin, TypeFacedTextView titleTv) {
    // _localFieldCount is the number of observable slots the subclass tracks;
    // PrintSswFragmentBindingImpl passes 2 for its two LiveData values.
    super(_bindingComponent, _root, _localFieldCount);
    this.printLabelButton = printLabelButton;
    this.printLabelButtonSeparatorV = printLabelButtonSeparatorV;
    this.programEncodingGtin = programEncodingGtin;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable PrintLabelViewModel viewModel);

  @Nullable
  public PrintLabelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrintSswFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintSswFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return (PrintSswFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.print_ssw_fragment, null, false, component);
  }

  @NonNull
  public static PrintSswFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintSswFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PrintSswFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.print_ssw_fragment, root, attachToRoot, component);
  }

  public static PrintSswFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintSswFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // print_ssw_fragment.
    return (PrintSswFragmentBinding)bind(component, view, R.layout.print_ssw_fragment);
  }
}
