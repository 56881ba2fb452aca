/*
 * Defines the typed view references and the view-model slot for the filter summary fragment
 * layout, plus static factories that create or attach its binding. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * solvotra2_filter_summary_fragment layout id. The overloads without a component fill in
 * DataBindingUtil's default one. Callers keep the returned binding, set a FilterSummaryViewModel
 * through the subclass and read it back with getViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.filtersummary.FilterSummaryViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Holds the ten views of solvotra2_filter_summary_fragment. The subclass provides setViewModel
 * and performs the rebinding.
 */
public abstract class Solvotra2FilterSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView activeFiltersLabel;

  @NonNull
  public final View activeFiltersLabelBottomSeparator;

  @NonNull
  public final LinearLayout activeFiltersLabelContainer;

  @NonNull
  public final View activeFiltersLabelTopSeparator;

  @NonNull
  public final ImageButton editFilterButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  /**
   * The start button is a LinearLayout container; its label is held separately in startButtonTv.
   */
  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final TypeFacedTextView startButtonTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written by the subclass's setViewModel and null until then, so getViewModel may return null.
   */
  protected FilterSummaryViewModel mViewModel;

  protected Solvotra2FilterSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView activeFiltersLabel,
      View activeFiltersLabelBottomSeparator, LinearLayout activeFiltersLabelContainer,
      View activeFiltersLabelTopSeparator, ImageButton editFilterButton, NestedScrollView scrollView,
      View separator, LinearLayout startButton, TypeFacedTextView startButtonTv,
      TypeFacedTextView titleTv) {
    // The base class receives _localFieldCount to size its table of observed fields; the ten views
    // are then stored in the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeFiltersLabel = activeFiltersLabel;
    this.activeFiltersLabelBottomSeparator = activeFiltersLabelBottomSeparator;
    this.activeFiltersLabelContainer = activeFiltersLabelContainer;
    this.activeFiltersLabelTopSeparator = activeFiltersLabelTopSeparator;
    this.editFilterButton = editFilterButton;
    this.scrollView = scrollView;
    this.separator = separator;
    this.startButton = startButton;
    this.startButtonTv = startButtonTv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable FilterSummaryViewModel viewModel);

  @Nullable
  public FilterSummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Solvotra2FilterSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2FilterSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2FilterSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_filter_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Solvotra2FilterSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_filter_summary_fragment, null, false, component);
  }

  public static Solvotra2FilterSummaryFragmentBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2FilterSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of solvotra2_filter_summary_fragment, because the result is
    // cast to this type.
    return (Solvotra2FilterSummaryFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_filter_summary_fragment);
  }
}
