package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Warning message indicating an issue with the printer
 */
public final class WarningPrinterNotice extends MessageBarItem.MessageWithValue {
    public WarningPrinterNotice() {
        // Mask 12 gives this notice no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.warning_printer_notice, null, null, 12, null);
    }
}
