package app.message;

/**
 * Base class for messages that carry an optional payload
 */
public abstract class AbstractValueMessage extends MessageBarItem.MessageWithValue {
    protected AbstractValueMessage() {
        // Subclasses get value 0 and no payload from this constructor.
        super(null, 0, null, null);
    }
}
