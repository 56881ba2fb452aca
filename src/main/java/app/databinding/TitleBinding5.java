/*
 * Declares a data-binding holder for the title layout: a primary and a secondary text view, plus a
 * MenuItemSelectViewModel variable. The static inflate methods create it from the title layout
 * resource. Subclasses implement setTitle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import menu.select.MenuItemSelectViewModel;
import app.resources.ResourceIdsBlockOne;

public abstract class TitleBinding5 extends ViewDataBinding {

    public final TypeFacedTextView primaryText;

    public final TypeFacedTextView secondaryText;

    /**
     * Null until a subclass assigns it through setTitle.
     */
    protected MenuItemSelectViewModel title;

    protected TitleBinding5(Object bindingComponent, View rootView, int localFieldCount, TypeFacedTextView primaryText, TypeFacedTextView secondaryText) {
        super(bindingComponent, rootView, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static TitleBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls getDefaultComponent, but passes null as the binding component to the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TitleBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the title layout. The cast only succeeds if that layout's generated binding is
        // a TitleBinding5.
        return (TitleBinding5) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.title, root, attachToRoot, bindingComponent);
    }

    public abstract void setTitle(MenuItemSelectViewModel title);
}
