/*
 * Abstract binding for the destroy_kill_label_fragment layout. It exposes its title text view and
 * holds a KillLabelViewModel in a protected field that subclasses fill through setViewModel. Each
 * static inflate and bind overload either fills in the default DataBindingComponent or takes one
 * explicitly. All of them pass the destroy_kill_label_fragment layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the concrete binding comes back
 * from those calls.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.destroy.kill.KillLabelViewModel;

public abstract class DestroyKillLabelFragmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView destroyTitleTv;
    // variables
    protected KillLabelViewModel viewModel;

    /**
     * localFieldCount is handed to ViewDataBinding, and the title view arrives already resolved by
     * the subclass.
     */
    protected DestroyKillLabelFragmentBinding(Object _bindingComponent, View _root, int localFieldCount
          , com.galneto.retail.dravavex.view.TypeFacedTextView destroyTitleTv) {
        super(_bindingComponent, _root, localFieldCount);
        this.destroyTitleTv = destroyTitleTv;
    }
    /**
     * Subclasses decide whether storing a new view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable KillLabelViewModel viewModel);
    @Nullable
    public KillLabelViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DestroyKillLabelFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, through the Object-component overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DestroyKillLabelFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
          @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DestroyKillLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // A null parent means the root gets no layout params from a container.
        return (DestroyKillLabelFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.galneto.retail.dravavex.R.layout.destroy_kill_label_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DestroyKillLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must be non-null, because the view is added to it.
        return (DestroyKillLabelFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.galneto.retail.dravavex.R.layout.destroy_kill_label_fragment, root, attachToRoot, component);
    }
    public static DestroyKillLabelFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestroyKillLabelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the destroy_kill_label_fragment layout, since that id is what
        // the lookup receives.
        return (DestroyKillLabelFragmentBinding)ViewDataBinding.bind(component, view, com.galneto.retail.dravavex.R.layout.destroy_kill_label_fragment);
    }
}
