/*
 * Holds the views of a scrollable menu and the view model a subclass binds to them. The views are
 * two menu items, an image, title and description texts, and the scroll view. Instances come from
 * the static inflate overloads, built from the team_count_menu layout. The binding logic,
 * including setViewModel, lives in the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.Layouts;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import menu.handler.TeamCountViewModel;

public abstract class MenuScrollBinding extends ViewDataBinding {

    public final MenuItemView firstItem;

    public final MenuItemView secondItem;

    public final ImageView image;

    public final TypeFacedTextView titleText;

    public final TypeFacedTextView descriptionText;

    public final ScrollView scrollView;

    /**
     * Declared protected so the subclass implementing setViewModel can store and read it; this
     * class offers no getter for it.
     */
    protected TeamCountViewModel viewModel;

    protected MenuScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MenuItemView firstItem, MenuItemView secondItem, ImageView image,
            TypeFacedTextView titleText, TypeFacedTextView descriptionText, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.image = image;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(TeamCountViewModel viewModel);

    public static MenuScrollBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Passes bindingComponent through unchanged; the three-argument overload reaches this one with
     * null.
     */
    public static MenuScrollBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.team_count_menu,
                root, attachToRoot, bindingComponent);
    }
}
