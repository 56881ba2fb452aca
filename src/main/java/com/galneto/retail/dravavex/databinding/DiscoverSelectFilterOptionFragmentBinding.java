/*
 * Declares the view fields and inflate and bind entry points for the
 * discover_select_filter_option_fragment layout: a confirm button with its label, title and
 * subtitle text views, a subtitle divider, and two bound variables, a group name and a
 * SelectFilterOptionViewModel. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the binding mapper returns the
 * concrete subclass that fills the fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses implement both setters so that storing a value
 * also schedules a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DiscoverSelectFilterOptionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final TypeFacedTextView startButtonTv;

  @NonNull
  public final View subtitleDivider;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Shown as the subtitle text by the subclass; set through setGroupName or through setVariable.
   */
  protected String mGroupName;

  /**
   * May be null, in which case the enabled states fall back to false and the confirm click reaches
   * no model.
   */
  protected SelectFilterOptionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass uses; the implementing class
   * passes 2.
   */
  protected DiscoverSelectFilterOptionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout confirmButton, TypeFacedTextView startButtonTv,
      View subtitleDivider, TypeFacedTextView subtitleTv, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.startButtonTv = startButtonTv;
    this.subtitleDivider = subtitleDivider;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setGroupName(@Nullable String groupName);

  @Nullable
  public String getGroupName() {
    return mGroupName;
  }

  public abstract void setViewModel(@Nullable SelectFilterOptionViewModel viewModel);

  @Nullable
  public SelectFilterOptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DiscoverSelectFilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSelectFilterOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is also added to root.
    return ViewDataBinding.<DiscoverSelectFilterOptionFragmentBinding>inflateInternal(inflater, R.layout.discover_select_filter_option_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverSelectFilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSelectFilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no parent layout params.
    return ViewDataBinding.<DiscoverSelectFilterOptionFragmentBinding>inflateInternal(inflater, R.layout.discover_select_filter_option_fragment, null, false, component);
  }

  @NonNull
  public static DiscoverSelectFilterOptionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoverSelectFilterOptionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for the view.
    return (DiscoverSelectFilterOptionFragmentBinding)bind(component, view, R.layout.discover_select_filter_option_fragment);
  }
}
