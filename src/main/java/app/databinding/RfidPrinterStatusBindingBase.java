package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.status.RfidPrinterStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base for the RFID printer status layout (fragment_status_rfidprinter): the printer's name,
 * icon, address and port, its status message, the last tag read, and the read, write and
 * reconnect buttons.
 */
public abstract class RfidPrinterStatusBindingBase extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView readTagButton;
    @NonNull
    public final TypeFacedTextView reconnectButton;
    @NonNull
    public final TypeFacedTextView writeTagButton;

    protected RfidPrinterStatusFragment.RfidPrinterCallbacks callbacks;
    protected RfidPrinter printer;
    protected Drawable icon;
    protected String title;
    protected String subtitle;
    protected String tagInfo;

    protected RfidPrinterStatusBindingBase(Object bindingComponent, View root, int localFieldCount,
        TypeFacedTextView reconnectButton, TypeFacedTextView writeTagButton, TypeFacedTextView readTagButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.reconnectButton = reconnectButton;
        this.writeTagButton = writeTagButton;
        this.readTagButton = readTagButton;
    }

    public abstract void setCallbacks(@Nullable RfidPrinterStatusFragment.RfidPrinterCallbacks callbacks);

    public abstract void setPrinter(@Nullable RfidPrinter printer);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTagInfo(@Nullable String tagInfo);

    @NonNull
    public static RfidPrinterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot
    ) {
        return inflateInternal(inflater, ResourceIdsBlockOne.FRAGMENT_STATUS_RFIDPRINTER, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
