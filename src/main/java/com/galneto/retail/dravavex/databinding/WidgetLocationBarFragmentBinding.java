/*
 * Declares the typed handle for the location bar layout. It holds four TypeFacedTextView fields
 * and the view-model slot that a subclass fills through setViewModel. It also offers static
 * factories that inflate the layout or bind an existing view. The short inflate and bind overloads
 * pass DataBindingUtil's default component to the overloads that take a component, and those hand
 * R.layout.widget_location_bar_fragment to ViewDataBinding's inflateInternal or bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetViewModel;

public abstract class WidgetLocationBarFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView arrowTv;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView destinationTv;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView fromTv;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView singleTv;
    /**
     * Written by the subclass in setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    protected LocationBarWidgetViewModel mViewModel;

    protected WidgetLocationBarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galneto.retail.dravavex.view.TypeFacedTextView arrowTv
        , com.galneto.retail.dravavex.view.TypeFacedTextView destinationTv
        , com.galneto.retail.dravavex.view.TypeFacedTextView fromTv
        , com.galneto.retail.dravavex.view.TypeFacedTextView singleTv
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowTv = arrowTv;
        this.destinationTv = destinationTv;
        this.fromTv = fromTv;
        this.singleTv = singleTv;
    }
    /**
     * Abstract: storing the field and flagging a rebind are left to the subclass.
     */
    public abstract void setViewModel(@Nullable LocationBarWidgetViewModel viewModel);
    @Nullable
    public LocationBarWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WidgetLocationBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has its LayoutInflater meaning: when it is true, the inflated tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetLocationBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetLocationBarFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetLocationBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the location bar layout and returns the binding made for it,
        // typed as this class.
        return ViewDataBinding.<WidgetLocationBarFragmentBinding>inflateInternal(inflater, R.layout.widget_location_bar_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WidgetLocationBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned binding's root view
        // itself.
        return ViewDataBinding.<WidgetLocationBarFragmentBinding>inflateInternal(inflater, R.layout.widget_location_bar_fragment, null, false, component);
    }
    @Deprecated
    public static WidgetLocationBarFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed to bind, which returns the binding for that layout; the cast
        // assumes the view came from this layout.
        return (WidgetLocationBarFragmentBinding)bind(component, view, R.layout.widget_location_bar_fragment);
    }
}
