/*
 * Gives typed access to the loading screen layout, made of an icon, a loading text view and a
 * progress bar, together with its loading view model. The static inflate overloads build
 * R.layout.widget_loadingscreen_fragment, and the bind overloads wrap an existing view from it.
 * Each goes through ViewDataBinding, which returns the subclass that implements setViewModel.
 * Calls without a component use DataBindingUtil.getDefaultComponent().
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

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewModel;

public abstract class WidgetLoadingscreenFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingWidgetIconIv;

  @NonNull
  public final TypeFacedTextView loadingWidgetLoadingTv;

  @NonNull
  public final ProgressBar loadingWidgetProgressPb;

  /**
   * Written by the subclass's setViewModel; it stays null until one is set, and getViewModel
   * returns it as stored.
   */
  protected LoadingWidgetViewModel mViewModel;

  /**
   * The three views come from the inflated tree and stay fixed, so callers can keep these
   * references for the binding's whole life.
   */
  protected WidgetLoadingscreenFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView loadingWidgetIconIv,
      TypeFacedTextView loadingWidgetLoadingTv, ProgressBar loadingWidgetProgressPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingWidgetIconIv = loadingWidgetIconIv;
    this.loadingWidgetLoadingTv = loadingWidgetLoadingTv;
    this.loadingWidgetProgressPb = loadingWidgetProgressPb;
  }

  public abstract void setViewModel(@Nullable LoadingWidgetViewModel viewModel);

  @Nullable
  public LoadingWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetLoadingscreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the root gets no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static WidgetLoadingscreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetLoadingscreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetLoadingscreenFragmentBinding>inflateInternal(inflater, R.layout.widget_loadingscreen_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetLoadingscreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetLoadingscreenFragmentBinding>inflateInternal(inflater, R.layout.widget_loadingscreen_fragment, null, false, component);
  }

  /**
   * The layout id passed on ties the result to widget_loadingscreen_fragment, so the view should
   * come from that layout.
   */
  public static WidgetLoadingscreenFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetLoadingscreenFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetLoadingscreenFragmentBinding)bind(component, view, R.layout.widget_loadingscreen_fragment);
  }
}
