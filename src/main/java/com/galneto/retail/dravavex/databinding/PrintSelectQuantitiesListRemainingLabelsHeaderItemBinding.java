/*
 * Declares the base binding for the remaining-labels header row. It exposes that row's single text
 * view, plus static inflate and bind factories for layout
 * print_select_quantities_list_remaining_labels_header_item. No variable is declared, so nothing
 * can be passed to this row through setVariable.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public abstract class PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding extends ViewDataBinding {

    /**
     * Assigned once, in the constructor, from the view the subclass found in the layout.
     */
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView remainingLabelsHeader;
    /**
     * localFieldCount is passed through to ViewDataBinding. The implementation passes 0 because it
     * observes nothing.
     */
    protected PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding(Object _bindingComponent, View _root, int localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView remainingLabelsHeader) {
        super(_bindingComponent, _root, localFieldCount);
        this.remainingLabelsHeader = remainingLabelsHeader;
    }

    @NonNull
    public static PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the header is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates a detached view with no parent.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when this layout resolves to a subclass of this type.
        return (PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding) inflateInternal(inflater, R.layout.print_select_quantities_list_remaining_labels_header_item, root, attachToRoot, bindingComponent);
    }

    public static PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PrintSelectQuantitiesListRemainingLabelsHeaderItemBinding) bind(bindingComponent, view, R.layout.print_select_quantities_list_remaining_labels_header_item);
    }
}
