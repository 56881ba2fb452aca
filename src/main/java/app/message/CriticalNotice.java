package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Critical notice displayed in the message bar
 */
public final class CriticalNotice extends MessageBarItem.MessageWithValue {
    public CriticalNotice() {
        // Mask 12 gives this notice no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.CRITICAL, StringResourceIds.critical_notice, null, null, 12, null);
    }
}
