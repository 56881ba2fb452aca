package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Critical message displayed in the message bar
 */
public final class CriticalAlert extends MessageBarItem.MessageWithValue {
    public CriticalAlert() {
        // Mask 12 gives this alert no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.CRITICAL, StringResourceIds.critical_alert, null, null, 12, null);
    }
}
