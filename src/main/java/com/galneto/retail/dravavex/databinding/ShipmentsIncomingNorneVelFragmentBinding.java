/*
 * Holds the views and the bindable view model for the shipments_incoming_select_notices_fragment
 * layout, with factory methods that build a concrete binding for it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind, so the resource id appears only in those calls. Callers create the binding
 * through a factory, then call setViewModel; the subclass turns that call into view updates.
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
import com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingNorneVelFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View buttonBorder;
    @NonNull
    public final TypeFacedTextView selectedShipmentsCount;
    @NonNull
    public final TypeFacedTextView selectedShipmentsCountSubscript;
    @NonNull
    public final TypeFacedTextView startBtn;
    @NonNull
    public final TypeFacedTextView subtitleTv;
    @NonNull
    public final TypeFacedTextView titleTv;
    @NonNull
    public final TypeFacedTextView totalShipmentsContentCount;
    @NonNull
    public final TypeFacedTextView totalShipmentsContentCountSubscript;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a view
     * model is set.
     */
    @Bindable
    protected NorneVelViewModel mViewModel;

    /**
     * The view arguments are stored as given, in the order listed, so subclasses must pass them in
     * exactly this order; _localFieldCount is the number of observable slots the subclass watches.
     */
    protected ShipmentsIncomingNorneVelFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View buttonBorder, TypeFacedTextView selectedShipmentsCount,
        TypeFacedTextView selectedShipmentsCountSubscript, TypeFacedTextView startBtn,
        TypeFacedTextView subtitleTv, TypeFacedTextView titleTv,
        TypeFacedTextView totalShipmentsContentCount,
        TypeFacedTextView totalShipmentsContentCountSubscript) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBorder = buttonBorder;
        this.selectedShipmentsCount = selectedShipmentsCount;
        this.selectedShipmentsCountSubscript = selectedShipmentsCountSubscript;
        this.startBtn = startBtn;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.totalShipmentsContentCount = totalShipmentsContentCount;
        this.totalShipmentsContentCountSubscript = totalShipmentsContentCountSubscript;
    }

    /**
     * Abstract so the concrete binding can also mark itself dirty and schedule a rebind when the
     * view model changes.
     */
    public abstract void setViewModel(@Nullable NorneVelViewModel viewModel);

    @Nullable
    public NorneVelViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShipmentsIncomingNorneVelFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, so callers need no component of their
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShipmentsIncomingNorneVelFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShipmentsIncomingNorneVelFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast holds only while the layout resource maps to a subclass of this type; passing
        // attachToRoot true also adds the new view under root.
        return ((ShipmentsIncomingNorneVelFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_select_notices_fragment, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ShipmentsIncomingNorneVelFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        return ((ShipmentsIncomingNorneVelFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_select_notices_fragment, null, false, component));
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ShipmentsIncomingNorneVelFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShipmentsIncomingNorneVelFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ShipmentsIncomingNorneVelFragmentBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_select_notices_fragment);
    }
}
