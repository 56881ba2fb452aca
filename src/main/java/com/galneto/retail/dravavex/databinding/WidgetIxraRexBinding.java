/*
 * Declares the typed binding for the article passport layout, exposing its nine views and one
 * IxraRexWidgetViewModel variable. The views include image views, a progress bar, text views, a
 * content container, and a fragment container with its own background view. Static factories
 * either inflate that layout or bind an existing view of it. Setting the view model and refreshing
 * the views is left to a subclass, while getViewModel returns the stored field.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetViewModel;

public abstract class WidgetIxraRexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final ProgressBar articleLoadingPb;

  @NonNull
  public final ImageView articleNoRfidTagIcon;

  @NonNull
  public final TypeFacedTextView code;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TypeFacedTextView name;

  @NonNull
  public final View readerStatusFragmentBackground;

  /**
   * This is a FragmentContainerView, the view type meant to host a fragment; nothing in this class
   * places one in it.
   */
  @NonNull
  public final FragmentContainerView readerStatusFragmentContainer;

  @NonNull
  public final TypeFacedTextView sizeColorDescription;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as stored, possibly null.
   */
  protected IxraRexWidgetViewModel mViewModel;

  protected WidgetIxraRexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView articleImage, ProgressBar articleLoadingPb,
      ImageView articleNoRfidTagIcon, TypeFacedTextView code, ConstraintLayout contentContainer,
      TypeFacedTextView name, View readerStatusFragmentBackground,
      FragmentContainerView readerStatusFragmentContainer,
      TypeFacedTextView sizeColorDescription) {
    // All nine view fields are final and assigned only here, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImage = articleImage;
    this.articleLoadingPb = articleLoadingPb;
    this.articleNoRfidTagIcon = articleNoRfidTagIcon;
    this.code = code;
    this.contentContainer = contentContainer;
    this.name = name;
    this.readerStatusFragmentBackground = readerStatusFragmentBackground;
    this.readerStatusFragmentContainer = readerStatusFragmentContainer;
    this.sizeColorDescription = sizeColorDescription;
  }

  /**
   * The subclass must store the value in mViewModel, because getViewModel reads that field
   * directly.
   */
  public abstract void setViewModel(@Nullable IxraRexWidgetViewModel viewModel);

  @Nullable
  public IxraRexWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static WidgetIxraRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetIxraRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetIxraRexBinding>inflateInternal(inflater, R.layout.widget_article_passport, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is neither attached nor given parent layout params.
   */
  @NonNull
  public static WidgetIxraRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetIxraRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetIxraRexBinding>inflateInternal(inflater, R.layout.widget_article_passport, null, false, component);
  }

  /**
   * Wraps a view already inflated from the passport layout instead of inflating a new one.
   */
  public static WidgetIxraRexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetIxraRexBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetIxraRexBinding)bind(component, view, R.layout.widget_article_passport);
  }
}
