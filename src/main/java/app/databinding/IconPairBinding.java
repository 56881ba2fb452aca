/*
 * Holds the two icon views of one layout and creates instances through inflate, which passes that
 * layout's id to the binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;

public abstract class IconPairBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the two icons are stored once in final
     * fields.
     */
    protected IconPairBinding(Object component, View root, int localFieldCount, AppCompatImageView firstIcon, AppCompatImageView secondIcon) {
        super(component, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @NonNull
    public static IconPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with the default DataBindingComponent, or null when none is set.
        return inflate(inflater, root, attachToRoot, defaultComponent);
    }

    @NonNull
    public static IconPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the new root is not added to root, which then only supplies
        // layout parameters; the cast needs the layout's binding class to extend this type.
        return (IconPairBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.iconPairLayout, root, attachToRoot, component);
    }
}
