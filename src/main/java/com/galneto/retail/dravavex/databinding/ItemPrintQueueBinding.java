/*
 * Declares the binding for the print queue item layout, exposing its three text views and the
 * variables a concrete subclass binds: date, listener, print job, status, status color and select
 * mode. Getters return the stored fields. Setters are abstract so the subclass can mark each
 * change dirty and schedule a rebind. The static inflate and bind factories resolve
 * R.layout.item_print_queue, and the overloads without a component pass DataBindingUtil's default
 * component to the component-taking ones.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printqueue.PrintQueueItemListener;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemPrintQueueBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView itemPrintStationQueueArticle;

    @NonNull
    public final TypeFacedTextView itemPrintStationQueueDate;

    @NonNull
    public final TypeFacedTextView itemPrintStationQueueStatus;

    /**
     * The protected fields below are written only through the subclass setters and read during
     * binding or in the click callbacks.
     */
    protected String date;

    protected PrintQueueItemListener listener;

    protected PrintJob printJob;

    /**
     * A string resource id. The implementation shows status text only when this is greater than 0.
     */
    protected int printJobStatus;

    /**
     * A color resource id. Values of 0 or less make the implementation set text color 0.
     */
    protected int printJobStatusColor;

    /**
     * Decides whether a tap changes the selection or reports the job, and blocks long-press
     * selection start while true.
     */
    protected boolean selectMode;

    /**
     * The subclass passes in the views it collected from the inflated layout. The local field
     * count is the number of observable fields tracked by the base class.
     */
    protected ItemPrintQueueBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TypeFacedTextView itemPrintStationQueueArticle,
        TypeFacedTextView itemPrintStationQueueDate, TypeFacedTextView itemPrintStationQueueStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPrintStationQueueArticle = itemPrintStationQueueArticle;
        this.itemPrintStationQueueDate = itemPrintStationQueueDate;
        this.itemPrintStationQueueStatus = itemPrintStationQueueStatus;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public PrintQueueItemListener getListener() {
        return listener;
    }

    @Nullable
    public PrintJob getPrintJob() {
        return printJob;
    }

    public int getPrintJobStatus() {
        return printJobStatus;
    }

    public int getPrintJobStatusColor() {
        return printJobStatusColor;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public abstract void setDate(@Nullable String date);

    public abstract void setListener(@Nullable PrintQueueItemListener listener);

    public abstract void setPrintJob(@Nullable PrintJob printJob);

    public abstract void setPrintJobStatus(int printJobStatus);

    public abstract void setPrintJobStatusColor(int printJobStatusColor);

    public abstract void setSelectMode(boolean selectMode);

    @NonNull
    public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The three-argument form decides whether the new row is attached to root right away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPrintQueueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the layout and returns its binding, which is cast to this type.
        return (ItemPrintQueueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_print_queue, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must add the root view to a container itself.
        return (ItemPrintQueueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_print_queue, null, false, component);
    }

    @Deprecated
    public static ItemPrintQueueBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_print_queue, and returns the binding for it.
        return (ItemPrintQueueBinding)ViewDataBinding.bind(component, view, R.layout.item_print_queue);
    }
}
