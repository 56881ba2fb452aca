/*
 * Firmware version string paired with the comparator that orders it. Ordering delegates to
 * ComparatorParcelable.compareWith with this instance as the first argument. equals and hashCode
 * look only at the string, so two instances with different comparators but the same text are
 * equal. Parceling writes the string and then the comparator, and VersionCreator reads them back
 * in that order.
 */
package reader2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FirmwareVersion implements Comparable, Parcelable {
    public static final Parcelable.Creator<FirmwareVersion> CREATOR = new VersionCreator();
    private final String version;
    private final ComparatorParcelable comparator;

    public FirmwareVersion(String version, ComparatorParcelable comparator) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        this.version = version;
        this.comparator = comparator;
    }

    public FirmwareVersion(String version) {
        // Passes mask 2 with a null comparator; the four-argument constructor sees (2 & 2) != 0
        // and substitutes a ComparatorParcelable wrapping VersionComparator.INSTANCE.
        this(version, null, 2, null);
    }

    // Uses the default version comparator when bit 2 of the mask is set
    public FirmwareVersion(String version, ComparatorParcelable comparator, int mask, DefaultConstructorMarker marker) {
        this(version, (mask & 2) != 0 ? new ComparatorParcelable(VersionComparator.INSTANCE) : comparator);
    }

    public int compareVersions(FirmwareVersion other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return this.comparator.compareWith(this, other);
    }

    @Override
    public int compareTo(Object other) {
        // The cast means that comparing against anything other than a FirmwareVersion throws
        // ClassCastException.
        return this.compareVersions((FirmwareVersion) other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FirmwareVersion)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.version, ((FirmwareVersion)other).version);
        }
    }

    public int hashCode() {
        return this.version.hashCode();
    }

    public final String getVersion() {
        return this.version;
    }

    public final boolean isEmpty() {
        return this.version.length() == 0;
    }

    public final boolean isZeroVersion() {
        // Exact string match only: "0" and "v0" are zero versions, while "0.0" and "V0" are not.
        return Intrinsics.areEqual(this.version, "0") || Intrinsics.areEqual(this.version, "v0");
    }

    public String toString() {
        return this.version;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.version);
        // The comparator's data must follow the string because createFromParcel calls readString
        // before reading the comparator.
        this.comparator.writeToParcel(out, flags);
    }

    public static final class VersionCreator implements Parcelable.Creator {
        @Override
        public final FirmwareVersion createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the non-null check in the two-argument
            // constructor.
            return new FirmwareVersion(parcel.readString(), ComparatorParcelable.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FirmwareVersion[] newArray(int size) {
            return new FirmwareVersion[size];
        }
    }
}
