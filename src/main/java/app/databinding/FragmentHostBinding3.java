/*
 * Abstract data binding for the fragmentHost layout, exposing its fragment container and a title
 * text view; the static inflate methods create it through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import org.jetbrains.annotations.NotNull;

import resources.Layouts;

abstract public class FragmentHostBinding3 extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TypeFacedTextView titleView;

    protected FragmentHostBinding3(Object component, View root, int localFieldCount,
            FragmentContainerView fragmentContainer, TypeFacedTextView titleView) {
        super(component, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
    }

    @NotNull
    public static FragmentHostBinding3 inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, parent, attachToParent, null);
    }

    @NotNull
    public static FragmentHostBinding3 inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates Layouts.fragmentHost into parent, attaching only when attachToParent is true;
        // the cast throws ClassCastException unless that layout's binding is a
        // FragmentHostBinding3.
        return (FragmentHostBinding3) ViewDataBinding.inflateInternal(inflater,
                Layouts.fragmentHost,
                parent, attachToParent, component);
    }
}
