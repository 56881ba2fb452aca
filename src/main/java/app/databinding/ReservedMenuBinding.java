/*
 * Abstract base holding the reserved menu layout's two menu items, icon, subtitle and title. It
 * also holds a ReservationViewModel variable, menuItem, which subclasses set through setMenuItem.
 * The static inflate overloads inflate reserved_menu_fragment and return the binding the mapper
 * creates for it. The shorter overload supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reserved.ReservationViewModel;
import app.resources.ResourceIdsBlockOne;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base for the reserved menu layout: the customer and peak menu items and the reservation view
 * model that shows and triggers them.
 */
public abstract class ReservedMenuBinding extends ViewDataBinding {

    @NonNull
    public final MenuItemView firstMenuItem;
    @NonNull
    public final MenuItemView secondMenuItem;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final TypeFacedTextView titleText;

    /**
     * Written by the subclass's setMenuItem and read back through getMenuItem. It is null until it
     * is set.
     */
    protected ReservationViewModel menuItem;

    /**
     * localFieldCount is the number of observable fields the subclass watches. It is passed
     * straight to ViewDataBinding.
     */
    protected ReservedMenuBinding(Object bindingComponent, View root, int localFieldCount,
                                  MenuItemView firstMenuItem, MenuItemView secondMenuItem, ImageView iconImage,
                                  TypeFacedTextView subtitleText, TypeFacedTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setMenuItem(@Nullable ReservationViewModel menuItem);

    @Nullable
    public ReservationViewModel getMenuItem() {
        return menuItem;
    }

    @NonNull
    public static ReservedMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the subclass the mapper builds for reserved_menu_fragment, so any cast to a concrete
     * binding must match that class.
     */
    @NonNull
    public static ReservedMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds while reserved_menu_fragment maps to a subclass of this type.
        return (ReservedMenuBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.RESERVED_MENU_FRAGMENT, root, attachToRoot, bindingComponent);
    }
}
