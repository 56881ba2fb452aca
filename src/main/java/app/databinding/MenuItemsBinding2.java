/*
 * Declares the abstract data-binding class for a menu header, with an icon, a title and a
 * subtitle, followed by two MenuItemView entries. It has one variable, a SingleEventViewModel, set
 * by a concrete subclass through setMenu. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with Layouts.menuItems, and the three-argument form always
 * passes a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;
import ui.viewmodel.SingleEventViewModel;

public abstract class MenuItemsBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final com.galneto.retail.dravavex.view.MenuItemView firstItem;
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView title;
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView subtitle;
  @NonNull
  public final com.galneto.retail.dravavex.view.MenuItemView secondItem;
  /**
   * Holds the menu model used by the concrete binding; it is null until setMenu is called.
   */
  protected SingleEventViewModel mMenu;

  /**
   * The constructor parameters are view references in a fixed order and are stored one to one in
   * the final fields.
   */
  protected MenuItemsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon, com.galneto.retail.dravavex.view.MenuItemView firstItem,
      com.galneto.retail.dravavex.view.TypeFacedTextView title,
      com.galneto.retail.dravavex.view.TypeFacedTextView subtitle,
      com.galneto.retail.dravavex.view.MenuItemView secondItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstItem = firstItem;
    this.title = title;
    this.subtitle = subtitle;
    this.secondItem = secondItem;
  }

  /**
   * The implementation controls which of the five views depend on the menu model.
   */
  public abstract void setMenu(@Nullable SingleEventViewModel Menu);

  @NonNull
  public static MenuItemsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but the layout is inflated without one
    DataBindingUtil.getDefaultComponent();
    // Use the four-argument form when adapters from a specific component are required.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MenuItemsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource must produce a binding of this class, or the result is of the wrong
    // type.
    return ViewDataBinding.<MenuItemsBinding2>inflateInternal(inflater, Layouts.menuItems, root, attachToRoot, component);
  }
}
