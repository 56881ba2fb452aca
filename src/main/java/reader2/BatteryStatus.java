package reader2;

/**
 * Snapshot of the current battery level and charging state.
 *
 */
public class BatteryStatus {

    /**
     * Represents the current charging state of the reader.
     */
    public static enum ChargingState {
        /** Reader is not currently charging. */
        NotCharging,

        /** Reader is charging wirelessly. */
        ChargingWireless,

        /** Reader is charging via USB. */
        ChargingUsb,

        /** Charging error. */
        Error
    }

    private final ChargingState state;
    /**
     * Stored as given with no range check, so do not assume 0 to 100.
     */
    private final int level;

    /**
     * Neither argument is checked, so state may be null.
     */
    public BatteryStatus(ChargingState state, int level) {
        this.state = state;
        this.level = level;
    }

    public ChargingState getState() {
        return this.state;
    }

    public int getLevel() {
        return this.level;
    }
}
