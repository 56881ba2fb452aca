/*
 * Binds a printer-status layout to six values (name, listener, printer, status text, image and
 * label chip) and sends clicks on four views to the listener. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits
 * and updates only the views whose masks overlap them. Bit 0x40 means a full refresh:
 * invalidateAll sets it, every mask in executeBindings includes it, and only that bit attaches the
 * click handlers. Each click goes through a numbered OnClickListener back into
 * _internalCallbackOnClick, which reads the listener at the moment of the click.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback Listener interface lets each numbered OnClickListener built in the
 * constructor hand its clicks back to this object by id.
 */
public class FragmentStatusRfidprinterBindingImpl extends FragmentStatusRfidprinterBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookups are null, so mapBindings gets no included layouts and no extra id-only
        // views to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView printerNameText;
    @NonNull
    private final android.widget.LinearLayout connectionLayout;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView addressText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView portText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView statusText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView labelTitleText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView labelChipText;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Callback ids: 1 is the printer image, 2 is select printer, 3 is disconnect and 4 is print
     * queue. The number each object carries picks its case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public FragmentStatusRfidprinterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, indices 0 to 11, and the private constructor reads
        // each slot exactly once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStatusRfidprinterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10, 11 and 9 go to the parent constructor in that order. The 0 is the count of
        // observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its tag cleared once the binding holds a direct reference to it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.printerNameText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.printerNameText.setTag(null);
        this.connectionLayout = (android.widget.LinearLayout) bindings[3];
        this.connectionLayout.setTag(null);
        this.addressText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.addressText.setTag(null);
        this.portText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.portText.setTag(null);
        this.statusText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6];
        this.statusText.setTag(null);
        this.labelTitleText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7];
        this.labelTitleText.setTag(null);
        this.labelChipText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8];
        this.labelChipText.setTag(null);
        // These three fields are inherited; the parent constructor assigned them from slots 9 to
        // 11.
        this.statusDisconnectPrinter.setTag(null);
        this.statusPrintQueue.setTag(null);
        this.statusSelectPrinter.setTag(null);
        // Records this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs last because the rebind it requests touches every view and callback assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x40 appears in every mask in
                // executeBindings, so the next pass rewrites all views regardless of other bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a lone 0x2 from setListener, reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id it does not know instead of throwing. Each known id is the same
        // one its setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (96 == variableId) {
            setPrinterName((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.Listener) variable);
        }
        else if (92 == variableId) {
            setPrinter((com.galneto.retail.dravavex.printer.RfidPrinter) variable);
        }
        else if (97 == variableId) {
            setPrinterStatus((java.lang.String) variable);
        }
        else if (94 == variableId) {
            setPrinterImage((android.graphics.drawable.Drawable) variable);
        }
        else if (95 == variableId) {
            setPrinterLabelChip((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrinterName(@Nullable java.lang.String PrinterName) {
        // The field is written before its bit is set under the lock, so any pass that later sees
        // the bit also reads the new value.
        this.printerName = PrinterName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.Listener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No branch in executeBindings tests 0x2. The click cases read this.listener directly
            // when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPrinter(@Nullable com.galneto.retail.dravavex.printer.RfidPrinter Printer) {
        this.printer = Printer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setPrinterStatus(@Nullable java.lang.String PrinterStatus) {
        this.printerStatus = PrinterStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setPrinterImage(@Nullable android.graphics.drawable.Drawable PrinterImage) {
        this.printerImage = PrinterImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setPrinterLabelChip(@Nullable java.lang.String PrinterLabelChip) {
        this.printerLabelChip = PrinterLabelChip;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setter that runs after the copy
        // leaves its bit set for the next pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String printerName = this.printerName;
        com.galneto.retail.dravavex.printer.RfidPrinterParameters printer = this.printer;
        java.lang.String printerStatus = this.printerStatus;
        android.graphics.drawable.Drawable printerImage = this.printerImage;
        java.lang.String printerLabelChip = this.printerLabelChip;
        java.lang.String portPrinterGetPortJavaLangString = null;
        boolean printerEQRfidPrinterNONE = false;
        boolean printerNERfidPrinterNONE = false;
        boolean printerLabelChipJavaLangObjectNull = false;
        java.lang.String addressPrinterGetAddressJavaLangString = null;

        // Runs when the printer bit 0x4 or the full-refresh bit 0x40 is set; the address, port and
        // visibility values are all derived here.
        if ((dirtyFlags & 0x44L) != 0) {

            // read (printer == RfidPrinter.NONE)
            printerEQRfidPrinterNONE = (printer == com.galneto.retail.dravavex.printer.RfidPrinter.NONE);
            // read (printer != RfidPrinter.NONE)
            printerNERfidPrinterNONE = (printer != com.galneto.retail.dravavex.printer.RfidPrinter.NONE);

            // a missing printer shows port 0
            int port = 0;
            // With a null printer the address stays null and the port text becomes "0". A printer
            // whose port is 1234 gives "1234".
            if (printer != null) {
                // read printer.address
                addressPrinterGetAddressJavaLangString = printer.getAddress();
                // read printer.port
                port = printer.getPort();
            }
            // read String.valueOf(printer.port)
            portPrinterGetPortJavaLangString = java.lang.String.valueOf(port);
        }

        // A null label chip gives false, which later hides both the label title and the chip.
        if ((dirtyFlags & 0x60L) != 0) {

            // read printerLabelChip != null
            printerLabelChipJavaLangObjectNull = (printerLabelChip) != (null);
        }
        // The image is set only when the image bit 0x10 or bit 0x40 is set.
        if ((dirtyFlags & 0x50L) != 0) {

            com.galneto.retail.dravavex.refill.BindingAdapters.setImageDrawable(this.mboundView1, printerImage);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The image, the connection row and the disconnect button share one flag, and the
            // select button gets its opposite. For any printer value, disconnect and select
            // therefore receive opposite visibility values.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView1, printerNERfidPrinterNONE);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.connectionLayout, printerNERfidPrinterNONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressPrinterGetAddressJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.portText, portPrinterGetPortJavaLangString);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.statusDisconnectPrinter, printerNERfidPrinterNONE);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.statusSelectPrinter, printerEQRfidPrinterNONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Handlers are attached only on a full refresh; the callback fields are final, so
            // later passes never need to attach them again.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView1, this.mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.statusDisconnectPrinter, this.mCallback3);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.statusPrintQueue, this.mCallback4);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.statusSelectPrinter, this.mCallback2);
        }
        // Example: after only setPrinterName, dirtyFlags is 0x1. 0x1 & 0x41 is nonzero, so this
        // branch runs, while the 0x44, 0x60, 0x50, 0x48 and 0x40 branches all give zero and are
        // skipped.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printerNameText, printerName);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, printerStatus);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The chip text is set even when it is null; the title and chip visibility both follow
            // the same null check.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.labelTitleText, printerLabelChipJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelChipText, printerLabelChip);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.labelChipText, printerLabelChipJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to that OnClickListener in the constructor; an id with no
        // case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                // The listener is copied into a local first, so a concurrent setListener cannot
                // change it between the null check and the call. With no listener the click is
                // ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onPrinterImageClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener
                com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onPrintQueueClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onSelectPrinterClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onDisconnectPrinterClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): printerName
        flag 1 (0x2L): listener
        flag 2 (0x4L): printer
        flag 3 (0x8L): printerStatus
        flag 4 (0x10L): printerImage
        flag 5 (0x20L): printerLabelChip
        flag 6 (0x40L): null
    flag mapping end*/
}
