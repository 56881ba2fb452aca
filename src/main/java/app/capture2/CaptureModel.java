/*
 * Immutable value describing one capture: where and when it happened, what kind it was, which EPC
 * URIs it covered and which it replaced, plus an optional extra payload string. equals compares
 * all seven fields, so two models are equal only when every field matches, including list contents
 * and order.
 */
package app.capture2;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class CaptureModel {
    private final String locationId;
    private final Date startTime;
    private final Date eventTime;
    private final CaptureType type;
    private final List<String> epcUris;
    private final List<String> replacedEpcUris;
    private final String extraPayload;

    public CaptureModel(String locationId, Date startTime, Date eventTime, CaptureType type, List<String> epcUris,
            List<String> replacedEpcUris, String extraPayload) {
        this.locationId = locationId;
        this.startTime = startTime;
        this.eventTime = eventTime;
        this.type = type;
        // Both lists are stored as passed, not copied, so a caller that later changes them also
        // changes this model's equality and hash.
        this.epcUris = epcUris;
        this.replacedEpcUris = replacedEpcUris;
        this.extraPayload = extraPayload;
    }

    public final List<String> getEpcUris() {
        return epcUris;
    }

    public final Date getEventTime() {
        return eventTime;
    }

    public final String getExtraPayload() {
        return extraPayload;
    }

    public final String getLocationId() {
        return locationId;
    }

    public final List<String> getReplacedEpcUris() {
        return replacedEpcUris;
    }

    public final Date getStartTime() {
        return startTime;
    }

    public final CaptureType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaptureModel)) {
            return false;
        }
        CaptureModel other = (CaptureModel) o;
        if (!Objects.equals(locationId, other.locationId)) {
            return false;
        }
        if (!Objects.equals(startTime, other.startTime)) {
            return false;
        }
        if (!Objects.equals(eventTime, other.eventTime)) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (!Objects.equals(epcUris, other.epcUris)) {
            return false;
        }
        if (!Objects.equals(replacedEpcUris, other.replacedEpcUris)) {
            return false;
        }
        return Objects.equals(extraPayload, other.extraPayload);
    }

    @Override
    public int hashCode() {
        // startTime, replacedEpcUris and extraPayload add 0 when null, while locationId,
        // eventTime, type and epcUris are dereferenced and must be non-null. The fields are folded
        // in Horner form with 31, so if every field hash were 1 the result would be
        // 1+31+961+29791+923521+28629151+887503681 = 917087137.
        int result = locationId.hashCode() * 31;
        result = ((((result + (startTime == null ? 0 : startTime.hashCode())) * 31 + eventTime.hashCode()) * 31
                + type.hashCode()) * 31 + epcUris.hashCode()) * 31;
        result = (result + (replacedEpcUris == null ? 0 : replacedEpcUris.hashCode())) * 31;
        return result + (extraPayload != null ? extraPayload.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CaptureModel(locationId=" + locationId + ", startTime=" + startTime + ", eventTime=" + eventTime
                + ", type=" + type + ", epcUris=" + epcUris + ", replacedEpcUris=" + replacedEpcUris
                + ", extraPayload=" + extraPayload + ")";
    }
}
