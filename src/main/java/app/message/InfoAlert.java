package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Informational alert message displayed to the user
 */
public final class InfoAlert extends MessageBarItem.MessageWithValue {
    public InfoAlert() {
        // Mask 12 gives this alert no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.INFO, StringResourceIds.info_alert, null, null, 12, null);
    }
}
