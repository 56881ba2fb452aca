/*
 * Adapts a scanner firmware update event to the ProgressReport interface, so consumers can track a
 * firmware session without the scanner SDK types. getStatus and getCurrent both switch on the
 * event type. A session start reports progress 0 and a session end reports the maximum record
 * count, so at completion the current value equals the total. Equality and hash code delegate
 * entirely to the wrapped event.
 */
package app.rfid3;

import kotlin.jvm.internal.Intrinsics;

import com.zebra.scannercontrol.DCSSDKDefs;
import com.zebra.scannercontrol.FirmwareUpdateEvent;

import reader2.ProgressReport;
import reader2.SessionStatus;

final class FirmwareStatus implements ProgressReport {

    private final FirmwareUpdateEvent event;

    public FirmwareStatus(final FirmwareUpdateEvent firmwareUpdateEvent) {
        Intrinsics.checkNotNullParameter(firmwareUpdateEvent, "firmwareUpdateEvent");
        this.event = firmwareUpdateEvent;
    }

    @Override
    public SessionStatus getStatus() {
        final DCSSDKDefs.DCSSDK_FU_EVENT_TYPE eventType = this.event.getEventType();
        if (eventType == null) {
            // With no event type there is no status to report, so callers must handle null.
            return null;
        }
        switch (eventType) {
            case SCANNER_UF_SESS_START:
                return SessionStatus.Started;
            case SCANNER_UF_SESS_END:
                return SessionStatus.Complete;
            case SCANNER_UF_DL_PROGRESS:
                return SessionStatus.InProgress;
            default:
                // Any event type other than start, end or download progress maps to no status.
                return null;
        }
    }

    @Override
    public int getCurrent() {
        final DCSSDKDefs.DCSSDK_FU_EVENT_TYPE eventType = this.event.getEventType();
        if (eventType == null) {
            // Without an event type, the event's own record counter is the best value available.
            return this.event.getCurrentRecord();
        }
        switch (eventType) {
            case SCANNER_UF_SESS_START:
                // A session start forces progress to 0, whatever record count the event carries.
                return 0;
            case SCANNER_UF_SESS_END:
                // Completion reports the maximum as current: for 500 max records, both getCurrent
                // and getTotal return 500.
                return this.event.getMaxRecords();
            default:
                return this.event.getCurrentRecord();
        }
    }

    @Override
    public int getTotal() {
        return this.event.getMaxRecords();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirmwareStatus)) {
            return false;
        }
        final FirmwareStatus that = (FirmwareStatus) o;
        if (!Intrinsics.areEqual(this.event, that.event)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public String toString() {
        return "FirmwareStatus(firmwareUpdateEvent=" + this.event + ")";
    }
}
