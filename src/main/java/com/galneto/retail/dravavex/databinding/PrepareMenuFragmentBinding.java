/*
 * Declares the data-binding contract for the menu fragment layout: public references to its
 * background image, two menu item views and two title texts, plus a view-model slot that
 * subclasses fill through setViewModel. The static inflate and bind overloads all resolve to the
 * prepare_menu_fragment layout, the short ones supplying DataBindingUtil's default component, so
 * callers get back whichever concrete binding the library creates for that layout.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.prepare.menu.PrepareMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView prepareBackgroundIv;

  @NonNull
  public final MenuItemView prepareBarcode;

  @NonNull
  public final TypeFacedTextView prepareMenuSubtitleTv;

  @NonNull
  public final TypeFacedTextView prepareMenuTitleTv;

  @NonNull
  public final MenuItemView prepareOverview;

  /**
   * Held by the base class so getViewModel can return it; the concrete binding writes it in
   * setViewModel and reads it when handling clicks.
   */
  protected PrepareMenuViewModel mViewModel;

  protected PrepareMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView prepareBackgroundIv, MenuItemView prepareBarcode,
      TypeFacedTextView prepareMenuSubtitleTv, TypeFacedTextView prepareMenuTitleTv,
      MenuItemView prepareOverview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareBackgroundIv = prepareBackgroundIv;
    this.prepareBarcode = prepareBarcode;
    this.prepareMenuSubtitleTv = prepareMenuSubtitleTv;
    this.prepareMenuTitleTv = prepareMenuTitleTv;
    this.prepareOverview = prepareOverview;
  }

  /**
   * The menu implementation stores the value, marks it dirty and requests a rebind; null is
   * allowed and makes clicks do nothing.
   */
  public abstract void setViewModel(@Nullable PrepareMenuViewModel viewModel);

  @Nullable
  public PrepareMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrepareMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrepareMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepareMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<PrepareMenuFragmentBinding>inflateInternal(inflater, R.layout.prepare_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrepareMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrepareMenuFragmentBinding>inflateInternal(inflater, R.layout.prepare_menu_fragment, null, false, component);
  }

  public static PrepareMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // prepare_menu_fragment.
    return (PrepareMenuFragmentBinding)bind(component, view, R.layout.prepare_menu_fragment);
  }
}
