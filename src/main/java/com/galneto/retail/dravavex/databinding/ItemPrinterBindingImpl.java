/*
 * Binds an item_printer row. Each setter records its value, sets a dirty bit and asks for a
 * rebind, and executeBindings later reads the bits to redraw only the affected views. The printer
 * drives the name, address and port texts, and the printer together with the connecting printer
 * drives the progress bar, while the icon drives the image. A click on the row root goes through
 * one callback that, at click time, hands the current printer to the current listener. The
 * constructor's full invalidation makes the first pass fill every view and install that click
 * handler.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class ItemPrinterBindingImpl extends ItemPrinterBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Only the info layout is found by id;
     * mapBindings locates the other slots from the layout itself.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_printer_info_ll, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings fills an array of 7 views. Slot 0 is the root, slots 1 to 5 are the image, name,
     * address, port and progress views, and slot 6 is the info layout.
     */
    public ItemPrinterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPrinterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once mapBindings has located the views, their tags are cleared, and setRootTag links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        this.viewPrinterAddressTv.setTag(null);
        this.viewPrinterConnectingProgress.setTag(null);
        this.viewPrinterIv.setTag(null);
        this.viewPrinterNameTv.setTag(null);
        this.viewPrinterPortTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // This has to run after the callback exists, because the first executeBindings pass
        // installs mCallback3 on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set, but every mask in executeBindings includes it, so
                // the next pass refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any setter or invalidation has marked changes that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        if (93 == variableId) {
            setPrinterIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.status.printer.select.PrinterAdapter.Listener) variable);
        }
        else if (92 == variableId) {
            setPrinter((com.galneto.retail.dravavex.printer.RfidPrinter) variable);
        }
        else if (23 == variableId) {
            setConnecting((com.galneto.retail.dravavex.printer.RfidPrinter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock shared with
     * executeBindings, notify property observers, then request a rebind.
     */
    @Override
    public void setPrinterIcon(@Nullable android.graphics.drawable.Drawable PrinterIcon) {
        this.mPrinterIcon = PrinterIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests the listener bit, so changing the listener redraws nothing.
     * The new listener still takes effect because the click callback reads mListener when the row
     * is clicked.
     */
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.status.printer.select.PrinterAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPrinter(@Nullable com.galneto.retail.dravavex.printer.RfidPrinter Printer) {
        this.mPrinter = Printer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setConnecting(@Nullable com.galneto.retail.dravavex.printer.RfidPrinter Connecting) {
        this.mConnecting = Connecting;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks its change for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable printerIcon = mPrinterIcon;
        RfidPrinter printer = mPrinter;
        RfidPrinter connecting = mConnecting;
        String printerAddress = null;
        String printerPortString = null;
        String printerName = null;
        boolean printerEqualsConnecting = false;

        // 0x1c covers the printer, connecting and initial bits, because the progress depends on
        // both values. The texts depend only on the printer, which is 0x14.
        if ((dirtyFlags & 0x1cL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                int printerPort = 0;
                if (printer != null) {
                    printerAddress = printer.getAddress();
                    printerPort = printer.getPort();
                    printerName = printer.getName();
                }
                // With no printer the port stays 0. Example: for a null printer, the name and
                // address become null and the port text reads "0".
                printerPortString = String.valueOf(printerPort);
            }
            // the progress shows while this row's printer is the one being connected
            if (printer != null) {
                // This is skipped for a null printer, so a row without a printer never shows
                // progress. A null connecting printer is passed to equals, which returns false
                // under the equals contract.
                printerEqualsConnecting = printer.equals(connecting);
            }
        }
        // The click handler is installed only on the initial pass, and it needs no reinstalling
        // because mCallback3 is final.
        if ((dirtyFlags & 0x10L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(mboundView0, mCallback3);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(viewPrinterAddressTv, printerAddress);
            TextViewBindingAdapter.setText(viewPrinterNameTv, printerName);
            TextViewBindingAdapter.setText(viewPrinterPortTv, printerPortString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            GenericBindingAdapter.isVisible(viewPrinterConnectingProgress, printerEqualsConnecting);
        }
        // 0x11 covers the icon bit and the initial bit, so the image is set on the first pass even
        // when no icon was given.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setImageDrawable(viewPrinterIv, printerIcon);
        }
    }

    /**
     * mListener and mPrinter are read at click time, so the listener receives whatever printer the
     * row holds when tapped, which may be null. With no listener, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // callback receiver
        com.galneto.retail.dravavex.status.printer.select.PrinterAdapter.Listener listener = mListener;
        // callback arg0
        com.galneto.retail.dravavex.printer.RfidPrinter printer = mPrinter;
        // listener is not null
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onSelectPrinter(printer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): printerIcon
        flag 1 (0x2L): listener
        flag 2 (0x4L): printer
        flag 3 (0x8L): connecting
        flag 4 (0x10L): null
    flag mapping end*/
}
