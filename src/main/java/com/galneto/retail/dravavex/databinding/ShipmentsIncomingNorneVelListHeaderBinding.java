/*
 * Holds the title view of the shipments_incoming_select_notices_list_header layout, a bindable int
 * title and a bindable list view model, and provides inflate and bind factories. Those factories
 * go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the header layout id and
 * cast the result to this type. Callers create the binding this way, then supply values through
 * setTitle and setViewModel, which a subclass implements.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingNorneVelListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView expectedShipmentsTitle;

    /**
     * Stays at 0 until setTitle stores a value; getTitle returns whatever was last set.
     */
    @Bindable
    protected int mTitle;

    @Bindable
    protected NorneVelListViewModel mViewModel;

    /**
     * expectedShipmentsTitle is the only view this binding exposes; _localFieldCount tells the
     * base class how many observable slots a subclass uses.
     */
    protected ShipmentsIncomingNorneVelListHeaderBinding(Object _bindingComponent,
        View _root, int _localFieldCount, TypeFacedTextView expectedShipmentsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expectedShipmentsTitle = expectedShipmentsTitle;
    }

    /**
     * Abstract so the concrete binding can record the change and rebind along with storing the
     * value.
     */
    public abstract void setTitle(int title);

    public int getTitle() {
        return mTitle;
    }

    public abstract void setViewModel(@Nullable NorneVelListViewModel viewModel);

    @Nullable
    public NorneVelListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShipmentsIncomingNorneVelListHeaderBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShipmentsIncomingNorneVelListHeaderBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShipmentsIncomingNorneVelListHeaderBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates the header layout and casts the result; with attachToRoot true the header is
        // added under root immediately.
        return ((ShipmentsIncomingNorneVelListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_select_notices_list_header, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ShipmentsIncomingNorneVelListHeaderBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ShipmentsIncomingNorneVelListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_select_notices_list_header, null, false, component));
    }

    /**
     * Wraps an already inflated header view rather than inflating a new one.
     */
    public static ShipmentsIncomingNorneVelListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShipmentsIncomingNorneVelListHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ShipmentsIncomingNorneVelListHeaderBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_select_notices_list_header);
    }
}
