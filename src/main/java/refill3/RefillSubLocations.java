/*
 * Parcelable pair of sub-location ids, a required source and an optional target, with value
 * equality and a parcel format of two strings.
 */
package refill3;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefillSubLocations implements Parcelable {

    private final String fromSubLocationID;

    private final String toSubLocationID;

    /**
     * The target id may be null; only the source id is checked.
     */
    public RefillSubLocations(String fromSubLocationID, String toSubLocationID) {
        Intrinsics.checkNotNullParameter(fromSubLocationID, "fromSubLocationID");
        this.fromSubLocationID = fromSubLocationID;
        this.toSubLocationID = toSubLocationID;
    }

    public final String getFromSubLocationID() {
        return fromSubLocationID;
    }

    public final String getToSubLocationID() {
        return toSubLocationID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefillSubLocations)) {
            return false;
        }
        RefillSubLocations refar = (RefillSubLocations) other;
        if (!Intrinsics.areEqual(fromSubLocationID, refar.fromSubLocationID)) {
            return false;
        }
        if (!Intrinsics.areEqual(toSubLocationID, refar.toSubLocationID)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, from = a and to = null gives a.hashCode() * 31 + 0.
        int result = fromSubLocationID.hashCode();
        result = result * 31;
        result += (toSubLocationID != null ? toSubLocationID.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RefillSubLocations(fromSubLocationID=" + fromSubLocationID + ", toSubLocationID=" + toSubLocationID + ")";
    }

    public static final Parcelable.Creator<RefillSubLocations> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final RefillSubLocations createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the strings in the order writeToParcel writes them, source first; a null first
            // string fails the constructor's null check.
            return new RefillSubLocations(parcel.readString(), parcel.readString());
        }

        @Override
        public final RefillSubLocations[] newArray(int size) {
            return new RefillSubLocations[size];
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Order matters because the creator reads the source id first; RefillParameters also reads
        // these two strings inline after its marker int.
        out.writeString(fromSubLocationID);
        out.writeString(toSubLocationID);
    }
}
