package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Warning-severity message item displayed by the message bar
 */
public final class CriticalWarning extends MessageBarItem.MessageWithValue {
    public CriticalWarning() {
        // Mask 12 gives this warning no payload and an empty subordinateTo list.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.critical_warning, null, null, 12, null);
    }
}
