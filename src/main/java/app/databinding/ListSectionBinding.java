/*
 * Abstract data binding for the listSection layout: title, subtitle and count text views, a
 * RecyclerView and an emptyView. It also declares a bindable PutOnViewModel that a concrete
 * subclass receives through setItems. The static inflate methods create an instance via
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import org.jetbrains.annotations.NotNull;

import app.display.PutOnViewModel;
import resources.Layouts;

public abstract class ListSectionBinding extends ViewDataBinding {

    @NotNull
    public final TypeFacedTextView titleView;

    @NonNull
    public final TypeFacedTextView subtitleView;

    @NonNull
    public final TypeFacedTextView countView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View emptyView;

    @Bindable
    protected PutOnViewModel items;

    protected ListSectionBinding(Object component, View root, int localFieldCount,
            TypeFacedTextView titleView,
            TypeFacedTextView subtitleView, TypeFacedTextView countView, RecyclerView recyclerView,
            View emptyView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NotNull
    public static ListSectionBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, parent, attachToParent, null);
    }

    @NotNull
    public static ListSectionBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates Layouts.listSection into parent, attaching only when attachToParent is true;
        // the cast throws ClassCastException unless that layout's binding extends
        // ListSectionBinding.
        return (ListSectionBinding) ViewDataBinding.inflateInternal(inflater,
                Layouts.listSection,
                parent, attachToParent, component);
    }

    public abstract void setItems(@NotNull PutOnViewModel putOnViewModel);
}
