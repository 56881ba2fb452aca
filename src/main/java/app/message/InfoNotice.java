package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Informational notice displayed in the message bar
 */
public final class InfoNotice extends MessageBarItem.MessageWithValue {
    public InfoNotice() {
        // Mask 12 leaves this notice with no payload and no subordinate types.
        super(MessageBarItem.Severity.INFO, StringResourceIds.info_notice, null, null, 12, null);
    }
}
