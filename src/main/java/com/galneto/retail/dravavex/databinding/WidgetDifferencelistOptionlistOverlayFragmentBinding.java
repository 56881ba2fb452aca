/*
 * Declares the typed binding for the overlay layout of the difference-list option list: it holds
 * two TypeFacedTextView fields and the OverlayWidgetViewModel that a concrete subclass binds into
 * them. The static inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to a view that is already inflated. Each passes this layout id so
 * the library can return the matching implementation. Callers get read-only access to views and
 * model; only the abstract setViewModel changes the model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetViewModel;

public abstract class WidgetDifferencelistOptionlistOverlayFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel; getViewModel returns it unchanged, null until
     * one is set.
     */
    protected OverlayWidgetViewModel mViewModel;

    protected WidgetDifferencelistOptionlistOverlayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galneto.retail.dravavex.view.TypeFacedTextView differenceListOptionOverlayDetails
        , com.galneto.retail.dravavex.view.TypeFacedTextView differenceListOptionOverlayText
    ) {
        // _localFieldCount tells the base class how many observable values the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.differenceListOptionOverlayDetails = differenceListOptionOverlayDetails;
        this.differenceListOptionOverlayText = differenceListOptionOverlayText;
    }

    public abstract void setViewModel(@Nullable OverlayWidgetViewModel viewModel);

    @Nullable
    public OverlayWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView differenceListOptionOverlayDetails;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView differenceListOptionOverlayText;

    @NonNull
    public static WidgetDifferencelistOptionlistOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters and the returned root
        // stays unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetDifferencelistOptionlistOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelist_optionlist_overlay_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetDifferencelistOptionlistOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetDifferencelistOptionlistOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false inflate the layout with no parent layout parameters and no
        // attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelist_optionlist_overlay_fragment, null, false, component);
    }

    public static WidgetDifferencelistOptionlistOverlayFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetDifferencelistOptionlistOverlayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from this same layout for the library lookup and this
        // cast to yield this binding type.
        return (WidgetDifferencelistOptionlistOverlayFragmentBinding)ViewDataBinding.bind(component, view, R.layout.widget_differencelist_optionlist_overlay_fragment);
    }

}
