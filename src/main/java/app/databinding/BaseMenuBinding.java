/*
 * Declares an abstract binding for a menu layout with an icon, two texts and five MenuItemView
 * entries. It also holds a SearchViewModel slot that a subclass fills through setModel. The static
 * inflate methods create the binding from the base menu layout resource through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import search.SearchViewModel;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BaseMenuBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final TypeFacedTextView firstText;

    public final TypeFacedTextView secondText;

    public final MenuItemView menuItemOne;

    public final MenuItemView menuItemTwo;

    public final MenuItemView menuItemThree;

    public final MenuItemView menuItemFour;

    public final MenuItemView menuItemFive;

    protected SearchViewModel model;

    protected BaseMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TypeFacedTextView firstText, TypeFacedTextView secondText,
      MenuItemView menuItemOne, MenuItemView menuItemTwo, MenuItemView menuItemThree,
      MenuItemView menuItemFour, MenuItemView menuItemFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuItemFour = menuItemFour;
        this.menuItemFive = menuItemFive;
    }

    public abstract void setModel(SearchViewModel model);

    /**
     * Returns null until subclass code stores a model.
     */
    public SearchViewModel getModel() {
        return model;
    }

    /**
     * Calls the four-argument overload with null as the component.
     */
    public static BaseMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the base menu layout, attaches it to root only when attachToRoot is
     * true, and returns the binding typed to this class.
     */
    public static BaseMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot,
      Object component) {
        return ViewDataBinding.inflateInternal(inflater,
          ResourceIdsBlockOne.baseMenuLayout, root, attachToRoot,
          component);
    }
}
