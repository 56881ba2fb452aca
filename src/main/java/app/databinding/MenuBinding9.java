/*
 * Declares a data-binding holder for the menu layout: four menu item views, an icon and a title
 * text, plus a DisplaySettingsViewModel variable. The static inflate methods build it from the
 * menu layout resource. Subclasses implement setMenu to supply the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import display.DisplaySettingsViewModel;
import app.resources.ResourceIdsBlockOne;

public abstract class MenuBinding9 extends ViewDataBinding {

    public final MenuItemView menuItemOne;

    public final MenuItemView menuItemTwo;

    public final MenuItemView menuItemThree;

    public final ImageView menuIcon;

    public final TypeFacedTextView menuTitle;

    public final MenuItemView menuItemFour;

    /**
     * Null until a subclass assigns it. The subclass binding reads it when filling the menu views.
     */
    protected DisplaySettingsViewModel menuModel;

    protected MenuBinding9(Object bindingComponent, View rootView, int localFieldCount, MenuItemView menuItemOne, MenuItemView menuItemTwo, MenuItemView menuItemThree, ImageView menuIcon, TypeFacedTextView menuTitle, MenuItemView menuItemFour) {
        super(bindingComponent, rootView, localFieldCount);
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.menuItemFour = menuItemFour;
    }

    public static MenuBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls getDefaultComponent, but hands null to the four-argument overload as the binding
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MenuBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the menu layout. The cast holds only if that layout's generated binding extends
        // this class.
        return (MenuBinding9) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.menu, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the generated subclass for the layout's menu variable.
     */
    public abstract void setMenu(DisplaySettingsViewModel menu);
}
