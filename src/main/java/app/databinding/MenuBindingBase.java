/*
 * Abstract binding base for a two-entry menu: two MenuItemView items, an icon and two text views,
 * bound to one QueueViewModel through the abstract setItem. The static inflate overloads inflate
 * AppLayouts.menu through ViewDataBinding.inflateInternal and cast the result. The binding class
 * generated for that layout must therefore extend this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.AppLayouts;
import app.viewmodel.QueueViewModel;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class MenuBindingBase extends ViewDataBinding {

    @NonNull
    public final MenuItemView firstItem;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MenuItemView secondItem;
    @NonNull
    public final TypeFacedTextView firstText;
    @NonNull
    public final TypeFacedTextView secondText;

    /**
     * Stays null until setItem runs, so subclasses must cope with a null item when binding or
     * handling clicks.
     */
    protected QueueViewModel item;

    protected MenuBindingBase(Object bindingComponent, View root, int localFieldCount,
                              MenuItemView firstItem, ImageView icon, MenuItemView secondItem,
                              TypeFacedTextView firstText, TypeFacedTextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.icon = icon;
        this.secondItem = secondItem;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setItem(QueueViewModel item);

    @NonNull
    public static MenuBindingBase inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but not kept. The call below passes null as the
        // component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static MenuBindingBase inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot,
                                          @Nullable Object bindingComponent) {
        // attachToRoot set to true adds the inflated view to root. Set to false, root only
        // supplies layout parameters.
        return (MenuBindingBase) ViewDataBinding.inflateInternal(inflater, AppLayouts.menu, root, attachToRoot, bindingComponent);
    }

}
