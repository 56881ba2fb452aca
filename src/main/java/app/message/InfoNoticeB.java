package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Informational message with a string resource code
 */
public final class InfoNoticeB extends MessageBarItem.MessageWithValue {
    public InfoNoticeB() {
        // Mask 12 gives this notice no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.INFO, StringResourceIds.info_notice_b, null, null, 12, null);
    }
}
