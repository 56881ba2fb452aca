/*
 * Declares the data-binding type for the select-location fragment layout: a public title text view
 * plus a SelectLocationViewModel. The subclass implements setViewModel and does the actual
 * rebinding. Every static inflate and bind method works on offsite_select_location_fragment. The
 * shorter overloads pass DataBindingUtil's default component to the longer ones. Results are cast
 * to this type, so the view or layout must map to this binding class or the cast fails.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OffsiteSelectLocationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView titleTv;


    /**
     * Protected so the subclass can assign it inside setViewModel. getViewModel returns it without
     * touching the views.
     */
    protected com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationViewModel viewModel;

    protected OffsiteSelectLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TypeFacedTextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the model and schedule a rebind. Assigning the field alone would leave
     * the title text unchanged.
     */
    public abstract void setViewModel(@Nullable com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationViewModel ViewModel);


    @Nullable
    public com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static OffsiteSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent ViewGroup and attach flag pass unchanged to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OffsiteSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works on a view that is already inflated from this layout, instead of inflating a new one.
     */
    public static OffsiteSelectLocationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OffsiteSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The single inflation point for this layout with a parent; the other inflate overloads
        // end here or at the next method.
        return ((OffsiteSelectLocationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.offsite_select_location_fragment, root, attachToRoot, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static OffsiteSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment.
        return ((OffsiteSelectLocationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.offsite_select_location_fragment, null, false, bindingComponent));
    }

    @Deprecated
    public static OffsiteSelectLocationFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for an existing view tree of this layout, cast to this type.
        return (OffsiteSelectLocationFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.offsite_select_location_fragment);
    }
}
