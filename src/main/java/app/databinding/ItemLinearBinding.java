/*
 * Abstract binding for the linear item layout; it exposes only the root LinearLayout and has no
 * variables to set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.Layouts;

public abstract class ItemLinearBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    protected ItemLinearBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public static ItemLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {

        // Inflates Layouts.itemLinear and casts the binding the library creates for that layout.
        return (ItemLinearBinding) ViewDataBinding.inflateInternal(inflater, Layouts.itemLinear, root, attachToRoot, component);
    }

}
