package app.message;

/**
 * Warning message that contains a count and a code
 *
 * @property count Number associated with the warning
 * @property code Numeric code identifying the warning type
 */
public final class WarningCountPair extends MessageBarItem.MessageWithCounts {
    public WarningCountPair(int count, int code) {
        // The base constructor takes code before count, and mask 8 empties subordinateTo.
        super(MessageBarItem.Severity.WARNING, code, count, null, 8, null);
    }
}
