/*
 * Wraps a single non-null location id string as a Parcelable value, with equality, hashing and
 * toString all based on that id.
 */
package print;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class PrintParameters implements Parcelable {
    public static final Parcelable.Creator<PrintParameters> CREATOR = new Creator();

    /**
     * Never null, because the constructor rejects null; hashCode relies on that.
     */
    private final String locationId;

    public PrintParameters(String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        this.locationId = locationId;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrintParameters)) {
            return false;
        }
        return Intrinsics.areEqual(this.locationId, ((PrintParameters) obj).locationId);
    }

    @Override
    public int hashCode() {
        return this.locationId.hashCode();
    }

    @Override
    public String toString() {
        return "PrintParameters(locationId=" + this.locationId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This single string is the whole parcel format; createFromParcel reads it back with one
        // readString.
        parcel.writeString(this.locationId);
    }

    public static final class Creator implements Parcelable.Creator<PrintParameters> {
        @Override
        public final PrintParameters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString returns null only if null was written, which writeToParcel never does;
            // any such parcel would make the constructor's null check throw.
            return new PrintParameters(parcel.readString());
        }

        @Override
        public final PrintParameters[] newArray(int size) {
            return new PrintParameters[size];
        }
    }
}
