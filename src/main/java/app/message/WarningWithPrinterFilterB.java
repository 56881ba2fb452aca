/*
 * Warning item with a fixed string resource, subordinate to WarningWithPrinterFilter.
 */
package app.message;

import kotlin.collections.CollectionsKt;

import app.resource.ids.StringResourceIds;

/**
 * Warning item that is subordinate to WarningWithPrinterFilter
 */
public final class WarningWithPrinterFilterB extends MessageBarItem.MessageWithValue {
    public WarningWithPrinterFilterB() {
        // Mask 4 defaults only the payload to null; the subordinateTo list is given explicitly.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.warning_with_printer_filter_b, null, CollectionsKt.listOf(WarningWithPrinterFilter.class), 4, null);
    }
}
