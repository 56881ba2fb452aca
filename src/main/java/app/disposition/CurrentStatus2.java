/*
 * Immutable snapshot of one EPC's state at a location: its EPCIS disposition, the display status
 * assigned to it and a timestamp string. All five fields must be non-null, and all take part in
 * equals and hashCode, so two snapshots that differ only in timestamp are unequal.
 * StatusAssignment variants carry one of these as their current state.
 */
package app.disposition;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.EPCIS;

public final class CurrentStatus2 {
    private final String epcUri;
    private final String locationId;
    private final EPCIS.Disposition currentDisposition;
    private final DisplayStatus currentAssignedStatus;
    private final String timestamp;

    /**
     * Each null check throws before any field is set and names the parameter that was null.
     */
    public CurrentStatus2(String epcUri, String locationId, EPCIS.Disposition currentDisposition, DisplayStatus currentAssignedStatus, String timestamp) {
        Intrinsics.checkNotNullParameter(epcUri, "epcUri");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(currentDisposition, "currentDisposition");
        Intrinsics.checkNotNullParameter(currentAssignedStatus, "currentAssignedStatus");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.epcUri = epcUri;
        this.locationId = locationId;
        this.currentDisposition = currentDisposition;
        this.currentAssignedStatus = currentAssignedStatus;
        this.timestamp = timestamp;
    }

    public final DisplayStatus getCurrentAssignedStatus() {
        return this.currentAssignedStatus;
    }

    public final EPCIS.Disposition getCurrentDisposition() {
        return this.currentDisposition;
    }

    public final String getEpcUri() {
        return this.epcUri;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentStatus2)) {
            return false;
        }
        CurrentStatus2 currentStatus2 = (CurrentStatus2) other;
        if (!Intrinsics.areEqual(this.epcUri, currentStatus2.epcUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, currentStatus2.locationId)) {
            return false;
        }
        // DisplayStatus is an enum, so reference comparison gives the same answer as equals; the
        // disposition is also compared by reference.
        if (this.currentDisposition != currentStatus2.currentDisposition) {
            return false;
        }
        if (this.currentAssignedStatus != currentStatus2.currentAssignedStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, currentStatus2.timestamp)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier hash over the same five fields that equals uses, in the same
        // order. No null guards are needed because the constructor rejects nulls, and int overflow
        // simply wraps.
        return (((((((this.epcUri.hashCode() * 31) + this.locationId.hashCode()) * 31) + this.currentDisposition.hashCode()) * 31) + this.currentAssignedStatus.hashCode()) * 31) + this.timestamp.hashCode();
    }

    public String toString() {
        // The printed label is CurrentStatus, not the class name, which matters when searching
        // logs.
        return "CurrentStatus(epcUri=" + this.epcUri + ", locationId=" + this.locationId + ", currentDisposition=" + this.currentDisposition + ", currentAssignedStatus=" + this.currentAssignedStatus + ", timestamp=" + this.timestamp + ")";
    }
}
