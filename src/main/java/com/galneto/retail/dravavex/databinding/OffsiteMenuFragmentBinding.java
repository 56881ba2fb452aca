/*
 * Gives typed access to the views of offsite_menu_fragment: an icon, three MenuItemView entries
 * (offsiteCount, offsiteReceive, offsiteSend) and a title, plus the OffsiteMenuViewModel they bind
 * to. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * that layout id, and the concrete subclass for the layout is the object returned. The overloads
 * without a component pass DataBindingUtil's default component. The view model is supplied
 * afterwards through the abstract setViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.offsite.menu.OffsiteMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OffsiteMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final MenuItemView offsiteCount;

  @NonNull
  public final MenuItemView offsiteReceive;

  @NonNull
  public final MenuItemView offsiteSend;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until one is set.
   */
  protected OffsiteMenuViewModel viewModel;

  /**
   * The subclass passes views it has already located. _localFieldCount is the number of observable
   * fields it tracks.
   */
  protected OffsiteMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconIv, MenuItemView offsiteCount, MenuItemView offsiteReceive,
      MenuItemView offsiteSend, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.offsiteCount = offsiteCount;
    this.offsiteReceive = offsiteReceive;
    this.offsiteSend = offsiteSend;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable OffsiteMenuViewModel viewModel);

  @Nullable
  public OffsiteMenuViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OffsiteMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OffsiteMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned root is free to be added elsewhere.
    return ViewDataBinding.<OffsiteMenuFragmentBinding>inflateInternal(inflater, R.layout.offsite_menu_fragment, null, false, component);
  }

  @NonNull
  public static OffsiteMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OffsiteMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; in both cases root supplies the
    // layout parameters.
    return ViewDataBinding.<OffsiteMenuFragmentBinding>inflateInternal(inflater, R.layout.offsite_menu_fragment, root, attachToRoot, component);
  }

  public static OffsiteMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffsiteMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from offsite_menu_fragment; the result is cast to this type.
    return (OffsiteMenuFragmentBinding)bind(component, view, R.layout.offsite_menu_fragment);
  }
}
