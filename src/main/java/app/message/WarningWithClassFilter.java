/*
 * Warning item with a fixed string resource, subordinate to PrinterOfflineWarning.
 */
package app.message;

import kotlin.collections.CollectionsKt;

import app.resource.ids.StringResourceIds;

/**
 * Warning message that is subordinate to PrinterOfflineWarning
 */
public final class WarningWithClassFilter extends MessageBarItem.MessageWithValue {
    public WarningWithClassFilter() {
        // Mask 4 defaults only the payload to null; the subordinateTo list is given explicitly.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.warning_with_class_filter, null, CollectionsKt.listOf(PrinterOfflineWarning.class), 4, null);
    }
}
