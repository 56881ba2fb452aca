package app.message;

/**
 * Base class for messages carrying a resource code and payload
 */
public abstract class AbstractNoticeMessage extends MessageBarItem.MessageWithValue {
    protected AbstractNoticeMessage() {
        // Subclasses get value 0 and no payload from this constructor.
        super(null, 0, null, null);
    }
}
