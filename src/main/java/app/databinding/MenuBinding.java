/*
 * Abstract data binding for a menu layout with three MenuItemView entries, a title, a subtitle and
 * an icon, bound to an AvailabilityViewModel. setViewModel is left to a generated subclass, and
 * getViewModel returns the protected field. Inflation goes through ViewDataBinding.inflateInternal
 * with the menu layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import availability.AvailabilityViewModel;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class MenuBinding extends ViewDataBinding {

    @NonNull
    public final MenuItemView firstItem;

    @NonNull
    public final MenuItemView secondItem;

    @NonNull
    public final MenuItemView thirdItem;

    @NonNull
    public final TypeFacedTextView titleText;

    @NonNull
    public final TypeFacedTextView subtitleText;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Read through getViewModel; it is null until a model is set.
     */
    protected AvailabilityViewModel viewModel;

    protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MenuItemView firstItem, MenuItemView secondItem, MenuItemView thirdItem,
            TypeFacedTextView titleText, TypeFacedTextView subtitleText, AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
    }

    public abstract void setViewModel(@Nullable AvailabilityViewModel viewModel);

    @Nullable
    public AvailabilityViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component from DataBindingUtil on to the four-argument overload, so
        // it reaches inflateInternal.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the menu layout into root, attaching it only when attachToRoot
        // is true, and returns the binding for it.
        return ViewDataBinding.<MenuBinding>inflateInternal(inflater, LayoutIds.menu, root, attachToRoot, component);
    }
}
