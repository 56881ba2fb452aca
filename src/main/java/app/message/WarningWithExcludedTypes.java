package app.message;

import kotlin.collections.CollectionsKt;

import app.resource.ids.StringResourceIds;

/**
 * Represents a warning message that specifies related types in its subordinateTo list.
 *
 * The subordinateTo list holds PrinterNameWarning and CriticalAlert.
 */
public final class WarningWithExcludedTypes extends MessageBarItem.MessageWithValue {
    public WarningWithExcludedTypes() {
        // Subordinate to both PrinterNameWarning and CriticalAlert; mask 4 only clears the
        // payload, so this list is kept.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.warning_with_excluded_types, null, CollectionsKt.listOf(new Class[]{PrinterNameWarning.class, CriticalAlert.class}), 4, null);
    }
}
