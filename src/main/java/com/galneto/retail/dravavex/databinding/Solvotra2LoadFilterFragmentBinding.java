/*
 * Declares the data binding for the load filter screen layout, with loadTitleTv as a public field
 * and a LoadFilterViewModel slot filled by the subclass. Callers obtain an instance from a static
 * inflate overload or from bind on an inflated root. Overloads lacking a component forward
 * DataBindingUtil's default component to the deprecated variants.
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
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_load_filter_fragment. loadTitleTv is exposed for direct use, because
 * the subclass binds nothing to it.
 */
public abstract class Solvotra2LoadFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  protected LoadFilterViewModel viewModel;

  /**
   * Stores the loadTitleTv that the subclass took from slot 1 of the mapped layout.
   */
  protected Solvotra2LoadFilterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTitleTv = loadTitleTv;
  }

  public abstract void setViewModel(@Nullable LoadFilterViewModel viewModel);

  @Nullable
  public LoadFilterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static Solvotra2LoadFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2LoadFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still provides layout parameters for the inflated view
    // without becoming its parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_load_filter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2LoadFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2LoadFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the new root is detached and has no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_load_filter_fragment, null, false, component);
  }

  public static Solvotra2LoadFilterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2LoadFilterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a solvotra2_load_filter_fragment layout.
    return (Solvotra2LoadFilterFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_load_filter_fragment);
  }
}
