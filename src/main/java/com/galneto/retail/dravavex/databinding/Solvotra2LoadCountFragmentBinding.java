/*
 * Declares the data binding for the load count screen layout, exposing loadTitleTv and a
 * LoadCountViewModel slot that the subclass writes. Instances come from the static inflate
 * overloads or from bind on an existing root. Overloads without a component hand DataBindingUtil's
 * default component to the deprecated ones that take it.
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
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_load_count_fragment. The subclass sets loadTitleTv's text from
 * FilterBuilderModule state, not from the view model.
 */
public abstract class Solvotra2LoadCountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Written only by the subclass's setViewModel; within these bindings only getViewModel reads it
   * back.
   */
  protected LoadCountViewModel viewModel;

  /**
   * Takes loadTitleTv as already located by the subclass from the mapped layout.
   */
  protected Solvotra2LoadCountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTitleTv = loadTitleTv;
  }

  public abstract void setViewModel(@Nullable LoadCountViewModel viewModel);

  @Nullable
  public LoadCountViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static Solvotra2LoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2LoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_load_count_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2LoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2LoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_load_count_fragment, null, false, component);
  }

  public static Solvotra2LoadCountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2LoadCountFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a solvotra2_load_count_fragment layout.
    return (Solvotra2LoadCountFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_load_count_fragment);
  }
}
