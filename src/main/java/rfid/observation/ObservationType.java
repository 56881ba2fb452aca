/*
 * Four observation kinds. Each constant carries a label equal to its own name, so getLabel returns
 * the same text as name() for every constant. entries holds the constants as a list.
 */
package rfid.observation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ObservationType {
    INCOMING_SHIPMENT("INCOMING_SHIPMENT"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String label;

    ObservationType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
