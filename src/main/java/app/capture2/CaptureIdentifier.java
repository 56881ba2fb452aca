/*
 * Immutable key made of a location id, a timestamp and a capture type, which can travel through an
 * Android Parcel. equals compares all three fields, so two keys built from the same values are
 * interchangeable as map keys. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order: string, serialized Date, then the enum constant's name.
 */
package app.capture2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

public final class CaptureIdentifier implements Parcelable {
    public static final Parcelable.Creator<CaptureIdentifier> CREATOR = new Creator();

    private final String locationId;
    private final Date timestamp;
    private final CaptureType type;

    public CaptureIdentifier(String locationId, Date timestamp, CaptureType type) {
        this.locationId = locationId;
        this.timestamp = timestamp;
        this.type = type;
    }

    public final String getLocationId() {
        return locationId;
    }

    public final Date getTimestamp() {
        return timestamp;
    }

    public final CaptureType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaptureIdentifier)) {
            return false;
        }
        CaptureIdentifier other = (CaptureIdentifier) o;
        if (!Objects.equals(locationId, other.locationId)) {
            return false;
        }
        if (!Objects.equals(timestamp, other.timestamp)) {
            return false;
        }
        return type == other.type;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as (location * 31 + timestamp) * 31 + type; it calls hashCode
        // on each field directly, so all three must be non-null here even though equals accepts
        // nulls.
        return (locationId.hashCode() * 31 + timestamp.hashCode()) * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        return "CaptureIdentifier(locationId=" + locationId + ", timestamp=" + timestamp + ", type=" + type + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(locationId);
        out.writeSerializable(timestamp);
        // The type is written by name and read back with valueOf, so renaming a constant makes
        // older parcels unreadable.
        out.writeString(type.name());
    }

    public static final class Creator implements Parcelable.Creator<CaptureIdentifier> {
        @Override
        public final CaptureIdentifier createFromParcel(Parcel parcel) {
            // Reads in exactly the order writeToParcel wrote; valueOf throws
            // IllegalArgumentException if the stored name matches no CaptureType constant.
            return new CaptureIdentifier(parcel.readString(), (Date) parcel.readSerializable(),
                    CaptureType.valueOf(parcel.readString()));
        }

        @Override
        public final CaptureIdentifier[] newArray(int size) {
            return new CaptureIdentifier[size];
        }
    }
}
