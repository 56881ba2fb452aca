/*
 * Declares the data-binding contract for the check details fragment layout. The inflate and bind
 * factories pass the layout id to ViewDataBinding, which builds the concrete subclass and supplies
 * the title and selected group views to the constructor. Overloads without a component argument
 * use DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_checkdetails_fragment. It exposes the title and the selected group
 * text views.
 */
public abstract class Solvotra2CheckdetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentSolvotra2CheckTitleTv;

  @NonNull
  public final TypeFacedTextView fragmentSolvotra2SelectedGroupTv;

  /**
   * Set through the concrete setViewModel; getViewModel returns null until then.
   */
  protected CheckDetailsViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding for the subclass's observed fields, and the
   * two views come from the subclass's mapping of the layout.
   */
  protected Solvotra2CheckdetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentSolvotra2CheckTitleTv,
      TypeFacedTextView fragmentSolvotra2SelectedGroupTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSolvotra2CheckTitleTv = fragmentSolvotra2CheckTitleTv;
    this.fragmentSolvotra2SelectedGroupTv = fragmentSolvotra2SelectedGroupTv;
  }

  public abstract void setViewModel(@Nullable CheckDetailsViewModel viewModel);

  @Nullable
  public CheckDetailsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static Solvotra2CheckdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2CheckdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for its root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_checkdetails_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2CheckdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2CheckdetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_checkdetails_fragment, null, false, component);
  }

  /**
   * The view must be the root of a solvotra2_checkdetails_fragment layout, because the result
   * is cast to this type.
   */
  public static Solvotra2CheckdetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2CheckdetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Solvotra2CheckdetailsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_checkdetails_fragment);
  }
}
