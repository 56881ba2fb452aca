package app.message;

import app.resource.ids.LayoutResourceIds;

/**
 * Warning message containing count information
 *
 * @param count Numeric count value displayed in the message
 */
public final class CountWarning extends MessageBarItem.MessageWithCounts {
    public CountWarning(int count) {
        // Mask 8 supplies an empty subordinateTo list, and count is stored as given.
        super(MessageBarItem.Severity.WARNING, LayoutResourceIds.count_warning, count, null, 8, null);
    }
}
