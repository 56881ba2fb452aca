/*
 * Holds the views of the displays menu layout, four MenuItemView tiles plus a title and an icon,
 * as public final fields, together with the DisplaysMenuViewModel that a subclass binds to them.
 * The static inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with the
 * menu layout id, and the short forms fill in DataBindingUtil's default component. The subclass
 * implements setViewModel, which decides how a new model schedules a rebind of tile visibility.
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
import com.galneto.retail.dravavex.displays.menu.DisplaysMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DisplaysMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemView addToDisplay;

  @NonNull
  public final MenuItemView discover;

  @NonNull
  public final MenuItemView gardaVio;

  @NonNull
  public final ImageView presentationIconIv;

  @NonNull
  public final TypeFacedTextView presentationMenuTitleTv;

  @NonNull
  public final MenuItemView removeFromDisplay;

  /**
   * Assigned only by the subclass's setViewModel and may be null; the subclass then passes false
   * for every tile visibility and 0 for the tile count.
   */
  protected DisplaysMenuViewModel viewModel;

  protected DisplaysMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuItemView addToDisplay, MenuItemView discover, MenuItemView gardaVio,
      ImageView presentationIconIv, TypeFacedTextView presentationMenuTitleTv,
      MenuItemView removeFromDisplay) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToDisplay = addToDisplay;
    this.discover = discover;
    this.gardaVio = gardaVio;
    this.presentationIconIv = presentationIconIv;
    this.presentationMenuTitleTv = presentationMenuTitleTv;
    this.removeFromDisplay = removeFromDisplay;
  }

  @Nullable
  public DisplaysMenuViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract so the implementing class decides which dirty bits a new model sets.
   */
  public abstract void setViewModel(@Nullable DisplaysMenuViewModel viewModel);

  @NonNull
  public static DisplaysMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaysMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type without a cast.
    return ViewDataBinding.<DisplaysMenuFragmentBinding>inflateInternal(inflater, R.layout.displays_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not applied.
    return ViewDataBinding.<DisplaysMenuFragmentBinding>inflateInternal(inflater, R.layout.displays_menu_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DisplaysMenuFragmentBinding)bind(component, view, R.layout.displays_menu_fragment);
  }
}
