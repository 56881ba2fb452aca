package app.message;

import kotlin.collections.CollectionsKt;

/**
 * Warning with a given message code that is subordinate to WarningPrinterNotice
 */
public final class WarningWithPrinterFilter extends MessageBarItem.MessageWithValue {
    public WarningWithPrinterFilter(int code) {
        // code becomes the value, mask 4 clears the payload, and the item stays subordinate to
        // WarningPrinterNotice.
        super(MessageBarItem.Severity.WARNING, code, null, CollectionsKt.listOf(WarningPrinterNotice.class), 4, null);
    }
}
