/*
 * Exposes the select-quantities fragment's list container, recycler, progress bar, title, error,
 * no-articles and button views as final fields. It also holds a SelectQuantitiesViewModel slot
 * that a subclass fills through setViewModel. Every static inflate and bind overload reaches
 * ViewDataBinding with the print_select_quantities_fragment layout id, and passes
 * DataBindingUtil's default component when the caller gives none.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrintSelectQuantitiesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout printSelectQuantitiesList;

  /**
   * This field is declared as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View printSelectQuantityButtonLineTv;

  @NonNull
  public final TypeFacedTextView printSelectQuantityButtonTv;

  @NonNull
  public final TypeFacedTextView printSelectQuantityErrorTv;

  @NonNull
  public final ProgressBar printSelectQuantityLoadingPb;

  @NonNull
  public final TypeFacedTextView printSelectQuantityNoArticlesTv;

  @NonNull
  public final RecyclerView printSelectQuantityRv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Holds the last view model given to setViewModel. getViewModel returns it, and it is null
   * before any model is set.
   */
  protected SelectQuantitiesViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass from its bindings array. This constructor only
   * stores them, so the argument order in the subclass's call must match these parameters.
   */
  protected PrintSelectQuantitiesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout printSelectQuantitiesList,
      View printSelectQuantityButtonLineTv, TypeFacedTextView printSelectQuantityButtonTv,
      TypeFacedTextView printSelectQuantityErrorTv, ProgressBar printSelectQuantityLoadingPb,
      TypeFacedTextView printSelectQuantityNoArticlesTv, RecyclerView printSelectQuantityRv,
      TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printSelectQuantitiesList = printSelectQuantitiesList;
    this.printSelectQuantityButtonLineTv = printSelectQuantityButtonLineTv;
    this.printSelectQuantityButtonTv = printSelectQuantityButtonTv;
    this.printSelectQuantityErrorTv = printSelectQuantityErrorTv;
    this.printSelectQuantityLoadingPb = printSelectQuantityLoadingPb;
    this.printSelectQuantityNoArticlesTv = printSelectQuantityNoArticlesTv;
    this.printSelectQuantityRv = printSelectQuantityRv;
    this.titleTv = titleTv;
  }

  /**
   * Implementations receive the model here. Callers read it back through getViewModel.
   */
  public abstract void setViewModel(@Nullable SelectQuantitiesViewModel viewModel);

  @Nullable
  public SelectQuantitiesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrintSelectQuantitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component with no parent, so the inflated view is not attached to
    // anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrintSelectQuantitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrintSelectQuantitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding. With attachToRoot true and a
    // non-null root, the new view is added to that root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.print_select_quantities_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrintSelectQuantitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.print_select_quantities_fragment, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout. It reaches the deprecated overload with the
   * default component.
   */
  public static PrintSelectQuantitiesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintSelectQuantitiesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this type.
    return (PrintSelectQuantitiesFragmentBinding)ViewDataBinding.bind(component, view, R.layout.print_select_quantities_fragment);
  }
}
