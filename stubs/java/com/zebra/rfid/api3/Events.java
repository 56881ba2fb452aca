// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** Which events the reader reports, and to whom. */
public class Events extends IEvents {
    private final java.util.List<RfidEventsListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean tagReadEvent;
    private boolean attachTagData;
    private boolean handheldEvent;
    private boolean batteryEvent;

    public static class BatteryData extends IEvents.BatteryData {
        public BatteryData(int level, boolean charging) {
            super(level, charging);
        }
    }

    public void addEventsListener(RfidEventsListener listener) throws InvalidUsageException, OperationFailureException {
        listeners.add(listener);
    }

    public void removeEventsListener(RfidEventsListener listener) throws InvalidUsageException, OperationFailureException {
        listeners.remove(listener);
    }

    public void setTagReadEvent(boolean enable) {
        tagReadEvent = enable;
    }

    public void setAttachTagDataWithReadEvent(boolean enable) {
        attachTagData = enable;
    }

    public void setInventoryStartEvent(boolean enable) {
    }

    public void setInventoryStopEvent(boolean enable) {
    }

    public void setOperationEndSummaryEvent(boolean enable) {
    }

    public void setHandheldEvent(boolean enable) {
        handheldEvent = enable;
    }

    public void setBatteryEvent(boolean enable) {
        batteryEvent = enable;
    }

    public void setPowerEvent(boolean enable) {
    }

    public void setBufferFullWarningEvent(boolean enable) {
    }

    public void setBufferFullEvent(boolean enable) {
    }

    public void setReaderDisconnectEvent(boolean enable) {
    }

    public void setReaderExceptionEvent(boolean enable) {
    }

    public void setTemperatureAlarmEvent(boolean enable) {
    }

    /** Tells the listeners that the trigger was pressed or released, when handheld events are on. */
    void triggerChanged(Object reader, HANDHELD_TRIGGER_EVENT_TYPE type) {
        if (handheldEvent) {
            statusChanged(reader, new StatusEventData(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT, null, new HandheldTriggerEventData(type)));
        }
    }

    /** Tells the listeners the battery's level and whether it charges, when battery events are on. */
    void batteryChanged(Object reader, BatteryData battery) {
        if (batteryEvent) {
            statusChanged(reader, new StatusEventData(STATUS_EVENT_TYPE.BATTERY_EVENT, battery, new HandheldTriggerEventData(null)));
        }
    }

    private void statusChanged(Object reader, StatusEventData data) {
        RfidStatusEvents event = new RfidStatusEvents(reader, data);
        for (RfidEventsListener listener : listeners) {
            listener.eventStatusNotify(event);
        }
    }

    /** Tells the listeners of a read, when read events are on. */
    void tagRead(Object reader, TagData tag) {
        if (!tagReadEvent) {
            return;
        }
        RfidReadEvents event = new RfidReadEvents(reader, new ReadEventData(attachTagData ? tag : null));
        for (RfidEventsListener listener : listeners) {
            listener.eventReadNotify(event);
        }
    }
}
