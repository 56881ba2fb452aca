/*
 * Binds one printer row: a RelativeLayout root with an icon, three text views, a progress bar and
 * a printer-info container. executeBindings fills the title, subtitle and footer from
 * selectedPrinter's address, name and index. It shows the progress bar only when selectedPrinter
 * equals printer, and sets the icon drawable. A click on the root calls the selectedItem listener
 * with selectedPrinter. Dirty bits: 0x1 is the icon, 0x2 selectedItem, 0x4 selectedPrinter, 0x8
 * printer and 0x10 a full refresh by invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.PositionClickListener;
import app.resources.AppIds;

import com.galneto.retail.dravavex.printer.Printer;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.status.printer.select.PrinterAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class PrinterItemBinding extends PrinterSelectBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout root;
    @Nullable
    private final View.OnClickListener mCallback8;
    // value fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the info container is found by id, in slot 6. Slots 1 to 5 come from binding tags
        // and slot 0 is the root, so mapBindings allocates seven slots.
        sViewsWithIds.put(AppIds.printerInfo, 6);
    }

    public PrinterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PrinterItemBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[3], (ProgressBar) bindings[5], (LinearLayout) bindings[6]
            , (ImageView) bindings[1], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[4]);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.progress.setTag(null);
        this.iconView.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Position 1 is passed, but onItemClick does not look at the position, since the root
        // carries the only click listener.
        mCallback8 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setPrinter(@Nullable RfidPrinter printer) {
        this.printer = printer;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(@Nullable PrinterAdapter.PrinterClickListener selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setSelectedPrinter(@Nullable RfidPrinter selectedPrinter) {
        this.selectedPrinter = selectedPrinter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // selectedItem != null
        boolean selectedItemJavaLangObjectNull = false;
        // selectedItem
        PrinterAdapter.PrinterClickListener selectedItem = this.selectedItem;
        // selectedPrinter
        RfidPrinter selectedPrinter = this.selectedPrinter;


        // The listener is read at click time, so a later setSelectedItem takes effect for the next
        // click; no mask in executeBindings depends on bit 0x2. A null listener makes the click do
        // nothing, while a null selectedPrinter is passed on as it is.
        selectedItemJavaLangObjectNull = (selectedItem) != (null);
        if (selectedItemJavaLangObjectNull) {

            selectedItem.onPrinterClick(selectedPrinter);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // icon
        Drawable icon = this.icon;
        // selectedPrinter
        Printer selectedPrinter = this.selectedPrinter;
        // printer
        RfidPrinter printer = this.printer;
        // title
        String title = null;
        // subtitle
        String subtitle = null;
        // selectedPrinter.equals(printer)
        boolean progressVisible = false;
        // footer
        String footer = null;


        // Mask 0x1c covers selectedPrinter, printer and a full refresh, the inputs of the progress
        // check. The texts under mask 0x14 depend on selectedPrinter alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                int printerIndex;
                if (selectedPrinter != null) {
                    // read selectedPrinter.address
                    title = selectedPrinter.getAddress();
                    // read selectedPrinter.index
                    printerIndex = selectedPrinter.getIndex();
                    // read selectedPrinter.name
                    subtitle = selectedPrinter.getName();
                } else {
                    // With no selected printer, the title and subtitle stay null and the footer
                    // becomes "0" through String.valueOf(0).
                    printerIndex = 0;
                }
                // read String.valueOf(selectedPrinter.index)
                footer = String.valueOf(printerIndex);
            }
            if (selectedPrinter != null) {
                // read selectedPrinter.equals(printer)
                progressVisible = selectedPrinter.equals(printer);
            }
        }
        // The callback never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            ViewClickKt.setDebouncedClickListener(this.root, mCallback8);
        }
        // Example: setPrinter alone sets 0x8. Since 0x8 & 0x14 is 0 the texts stay, but 0x8 & 0x1c
        // is non-zero, so the progress visibility is recomputed.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.subtitle, subtitle);
            TextViewBindingAdapter.setText(this.footer, footer);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            ViewBindings.setVisibleIf(this.progress, progressVisible);
        }
        // Mask 0x11 is the icon bit plus a full refresh, since no other input affects the
        // drawable.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            ViewBindings.setDrawable(this.iconView, icon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which lies in every mask checked in executeBindings (0x1c, 0x14,
            // 0x10 and 0x11), so a full refresh rewrites every view.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
