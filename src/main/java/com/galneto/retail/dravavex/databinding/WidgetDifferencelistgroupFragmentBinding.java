/*
 * Declares the typed binding for the difference-list group layout, holding an overlay
 * TypeFacedTextView, a RecyclerView and the DifferenceListGroupWidgetViewModel that the concrete
 * subclass binds. Callers create it with the inflate overloads, which go through
 * ViewDataBinding.inflateInternal with this layout id, or wrap an existing view with bind. Only
 * the subclass's setViewModel changes the model; getViewModel and the final view fields only read.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetViewModel;

public abstract class WidgetDifferencelistgroupFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until setViewModel runs, then whatever the subclass last stored.
     */
    protected DifferenceListGroupWidgetViewModel mViewModel;

    protected WidgetDifferencelistgroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galneto.retail.dravavex.view.TypeFacedTextView differenceListGroupAllCountedOverlay
        , androidx.recyclerview.widget.RecyclerView differenceListGroupRv
    ) {
        // _localFieldCount is how many observable values the subclass may register with the base
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        this.differenceListGroupAllCountedOverlay = differenceListGroupAllCountedOverlay;
        this.differenceListGroupRv = differenceListGroupRv;
    }

    public abstract void setViewModel(@Nullable DifferenceListGroupWidgetViewModel viewModel);

    @Nullable
    public DifferenceListGroupWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView differenceListGroupAllCountedOverlay;
    /**
     * The implementation binds nothing to this view, so callers set up its contents themselves.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView differenceListGroupRv;

    @NonNull
    public static WidgetDifferencelistgroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters and the returned root
        // stays unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetDifferencelistgroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistgroup_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetDifferencelistgroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetDifferencelistgroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false inflate the layout with no parent layout parameters and no
        // attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistgroup_fragment, null, false, component);
    }

    public static WidgetDifferencelistgroupFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetDifferencelistgroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this same layout for the library lookup and this cast to yield
        // this binding type.
        return (WidgetDifferencelistgroupFragmentBinding)ViewDataBinding.bind(component, view, R.layout.widget_differencelistgroup_fragment);
    }

}
