/*
 * Binds a printer status row with six variables: title, presenter, printer, address, icon and
 * subtitle. Each has one dirty bit, which its setter sets before requesting a rebind.
 * executeBindings snapshots the bits and updates only the views whose mask overlaps them. The
 * printer controls the visibility of the image, a LinearLayout and the reconnect and read buttons,
 * and it also supplies the address and port texts. Title, address, icon and subtitle each feed
 * their own views. Four click listeners route positions 1 to 4 through onItemClick to whichever
 * presenter is set at click time.
 */
package app.databinding;

import android.view.View;

public class RfidPrinterStatusBinding extends RfidPrinterStatusBindingBase implements app.listeners.PositionClickListener.ItemClickCallback {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, all twelve views are found through layout binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView4;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView5;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView6;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView7;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public RfidPrinterStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slots 0 to 8 become the private views below, and slots 9 to 11 go to the
        // base class as the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private RfidPrinterStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.reconnectButton.setTag(null);
        this.writeTagButton.setTag(null);
        this.readTagButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.listeners.PositionClickListener(this, 4);
        // The position numbers must match onItemClick: 1 is disconnect, 2 read tag, 3 reconnect, 4
        // write tag. executeBindings attaches them to the image and to the read, reconnect and
        // write buttons.
        mCallback2 = new app.listeners.PositionClickListener(this, 2);
        mCallback3 = new app.listeners.PositionClickListener(this, 3);
        mCallback1 = new app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is 0x40, and every mask in executeBindings includes it,
                // so the next pass refreshes every view and attaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set and the constructor narrows it to 0x40, so
            // pending bindings are reported from construction onward.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.RfidPrinterCallbacks Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // The presenter is read only in onItemClick, at click time. No mask in executeBindings
            // tests bit 0x2, so a new presenter affects the next click without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setPrinter(com.galneto.retail.dravavex.printer.RfidPrinter Printer) {
        this.printer = Printer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setAddress(java.lang.String Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Copied to a local so the null check and the call see the same presenter. A click with no
        // presenter set, or with a position outside 1 to 4, does nothing.
        com.galneto.retail.dravavex.status.RfidPrinterStatusFragment.RfidPrinterCallbacks presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
                switch(position) {
                    case 1: {
                        presenter.onDisconnect();
                        break;
                    }
                    case 2: {
                        presenter.onReadTag();
                        break;
                    }
                    case 3: {
                        presenter.onReconnect();
                        break;
                    }
                    case 4: {
                        presenter.onWriteTag();
                        break;
                    }
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step, so a setter running during the pass
        // re-marks its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        com.galneto.retail.dravavex.printer.Printer printer = this.printer;
        java.lang.String address = this.address;
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String subtitle = this.subtitle;
        java.lang.String printerAddress = null;
        boolean subtitleNotNull = false;
        boolean printerEqualsRfidPrinterNONE;
        boolean printerNotRfidPrinterNONE;
        java.lang.String printerCount;

        // Example: setPrinter sets 0x4, and 0x4 & 0x44 is nonzero, so the printer comparisons, the
        // address and the port are recomputed. 0x4 & 0x60 is zero, so the subtitle views are left
        // as they are.
        if ((dirtyFlags & 0x44L) != 0) {
                // read printer == com.galneto.retail.dravavex.printer.RfidPrinter.NONE
                printerEqualsRfidPrinterNONE = (printer) == (com.galneto.retail.dravavex.printer.RfidPrinter.NONE);
                printerNotRfidPrinterNONE = (printer) != (com.galneto.retail.dravavex.printer.RfidPrinter.NONE);
                int printerGetCount;
                // A null printer leaves the address null and the number 0. That number is turned
                // into decimal text, so port 9100 becomes "9100" and a null printer gives "0".
                if (printer != null) {
                    // read printer.address
                    printerAddress = printer.getAddress();
                    // read printer.count
                    printerGetCount = printer.getPort();
                }
                else {
                    printerGetCount = 0;
                }
                // read String.valueOf(printer.count)
                printerCount = java.lang.String.valueOf(printerGetCount);
        }
        else {
                // When the printer bit is clear these defaults are never shown, because the block
                // that writes them checks the same 0x44 mask.
                printerCount = null;
                printerEqualsRfidPrinterNONE = false;
                printerNotRfidPrinterNONE = false;
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // read subtitle != null
                subtitleNotNull = (subtitle) != (null);
        }
        // Runs on the icon bit 0x10 or a full invalidation; the new drawable replaces the image's
        // current one.
        if ((dirtyFlags & 0x50L) != 0) {
            app.bindings.list.ViewBindings.setDrawable(this.mboundView1, icon);
        }
        // Listeners depend on no variable, so they are attached only on a full invalidation. That
        // happens once after construction, and again whenever invalidateAll runs.
        if ((dirtyFlags & 0x40L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.mboundView1, mCallback1);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.reconnectButton, mCallback3);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.writeTagButton, mCallback4);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.readTagButton, mCallback2);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The image, the LinearLayout and the reconnect button show when the printer is not
            // NONE; the read button uses the opposite test.
            app.bindings.list.ViewBindings.setVisibleIf(this.mboundView1, printerNotRfidPrinterNONE);
            app.bindings.list.ViewBindings.setVisibleIf(this.mboundView3, printerNotRfidPrinterNONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, printerAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, printerCount);
            app.bindings.list.ViewBindings.setVisibleIf(this.reconnectButton, printerNotRfidPrinterNONE);
            app.bindings.list.ViewBindings.setVisibleIf(this.readTagButton, printerEqualsRfidPrinterNONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, address);
        }
        // The two subtitle views show together only when subtitle is non-null, so an empty string
        // still counts as present.
        if ((dirtyFlags & 0x60L) != 0) {
            app.bindings.list.ViewBindings.setVisibleIf(this.mboundView7, subtitleNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, subtitle);
            app.bindings.list.ViewBindings.setVisibleIf(this.mboundView8, subtitleNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): presenter
        flag 2 (0x4L): printer
        flag 3 (0x8L): address
        flag 4 (0x10L): icon
        flag 5 (0x20L): subtitle
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
