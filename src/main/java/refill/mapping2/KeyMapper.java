/*
 * Converts an OffsiteActionType to and from its string code, passing null through unchanged in
 * both directions.
 */
package refill.mapping2;

import app.offsite.OffsiteActionType;

public final class KeyMapper {
    public final String toKey(OffsiteActionType actionType) {
        if (actionType != null) {
            return actionType.getCode();
        }
        return null;
    }

    public final OffsiteActionType fromKey(String key) {
        if (key != null) {
            return OffsiteActionType.Companion.fromCode(key);
        }
        return null;
    }
}
