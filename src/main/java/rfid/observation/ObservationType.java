package rfid.observation;

import Hk.a_2;
import Hk.b_2;

public enum ObservationType {
    INCOMING_SHIPMENT("INCOMING_SHIPMENT"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE");

    private static final a_2 entries = b_2.a(values());
    /**
     * Each label repeats its constant's name, so renaming a constant leaves its label unchanged.
     */
    private final String label;

    ObservationType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
