/*
 * Declares a menu layout's two menu item views, its icon and its title texts, plus a menu
 * view-model slot that a subclass fills through setViewModel. Inflation runs through
 * inflateInternal with layoutMenu3, and the result is cast to this type.
 */
package app.databinding;

import android.view.View;

public abstract class MenuBinding3 extends androidx.databinding.ViewDataBinding  {

    /**
     * Read by subclass click and binding code; it is null until setViewModel assigns it.
     */
    protected app.menu.MenuViewModel viewModel;
    public final com.galneto.retail.dravavex.view.MenuItemView firstMenuItem;
    public final android.widget.ImageView icon;
    public final com.galneto.retail.dravavex.view.MenuItemView secondMenuItem;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText;

    /**
     * Stores the views in parameter order. firstMenuItem and secondMenuItem share a type, as do
     * titleText and subtitleText, so a subclass must pass them in exactly this order.
     */
    protected MenuBinding3(Object _bindingComponent, View _root, int _localFieldCount, com.galneto.retail.dravavex.view.MenuItemView firstMenuItem, android.widget.ImageView icon, com.galneto.retail.dravavex.view.MenuItemView secondMenuItem, com.galneto.retail.dravavex.view.TypeFacedTextView titleText, com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstMenuItem = firstMenuItem;
        this.icon = icon;
        this.secondMenuItem = secondMenuItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(app.menu.MenuViewModel ViewModel);

    public static MenuBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MenuBinding3 inflate(
        android.view.LayoutInflater inflater,
        android.view.ViewGroup root,
        boolean attachToRoot,
        Object dataBindingComponent
    ) {
        // Throws ClassCastException if layoutMenu3 is bound to a type other than this one or a
        // subclass.
        return (MenuBinding3) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater,
            app.resources.ResourceIdsBlockOne.layoutMenu3,
            root,
            attachToRoot,
            dataBindingComponent
        );
    }
}
