/*
 * Declares the binding type for the identify_current_status_bar_fragment layout, holding its
 * progress bar, status icon and a nullable CurrentStatusBarWidgetViewModel. Each inflate overload
 * ends in ViewDataBinding.inflate with this layout's id, and both bind overloads cast the result
 * of ViewDataBinding.bind for the same id. setViewModel is abstract, so a subclass can schedule
 * its own rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetViewModel;

public abstract class IdentifyCurrentStatusBarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar articleLoadingPb;

  @NonNull
  public final ImageView itemStatusIcon;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  protected CurrentStatusBarWidgetViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will register; the two views
   * are stored as given.
   */
  protected IdentifyCurrentStatusBarFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar articleLoadingPb, ImageView itemStatusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleLoadingPb = articleLoadingPb;
    this.itemStatusIcon = itemStatusIcon;
  }

  /**
   * Accepts null; the subclass decides how a change reaches the views.
   */
  public abstract void setViewModel(@Nullable CurrentStatusBarWidgetViewModel viewModel);

  @Nullable
  public CurrentStatusBarWidgetViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates into root, attaching only if attachToRoot is true, with an explicit binding
   * component.
   */
  @Deprecated
  @NonNull
  public static IdentifyCurrentStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdentifyCurrentStatusBarFragmentBinding>inflate(inflater, com.galneto.retail.dravavex.R.layout.identify_current_status_bar_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IdentifyCurrentStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a detached tree, since the overload it calls passes a null root and false.
   */
  @NonNull
  public static IdentifyCurrentStatusBarFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentifyCurrentStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdentifyCurrentStatusBarFragmentBinding>inflate(inflater, com.galneto.retail.dravavex.R.layout.identify_current_status_bar_fragment, null, false, component);
  }

  /**
   * The cast holds only if the view was inflated from this layout.
   */
  @Deprecated
  public static IdentifyCurrentStatusBarFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IdentifyCurrentStatusBarFragmentBinding)bind(component, view, com.galneto.retail.dravavex.R.layout.identify_current_status_bar_fragment);
  }

  /**
   * Delegates using DataBindingUtil's default component.
   */
  public static IdentifyCurrentStatusBarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
