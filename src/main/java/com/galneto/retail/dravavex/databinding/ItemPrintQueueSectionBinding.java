/*
 * Declares the binding for the print queue section header layout, which holds a single title
 * string. The subclass implements setTitle so that a change schedules a rebind. The static inflate
 * and bind factories resolve R.layout.item_print_queue_section, and the overloads without a
 * component pass DataBindingUtil's default component.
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

public abstract class ItemPrintQueueSectionBinding extends ViewDataBinding {
    /**
     * Written only through the subclass's setTitle.
     */
    protected String title;

    /**
     * Takes no view arguments because the header's only view is the root, which the subclass holds
     * itself.
     */
    protected ItemPrintQueueSectionBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);

    @NonNull
    public static ItemPrintQueueSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPrintQueueSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPrintQueueSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPrintQueueSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the section layout and returns its binding, which is cast to this
        // type.
        return (ItemPrintQueueSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_print_queue_section, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemPrintQueueSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the header view.
        return (ItemPrintQueueSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_print_queue_section, null, false, component);
    }

    @Deprecated
    public static ItemPrintQueueSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_print_queue_section.
        return (ItemPrintQueueSectionBinding)ViewDataBinding.bind(component, view, R.layout.item_print_queue_section);
    }
}
