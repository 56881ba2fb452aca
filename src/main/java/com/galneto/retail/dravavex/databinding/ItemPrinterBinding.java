/*
 * Holds typed references to the views of the item_printer row layout together with the four values
 * bound into it: the printer shown, the printer currently being connected, a selection listener
 * and an icon. Callers get an instance from bind on an existing row view or from one of the
 * inflate overloads, then push values through the abstract setters. A subclass stores each value
 * in the protected fields that the getters return and refreshes the views from them.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.status.printer.select.PrinterAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemPrinterBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView viewPrinterAddressTv;

    @NonNull
    public final ProgressBar viewPrinterConnectingProgress;

    @NonNull
    public final LinearLayout viewPrinterInfoLl;

    @NonNull
    public final ImageView viewPrinterIv;

    @NonNull
    public final TypeFacedTextView viewPrinterNameTv;

    @NonNull
    public final TypeFacedTextView viewPrinterPortTv;

    /**
     * Compared with mPrinter to decide whether this row shows its connecting progress, so only the
     * row whose printer equals this value shows it.
     */
    protected RfidPrinter mConnecting;

    /**
     * Receives the row's printer when the row is clicked.
     */
    protected PrinterAdapter.Listener mListener;

    protected RfidPrinter mPrinter;

    protected Drawable mPrinterIcon;

    /**
     * The view arguments arrive already located in the inflated layout, and each is stored
     * unchanged in its public final field, so the references stay fixed for the binding's
     * lifetime.
     */
    protected ItemPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypeFacedTextView viewPrinterAddressTv, ProgressBar viewPrinterConnectingProgress,
        LinearLayout viewPrinterInfoLl, ImageView viewPrinterIv, TypeFacedTextView viewPrinterNameTv,
        TypeFacedTextView viewPrinterPortTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPrinterAddressTv = viewPrinterAddressTv;
        this.viewPrinterConnectingProgress = viewPrinterConnectingProgress;
        this.viewPrinterInfoLl = viewPrinterInfoLl;
        this.viewPrinterIv = viewPrinterIv;
        this.viewPrinterNameTv = viewPrinterNameTv;
        this.viewPrinterPortTv = viewPrinterPortTv;
    }

    /**
     * Implementations store the value and schedule a rebind, so the views change only when
     * bindings next execute, not within this call.
     */
    public abstract void setConnecting(@Nullable RfidPrinter connecting);

    @Nullable
    public RfidPrinter getConnecting() {
        return mConnecting;
    }

    @Nullable
    public PrinterAdapter.Listener getListener() {
        return mListener;
    }

    @Nullable
    public RfidPrinter getPrinter() {
        return mPrinter;
    }

    @Nullable
    public Drawable getPrinterIcon() {
        return mPrinterIcon;
    }

    /**
     * Uses the default binding component, and the view must be the root of an item_printer layout
     * because the result is cast to this type.
     */
    public static ItemPrinterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row is not added to
     * it, which is the usual choice inside a list adapter.
     */
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setListener(@Nullable PrinterAdapter.Listener listener);

    public abstract void setPrinter(@Nullable RfidPrinter printer);

    public abstract void setPrinterIcon(@Nullable Drawable printerIcon);

    @Deprecated
    public static ItemPrinterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPrinterBinding) ViewDataBinding.bind(component, view, R.layout.item_printer);
    }

    @Deprecated
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPrinterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_printer, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and is not attached.
     */
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemPrinterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_printer, null, false, component);
    }
}
