package app.message;

import kotlin.jvm.internal.Intrinsics;

import app.resource.ids.StringResourceIds;

/**
 * Informational message carrying a printer name
 *
 * @property printerName Name of the printer shown in the message
 */
public final class PrinterNameWarning extends MessageBarItem.MessageWithValue {
    public PrinterNameWarning(String printerName) {
        // printerName becomes the payload, and mask 8 keeps it while supplying an empty
        // subordinateTo list.
        super(MessageBarItem.Severity.INFO, StringResourceIds.printer_name_warning, printerName, null, 8, null);
        Intrinsics.checkNotNullParameter(printerName, "printerName");
    }
}
