package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Warning message indicating that the printer is offline
 */
public final class PrinterOfflineWarning extends MessageBarItem.MessageWithValue {
    public PrinterOfflineWarning() {
        // Mask 12 gives this message no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.printer_offline_warning, null, null, 12, null);
    }
}
