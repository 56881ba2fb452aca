/*
 * Abstract data binding for the sub-location selection layout, whose one variable is title. The
 * single inflate passes the layout id and the default binding component to
 * ViewDataBinding.inflateInternal, which returns the generated implementation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import menu.select.MenuItemSelectViewModel;

/**
 * Binding of print_selectsublocation_fragment: a bare container for the sub-location widget; its
 * one variable, title, holds the print menu's item-select view model.
 */
public abstract class FragmentSelectSubLocationBinding extends ViewDataBinding {
  /**
   * Backs getTitle and stays null until a setTitle implementation assigns it.
   */
  @Nullable
  protected MenuItemSelectViewModel mTitle;

  /**
   * No child views are passed in, so the binding exposes only its root.
   */
  protected FragmentSelectSubLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable MenuItemSelectViewModel title);

  @Nullable
  public MenuItemSelectViewModel getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentSelectSubLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSelectSubLocationBinding>inflateInternal(inflater, ResourceIdsBlockOne.PRINT_SELECTSUBLOCATION_FRAGMENT, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
