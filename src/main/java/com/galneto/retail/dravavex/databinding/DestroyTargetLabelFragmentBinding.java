/*
 * Abstract binding for the destroy_target_label_fragment layout. It exposes five views as public
 * fields: a button separator, the button text, a details container, a message bar container and a
 * title. It also holds a TargetLabelViewModel in a protected field that subclasses fill through
 * setViewModel. Each static inflate and bind overload either fills in the default
 * DataBindingComponent or takes one explicitly. All of them pass the destroy_target_label_fragment
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return the concrete
 * binding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.destroy.target.TargetLabelViewModel;

public abstract class DestroyTargetLabelFragmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View destroyLabelButtonSeparatorV;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView destroyLabelButtonTv;
    @NonNull
    public final android.widget.FrameLayout destroyLabelDetails;
    @NonNull
    public final android.widget.FrameLayout destroyMessageBarContainer;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView destroyTitleTv;
    // variables
    protected TargetLabelViewModel viewModel;

    /**
     * Subclasses must pass the five views in this exact order, because they are matched by
     * position and the first parameter is a plain View.
     */
    protected DestroyTargetLabelFragmentBinding(Object _bindingComponent, View _root, int localFieldCount
          , android.view.View destroyLabelButtonSeparatorV
          , com.galneto.retail.dravavex.view.TypeFacedTextView destroyLabelButtonTv
          , android.widget.FrameLayout destroyLabelDetails
          , android.widget.FrameLayout destroyMessageBarContainer
          , com.galneto.retail.dravavex.view.TypeFacedTextView destroyTitleTv) {
        super(_bindingComponent, _root, localFieldCount);
        this.destroyLabelButtonSeparatorV = destroyLabelButtonSeparatorV;
        this.destroyLabelButtonTv = destroyLabelButtonTv;
        this.destroyLabelDetails = destroyLabelDetails;
        this.destroyMessageBarContainer = destroyMessageBarContainer;
        this.destroyTitleTv = destroyTitleTv;
    }
    /**
     * Subclasses decide whether storing the view model also marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable TargetLabelViewModel viewModel);
    @Nullable
    public TargetLabelViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DestroyTargetLabelFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, through the Object-component overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DestroyTargetLabelFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
          @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DestroyTargetLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // A null parent means the root's layout params are not taken from any container.
        return (DestroyTargetLabelFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.galneto.retail.dravavex.R.layout.destroy_target_label_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DestroyTargetLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must be non-null, because the inflated view is added to
        // it.
        return (DestroyTargetLabelFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.galneto.retail.dravavex.R.layout.destroy_target_label_fragment, root, attachToRoot, component);
    }
    public static DestroyTargetLabelFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestroyTargetLabelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the destroy_target_label_fragment layout, since that layout id
        // is what the lookup receives.
        return (DestroyTargetLabelFragmentBinding)ViewDataBinding.bind(component, view, com.galneto.retail.dravavex.R.layout.destroy_target_label_fragment);
    }
}
