/*
 * Declares a program menu binding with a title, a subtitle, an icon and three MenuItemView rows,
 * all public and fixed at construction. It also holds a ProgramMenuViewModel variable named item
 * that subclasses set. Both inflate overloads lead to one inflateInternal call on the programMenu
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class MenuBinding11 extends ViewDataBinding {

    public final MenuItemView firstItemView;

    public final ImageView iconView;

    public final TypeFacedTextView subtitleView;

    public final MenuItemView secondItemView;

    public final TypeFacedTextView titleView;

    public final MenuItemView thirdItemView;

    /**
     * Starts as null; only subclasses can assign it.
     */
    protected ProgramMenuViewModel item;
    protected MenuBinding11(Object _bindingComponent, View _root, int _localFieldCount, TypeFacedTextView titleView, TypeFacedTextView subtitleView, ImageView iconView, MenuItemView firstItemView, MenuItemView secondItemView, MenuItemView thirdItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.thirdItemView = thirdItemView;
    }

    public static MenuBinding11 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default binding component is passed on, so inflation uses the app's component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while the programMenu layout binds to a MenuBinding11 subclass. With
     * attachToRoot true, the new view is added to root; with false, root is used only for layout
     * parameters.
     */
    public static MenuBinding11 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (MenuBinding11) ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.programMenu, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(ProgramMenuViewModel item);
}
