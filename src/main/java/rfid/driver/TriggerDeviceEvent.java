package rfid.driver;

import com.galneto.retail.legacy.hal.rfid.driver.DeviceEvent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * DeviceEvent that reports the trigger being pressed or released. Equality and hash depend only on
 * the state, so any two press events are equal and interchangeable in sets or maps.
 */
public final class TriggerDeviceEvent extends DeviceEvent {
    private final TriggerState state;

    public TriggerDeviceEvent(TriggerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    public final TriggerState getState() {
        return this.state;
    }

    /**
     * The two trigger states the event can carry.
     */
    public enum TriggerState {
        PRESSED,
        RELEASED;

        private static final EnumEntries<TriggerState> ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TriggerDeviceEvent)) {
            return false;
        }
        TriggerDeviceEvent defaultTagPasswords = (TriggerDeviceEvent) other;
        if (this.state != defaultTagPasswords.state) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the enum constant's own hash.
        return this.state.hashCode();
    }

    public String toString() {
        return "TriggerDeviceEvent(state=" + this.state + ")";
    }
}
