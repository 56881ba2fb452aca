/*
 * Declares the base binding for the shipment header row. It exposes one text view, a String header
 * variable with an abstract setter and a getter over mHeader, and static inflate and bind
 * factories for layout print_select_quantities_list_shipment_header_item. Overloads that take no
 * component use DataBindingUtil's default component, and each overload casts its result to this
 * type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public abstract class PrintSelectQuantitiesListShipmentHeaderItemBinding extends ViewDataBinding {

    /**
     * Assigned once, in the constructor, from the view the subclass found in the layout.
     */
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView shipmentHeader;
    /**
     * localFieldCount is passed through to ViewDataBinding to size its tracking of observed
     * fields.
     */
    protected PrintSelectQuantitiesListShipmentHeaderItemBinding(Object _bindingComponent, View _root, int localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView shipmentHeader) {
        super(_bindingComponent, _root, localFieldCount);
        this.shipmentHeader = shipmentHeader;
    }
    /**
     * Implementations must store the value in mHeader, because getHeader reads that field.
     */
    public abstract void setHeader(@Nullable java.lang.String header);
    @Nullable
    public java.lang.String getHeader() {
        // Returns null until setHeader has been called.
        return mHeader;
    }

    @NonNull
    public static PrintSelectQuantitiesListShipmentHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the header is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PrintSelectQuantitiesListShipmentHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PrintSelectQuantitiesListShipmentHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates a detached view with no parent.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static PrintSelectQuantitiesListShipmentHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when this layout resolves to a subclass of this type.
        return (PrintSelectQuantitiesListShipmentHeaderItemBinding) inflateInternal(inflater, R.layout.print_select_quantities_list_shipment_header_item, root, attachToRoot, bindingComponent);
    }

    public static PrintSelectQuantitiesListShipmentHeaderItemBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrintSelectQuantitiesListShipmentHeaderItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PrintSelectQuantitiesListShipmentHeaderItemBinding) bind(bindingComponent, view, R.layout.print_select_quantities_list_shipment_header_item);
    }
    // variable
    @Nullable
    protected java.lang.String mHeader;
}
