// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The event data the reader reports. */
public class IEvents {

    public static class BatteryData {
        private final int level;
        private final boolean charging;

        public BatteryData(int level, boolean charging) {
            this.level = level;
            this.charging = charging;
        }

        public int getLevel() {
            return level;
        }

        public boolean getCharging() {
            return charging;
        }
    }

    public static class HandheldTriggerEventData {
        private final HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;

        public HandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent) {
            this.handheldEvent = handheldEvent;
        }

        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() {
            return handheldEvent;
        }
    }

    public static class StatusEventData {
        private final STATUS_EVENT_TYPE statusEventType;
        public final Events.BatteryData BatteryData;
        public final HandheldTriggerEventData HandheldTriggerEventData;

        public StatusEventData(STATUS_EVENT_TYPE statusEventType, Events.BatteryData batteryData, HandheldTriggerEventData handheldTriggerEventData) {
            this.statusEventType = statusEventType;
            this.BatteryData = batteryData;
            this.HandheldTriggerEventData = handheldTriggerEventData;
        }

        public STATUS_EVENT_TYPE getStatusEventType() {
            return statusEventType;
        }
    }

    public static class ReadEventData {
        public final TagData tagData;

        public ReadEventData(TagData tagData) {
            this.tagData = tagData;
        }
    }
}
