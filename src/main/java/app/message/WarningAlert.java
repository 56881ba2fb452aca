/*
 * Warning item with a fixed string resource, no payload and no subordinate types.
 */
package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Warning message indicating a non-fatal issue
 */
public final class WarningAlert extends MessageBarItem.MessageWithValue {
    public WarningAlert() {
        // Mask 12 selects both defaults: null payload, empty subordinateTo.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.warning_alert, null, null, 12, null);
    }
}
