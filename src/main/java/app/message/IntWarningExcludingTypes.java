package app.message;

import kotlin.collections.CollectionsKt;

/**
 * Warning-level bar item with a given message code.
 *
 * Subordinate types are PrinterNameWarning and CriticalAlert.
 */
public final class IntWarningExcludingTypes extends MessageBarItem.MessageWithValue {
    public IntWarningExcludingTypes(int code) {
        // code becomes the value, and mask 4 keeps both listed subordinate types.
        super(MessageBarItem.Severity.WARNING, code, null, CollectionsKt.listOf(new Class[]{PrinterNameWarning.class, CriticalAlert.class}), 4, null);
    }
}
