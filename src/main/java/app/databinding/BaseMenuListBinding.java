/*
 * Declares the abstract binding for a menu list item: an icon, a title, a subtitle and three
 * MenuItemView rows driven by a RefillViewModel. The concrete subclass implements setListItem to
 * store the item and bind it to these views. The inflate methods create the binding from
 * LayoutIds.layoutMenuListItem and hand the typed view fields to callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import refill.ui.RefillViewModel;

public abstract class BaseMenuListBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final TypeFacedTextView titleView;

  public final TypeFacedTextView subtitleView;

  public final MenuItemView firstItemView;

  public final MenuItemView secondItemView;

  public final MenuItemView thirdItemView;

  /**
   * This class has no getter for it; only the subclass's setListItem writes it.
   */
  protected RefillViewModel mListItem;

  protected BaseMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TypeFacedTextView titleView, TypeFacedTextView subtitleView,
      MenuItemView firstItemView, MenuItemView secondItemView, MenuItemView thirdItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstItemView = firstItemView;
    this.secondItemView = secondItemView;
    this.thirdItemView = thirdItemView;
  }

  public static BaseMenuListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component fetched here is dropped, and null is forwarded as the component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BaseMenuListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding for the inflated menu list item; it is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<BaseMenuListBinding>inflateInternal(inflater, LayoutIds.layoutMenuListItem, root, attachToRoot, component);
  }

  public abstract void setListItem(RefillViewModel listItem);
}
