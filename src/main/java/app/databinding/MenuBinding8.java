/*
 * Declares the view references of the offsite menu layout: a ComposeView, an image, three
 * MenuItemViews and a title. It also holds a protected OffsiteViewModel handler that subclasses
 * set through setHandler. The static inflate methods inflate that layout resource through
 * ViewDataBinding.inflateInternal and cast the resulting binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.offsite2.OffsiteViewModel;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class MenuBinding8 extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MenuItemView firstMenuItem;
    @NonNull
    public final MenuItemView secondMenuItem;
    @NonNull
    public final MenuItemView thirdMenuItem;
    @NonNull
    public final TypeFacedTextView titleText;
    /**
     * Written by the subclass's setHandler; null until one is set.
     */
    @Nullable
    protected OffsiteViewModel mHandler;

    protected MenuBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
        , ImageView imageView
        , MenuItemView firstMenuItem
        , MenuItemView secondMenuItem
        , MenuItemView thirdMenuItem
        , TypeFacedTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.imageView = imageView;
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        this.titleText = titleText;
    }

    public abstract void setHandler(@Nullable OffsiteViewModel Handler);


    /**
     * Delegates to the four-argument form with a null binding component; attachToRoot behaves as
     * it does for LayoutInflater.
     */
    @NonNull
    public static MenuBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static MenuBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for offsiteMenu is a MenuBinding8; root may be null
        // when attachToRoot is false.
        return (MenuBinding8)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.offsiteMenu, root, attachToRoot, bindingComponent);
    }
}
