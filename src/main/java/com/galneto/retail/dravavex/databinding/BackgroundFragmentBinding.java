/*
 * Abstract binding for the background_fragment layout that exposes its top and bottom image views
 * as public fields. Each static inflate and bind overload either fills in the default
 * DataBindingComponent or takes one explicitly. All of them end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the background_fragment layout id, and the concrete binding
 * instance comes back from those calls. The constructor only stores the views handed to it by the
 * subclass.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BackgroundFragmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView bottomImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView topImageView;

    /**
     * Subclasses pass the views in a fixed order, bottom then top, after resolving them from the
     * mapped array.
     */
    protected BackgroundFragmentBinding(Object _bindingComponent, View _root, int localFieldCount
          , androidx.appcompat.widget.AppCompatImageView bottomImageView
          , androidx.appcompat.widget.AppCompatImageView topImageView) {
        super(_bindingComponent, _root, localFieldCount);
        this.bottomImageView = bottomImageView;
        this.topImageView = topImageView;
    }

    @NonNull
    public static BackgroundFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates to the Object-component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BackgroundFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
          @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // A null parent and a false attach flag mean the root's layout params are not taken from
        // any container.
        return (BackgroundFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.galneto.retail.dravavex.R.layout.background_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, so root must then be
        // non-null.
        return (BackgroundFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.galneto.retail.dravavex.R.layout.background_fragment, root, attachToRoot, component);
    }
    public static BackgroundFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BackgroundFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, which must come from the background_fragment layout,
        // since that layout id is what the lookup receives.
        return (BackgroundFragmentBinding)ViewDataBinding.bind(component, view, com.galneto.retail.dravavex.R.layout.background_fragment);
    }
}
