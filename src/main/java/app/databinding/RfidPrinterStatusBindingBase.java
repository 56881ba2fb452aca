/*
 * Abstract base for the RFID printer status layout. It holds the reconnect, write-tag and read-tag
 * buttons and six variables: presenter callbacks, printer, icon, subtitle, title and address. The
 * variables are written only through abstract setters that a subclass implements. inflate inflates
 * fragment_status_rfidprinter and returns the binding the mapper creates for it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.status.RfidPrinterStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIdsBlockOne;

/**
 * Base of the RFID printer status binding (layout fragment_status_rfidprinter): the three buttons,
 * the variables and their setters, which {@link RfidPrinterStatusBinding} implements.
 */
public abstract class RfidPrinterStatusBindingBase extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView reconnectButton;
    @NonNull
    public final TypeFacedTextView writeTagButton;
    @NonNull
    public final TypeFacedTextView readTagButton;

    /**
     * These six fields have no getters here, so only a subclass reads them, typically while
     * binding expressions.
     */
    protected RfidPrinterStatusFragment.RfidPrinterCallbacks presenter;
    protected RfidPrinter printer;
    protected Drawable icon;
    protected String subtitle;
    protected String title;
    protected String address;

    /**
     * The three buttons are passed in by the subclass after it has mapped the layout's views.
     */
    protected RfidPrinterStatusBindingBase(Object bindingComponent, View root, int localFieldCount,
            TypeFacedTextView reconnectButton, TypeFacedTextView writeTagButton, TypeFacedTextView readTagButton) {
        super(bindingComponent, root, localFieldCount);
        this.reconnectButton = reconnectButton;
        this.writeTagButton = writeTagButton;
        this.readTagButton = readTagButton;
    }

    public abstract void setPresenter(@Nullable RfidPrinterStatusFragment.RfidPrinterCallbacks presenter);

    public abstract void setPrinter(@Nullable RfidPrinter printer);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    public abstract void setAddress(@Nullable String address);

    @NonNull
    public static RfidPrinterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component rather than DataBindingUtil's default. The inferred
        // return type holds only if the mapper builds an RfidPrinterStatusBinding for this layout.
        return inflateInternal(inflater, ResourceIdsBlockOne.FRAGMENT_STATUS_RFIDPRINTER, root, attachToRoot, null);
    }
}
