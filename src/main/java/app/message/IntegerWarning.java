package app.message;

import app.resource.ids.StringResourceIds;

/**
 * Warning message displaying an integer value
 *
 * @param code Numeric value carried as the payload of the warning
 */
public final class IntegerWarning extends MessageBarItem.MessageWithValue {
    public IntegerWarning(int code) {
        // Mask 8 keeps code as the payload and supplies an empty subordinateTo list.
        super(MessageBarItem.Severity.WARNING, StringResourceIds.integer_warning, code, null, 8, null);
    }
}
