/*
 * Declares the public face of a quantity-list row binding. It holds five final view fields,
 * getters for model and viewModel backed by protected fields, and static inflate and bind
 * factories, all tied to layout print_select_quantities_list_item. Overloads that take no
 * component use DataBindingUtil's default component. Each overload ends in inflateInternal or the
 * base bind, and the result is cast to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Base for one quantity list row. It exposes the row's views and two variables: model, the row's
 * QuadaTiaListItem, and viewModel, the shared SelectQuantitiesViewModel. The subclass decides
 * how the setters refresh the views.
 */
public abstract class PrintSelectQuantitiesListItemBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once, in the constructor, from the view the subclass found in
     * the layout, and it does not change for the life of the binding.
     */
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView itemPrintShipmentArticle;
    @NonNull
    public final android.widget.CheckBox itemPrintShipmentArticleCheckbox;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView itemPrintShipmentArticleGtin;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView itemPrintShipmentArticleQuantity;
    @NonNull
    public final android.widget.LinearLayout itemPrintShipmentArticleQuantityContainer;
    /**
     * localFieldCount is passed through to ViewDataBinding, which uses it to size its tracking of
     * observed fields. The row implementation passes 0.
     */
    protected PrintSelectQuantitiesListItemBinding(Object _bindingComponent, View _root, int localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView itemPrintShipmentArticle, android.widget.CheckBox itemPrintShipmentArticleCheckbox, com.galneto.retail.dravavex.view.TypeFacedTextView itemPrintShipmentArticleGtin, com.galneto.retail.dravavex.view.TypeFacedTextView itemPrintShipmentArticleQuantity, android.widget.LinearLayout itemPrintShipmentArticleQuantityContainer) {
        super(_bindingComponent, _root, localFieldCount);
        this.itemPrintShipmentArticle = itemPrintShipmentArticle;
        this.itemPrintShipmentArticleCheckbox = itemPrintShipmentArticleCheckbox;
        this.itemPrintShipmentArticleGtin = itemPrintShipmentArticleGtin;
        this.itemPrintShipmentArticleQuantity = itemPrintShipmentArticleQuantity;
        this.itemPrintShipmentArticleQuantityContainer = itemPrintShipmentArticleQuantityContainer;
    }
    /**
     * Implementations must store the value in mModel, because getModel reads that field.
     */
    public abstract void setModel(@Nullable com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem model);
    @Nullable
    public com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem getModel() {
        // Returns the last value that was set, or null before any call to setModel.
        return mModel;
    }

    /**
     * As with setModel, implementations must store the value in mViewModel for the getter to see
     * it.
     */
    public abstract void setViewModel(@Nullable com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel ViewModel);
    @Nullable
    public com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrintSelectQuantitiesListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated row is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PrintSelectQuantitiesListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching the row.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PrintSelectQuantitiesListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates a detached view, so no parent layout
        // params are generated for its root.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static PrintSelectQuantitiesListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when this layout resolves to a subclass of this type.
        return (PrintSelectQuantitiesListItemBinding) inflateInternal(inflater, R.layout.print_select_quantities_list_item, root, attachToRoot, bindingComponent);
    }

    public static PrintSelectQuantitiesListItemBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout instead of creating a new one,
        // using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrintSelectQuantitiesListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PrintSelectQuantitiesListItemBinding) bind(bindingComponent, view, R.layout.print_select_quantities_list_item);
    }
    // variables
    @Nullable
    protected com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem mModel;
    @Nullable
    protected com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel mViewModel;
}
