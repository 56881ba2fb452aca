/*
 * Holds the typed views of the shipments menu layout (two MenuItemView entries, an icon, and title
 * and subtitle text views) plus the ShipmentsMenuViewModel they bind to. Every inflate overload
 * ends in inflateInternal with the shipments_menu_fragment layout, and the shorter ones supply the
 * default binding component. bind wraps an already inflated view. setViewModel is abstract, so the
 * concrete binding decides how the value reaches the views.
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
import com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemView shipmentReceive;

  @NonNull
  public final MenuItemView shipmentSend;

  @NonNull
  public final ImageView shipmentsIconIv;

  @NonNull
  public final TypeFacedTextView shipmentsMenuSubtitleTv;

  @NonNull
  public final TypeFacedTextView shipmentsMenuTitleTv;

  /**
   * Read by getViewModel. It is null until a subclass assigns it.
   */
  protected ShipmentsMenuViewModel mViewModel;

  protected ShipmentsMenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuItemView shipmentReceive, MenuItemView shipmentSend,
      ImageView shipmentsIconIv, TypeFacedTextView shipmentsMenuSubtitleTv,
      TypeFacedTextView shipmentsMenuTitleTv) {
    // _localFieldCount sizes the base class's tracking of observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.shipmentReceive = shipmentReceive;
    this.shipmentSend = shipmentSend;
    this.shipmentsIconIv = shipmentsIconIv;
    this.shipmentsMenuSubtitleTv = shipmentsMenuSubtitleTv;
    this.shipmentsMenuTitleTv = shipmentsMenuTitleTv;
  }

  @Nullable
  public ShipmentsMenuViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ShipmentsMenuViewModel viewModel);

  @NonNull
  public static ShipmentsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot false, the root only shapes layout params for the inflated
    // menu.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShipmentsMenuFragmentBinding>inflateInternal(inflater, R.layout.shipments_menu_fragment, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ShipmentsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShipmentsMenuFragmentBinding>inflateInternal(inflater, R.layout.shipments_menu_fragment, root, attachToRoot, bindingComponent);
  }

  public static ShipmentsMenuFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated shipments_menu_fragment view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsMenuFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base bind method which binding class to build for the view.
    return (ShipmentsMenuFragmentBinding)bind(bindingComponent, view, R.layout.shipments_menu_fragment);
  }
}
