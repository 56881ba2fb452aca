/*
 * Declares the view fields and inflate and bind entry points for the
 * discover_select_filter_group_fragment layout: a reset image button, a start button with its
 * label, title and subtitle text views, and the SelectFilterGroupViewModel that drives them. Each
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id,
 * and the binding mapper returns the concrete subclass that fills these fields. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). Subclasses implement setViewModel so
 * that storing a model also schedules a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DiscoverSelectFilterGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton resetFilterButton;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final TypeFacedTextView startButtonTv;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written by the subclass's setViewModel and may be null, in which case no LiveData is read and
   * clicks reach no model.
   */
  protected SelectFilterGroupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass uses; the implementing class
   * passes 2.
   */
  protected DiscoverSelectFilterGroupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton resetFilterButton, LinearLayout startButton,
      TypeFacedTextView startButtonTv, TypeFacedTextView subtitleTv, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetFilterButton = resetFilterButton;
    this.startButton = startButton;
    this.startButtonTv = startButtonTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable SelectFilterGroupViewModel viewModel);

  @Nullable
  public SelectFilterGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DiscoverSelectFilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSelectFilterGroupFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is also added to root.
    return ViewDataBinding.<DiscoverSelectFilterGroupFragmentBinding>inflateInternal(inflater, R.layout.discover_select_filter_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverSelectFilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSelectFilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no parent layout params.
    return ViewDataBinding.<DiscoverSelectFilterGroupFragmentBinding>inflateInternal(inflater, R.layout.discover_select_filter_group_fragment, null, false, component);
  }

  @NonNull
  public static DiscoverSelectFilterGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoverSelectFilterGroupFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for the view.
    return (DiscoverSelectFilterGroupFragmentBinding)bind(component, view, R.layout.discover_select_filter_group_fragment);
  }
}
