/*
 * Declares the data-binding contract for the availability menu screen: three MenuItemView entries,
 * title and subtitle text views and a background image, plus an AvailabilityMenuViewModel variable
 * whose setter is left to a subclass. The static helpers inflate or bind the
 * availability_menu_fragment layout through ViewDataBinding, and the overloads without a component
 * supply DataBindingUtil's default one.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.availability.menu.AvailabilityMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AvailabilityMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemView availabilityBarcode;

  @NonNull
  public final MenuItemView availabilityList;

  @NonNull
  public final MenuItemView availabilityManual;

  @NonNull
  public final TypeFacedTextView availabilityMenuSubtitleTv;

  @NonNull
  public final TypeFacedTextView availabilityMenuTitleTv;

  @NonNull
  public final AppCompatImageView prepareBackgroundIv;

  /**
   * Last view model given to setViewModel and read back by getViewModel; null until a subclass
   * stores one.
   */
  protected AvailabilityMenuViewModel mViewModel;

  /**
   * Receives views the subclass has already found and keeps them in public final fields;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AvailabilityMenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuItemView availabilityBarcode, MenuItemView availabilityList,
      MenuItemView availabilityManual, TypeFacedTextView availabilityMenuSubtitleTv,
      TypeFacedTextView availabilityMenuTitleTv, AppCompatImageView prepareBackgroundIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityBarcode = availabilityBarcode;
    this.availabilityList = availabilityList;
    this.availabilityManual = availabilityManual;
    this.availabilityMenuSubtitleTv = availabilityMenuSubtitleTv;
    this.availabilityMenuTitleTv = availabilityMenuTitleTv;
    this.prepareBackgroundIv = prepareBackgroundIv;
  }

  public abstract void setViewModel(@Nullable AvailabilityMenuViewModel viewModel);

  @Nullable
  public AvailabilityMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AvailabilityMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvailabilityMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvailabilityMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding mapped to it, typed to this
    // class.
    return ViewDataBinding.<AvailabilityMenuFragmentBinding>inflateInternal(inflater, R.layout.availability_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AvailabilityMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<AvailabilityMenuFragmentBinding>inflateInternal(inflater, R.layout.availability_menu_fragment, null, false, component);
  }

  public static AvailabilityMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvailabilityMenuFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists; the cast holds only for the root of this layout.
    return (AvailabilityMenuFragmentBinding)bind(component, view, R.layout.availability_menu_fragment);
  }
}
