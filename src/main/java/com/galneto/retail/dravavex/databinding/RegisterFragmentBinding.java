/*
 * Declares the data-binding base for the register fragment layout, holding its two text views, and
 * leaves binding behaviour to a subclass. Every inflate and bind overload funnels into the
 * library's inflateInternal or bind with R.layout.register_fragment. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). Unlike
 * ScanBarcodeFragmentBinding, it declares no view model or other variable.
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

public abstract class RegisterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView prepareArticleHeaderTitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the two
   * views arrive already found by the subclass.
   */
  protected RegisterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView prepareArticleHeaderTitleTv, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareArticleHeaderTitleTv = prepareArticleHeaderTitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a detached tree; the library picks the concrete
    // binding class from the layout id.
    return ViewDataBinding.<RegisterFragmentBinding>inflateInternal(inflater, R.layout.register_fragment, null, false, component);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library along with root, so attaching is done there rather
    // than by an addView here.
    return ViewDataBinding.<RegisterFragmentBinding>inflateInternal(inflater, R.layout.register_fragment, root, attachToRoot, component);
  }

  public static RegisterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from register_fragment; the layout id tells the
    // library which binding class to build.
    return (RegisterFragmentBinding)bind(component, view, R.layout.register_fragment);
  }
}
