/*
 * Declares the typed handles and the inflate and bind factories for the count progress layout,
 * leaving setViewModel and rebinding to a concrete subclass. The two views are final and fixed at
 * construction, while mViewModel can change through setViewModel and reads back through
 * getViewModel. Each inflate overload resolves to inflateInternal with
 * R.layout.widget_countprogressbar_fragment, and each bind overload passes the same id to
 * ViewDataBinding.bind, so this type and that layout must change together.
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
import com.galneto.retail.dravavex.view.ScannedProgressBar;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.countprogress.CountProgressViewModel;

/**
 * Binding for widget_countprogressbar_fragment. It exposes the scanned progress bar and the label
 * for unavailable expected stock, and holds a CountProgressViewModel.
 */
public abstract class WidgetCountprogressbarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView expectedStockNotAvailableTv;

  /**
   * Typed as ScannedProgressBar, so callers reach its own methods without a cast.
   */
  @NonNull
  public final ScannedProgressBar fragmentCountProgressbarScannedprogressbar;

  /**
   * Protected so the subclass setter can write it; null until a view model is set.
   */
  protected CountProgressViewModel mViewModel;

  protected WidgetCountprogressbarFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView expectedStockNotAvailableTv,
      ScannedProgressBar fragmentCountProgressbarScannedprogressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expectedStockNotAvailableTv = expectedStockNotAvailableTv;
    this.fragmentCountProgressbarScannedprogressbar = fragmentCountProgressbarScannedprogressbar;
  }

  /**
   * Abstract: the subclass decides which dirty bit and rebind a new view model causes.
   */
  public abstract void setViewModel(@Nullable CountProgressViewModel viewModel);

  @Nullable
  public CountProgressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetCountprogressbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetCountprogressbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCountprogressbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetCountprogressbarFragmentBinding>inflateInternal(inflater, R.layout.widget_countprogressbar_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetCountprogressbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetCountprogressbarFragmentBinding>inflateInternal(inflater, R.layout.widget_countprogressbar_fragment, null, false, component);
  }

  public static WidgetCountprogressbarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCountprogressbarFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of this layout, since the binding type comes from the layout id
    // passed here.
    return (WidgetCountprogressbarFragmentBinding)bind(component, view, R.layout.widget_countprogressbar_fragment);
  }
}
