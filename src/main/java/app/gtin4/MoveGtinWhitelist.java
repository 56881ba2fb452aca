/*
 * Wraps a list of GTIN strings so it can pass between Android components as a Parcelable.
 * writeToParcel stores only the list, and the Creator rebuilds the object from it. Equality,
 * hashing and text are all derived from that list.
 */
package app.gtin4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public final class MoveGtinWhitelist implements Parcelable {
    public static final Parcelable.Creator<MoveGtinWhitelist> CREATOR = new Creator();
    private final List<String> gtins;

    public MoveGtinWhitelist(List<String> gtins) {
        this.gtins = gtins;
    }

    public final List<String> getGtins() {
        return gtins;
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
        if (!(o instanceof MoveGtinWhitelist)) {
            return false;
        }
        MoveGtinWhitelist other = (MoveGtinWhitelist) o;
        return Objects.equals(gtins, other.gtins);
    }

    @Override
    public int hashCode() {
        return gtins.hashCode();
    }

    @Override
    public String toString() {
        return "MoveGtinWhitelist(gtins=" + gtins + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The list is the only state written, so createFromParcel must read exactly one string
        // list back.
        out.writeStringList(gtins);
    }

    public static final class Creator implements Parcelable.Creator<MoveGtinWhitelist> {
        @Override
        public final MoveGtinWhitelist createFromParcel(Parcel parcel) {
            // createStringArrayList yields a new ArrayList, so the unparceled copy equals the
            // original by content, not by identity.
            return new MoveGtinWhitelist(parcel.createStringArrayList());
        }

        @Override
        public final MoveGtinWhitelist[] newArray(int size) {
            return new MoveGtinWhitelist[size];
        }
    }
}
