/*
 * Declares the typed handle for the select-filter-option screen: five view references fixed at
 * construction, two bindable values (groupName and viewModel), and static factories that either
 * inflate the layout or attach to an already inflated root. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. The getters only return what the subclass setters last stored.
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
import com.galneto.retail.dravavex.solvotra2.selectfilteroption.SelectFilterOptionViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Abstract binding for the solvotra2_select_filter_option_fragment layout. It holds five views
 * and two bound variables, groupName and viewModel. Its setters are implemented in the subclass,
 * which marks a dirty flag and schedules a rebind.
 */
public abstract class Solvotra2SelectFilterOptionFragmentBinding extends ViewDataBinding {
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
   * Last value given to setGroupName; null until set or when null is passed.
   */
  protected String groupName;

  /**
   * Last view model given to setViewModel; may be null, and then getViewModel returns null.
   */
  protected SelectFilterOptionViewModel viewModel;

  /**
   * The subclass picks each view from its bindings array by slot and passes them in this exact
   * parameter order, so reordering parameters here must be matched there. _localFieldCount is the
   * number of observable slots the base class tracks.
   */
  protected Solvotra2SelectFilterOptionFragmentBinding(Object _bindingComponent, View _root,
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
    return groupName;
  }

  public abstract void setViewModel(@Nullable SelectFilterOptionViewModel viewModel);

  @Nullable
  public SelectFilterOptionViewModel getViewModel() {
    return viewModel;
  }

  /**
   * root is the parent used for inflation, and the new view joins it only when attachToRoot is
   * true.
   */
  @NonNull
  public static Solvotra2SelectFilterOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2SelectFilterOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_select_filter_option_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2SelectFilterOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to a hierarchy
   * itself.
   */
  @Deprecated
  @NonNull
  public static Solvotra2SelectFilterOptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_select_filter_option_fragment, null, false, component);
  }

  /**
   * The view must be the root of solvotra2_select_filter_option_fragment. The result is cast
   * to this type.
   */
  public static Solvotra2SelectFilterOptionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2SelectFilterOptionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Solvotra2SelectFilterOptionFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_select_filter_option_fragment);
  }
}
