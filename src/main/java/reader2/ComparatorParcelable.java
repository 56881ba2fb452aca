/*
 * Parcelable wrapper around a two-argument Kotlin function that orders FirmwareVersion values.
 * compareWith returns 0 when either version string is empty and otherwise returns the function's
 * result as an int. Parceling writes the function as one Serializable value and ComparatorCreator
 * reads it back, so the function has to survive Java serialization.
 */
package reader2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorParcelable implements Parcelable {
    public static final Parcelable.Creator<ComparatorParcelable> CREATOR = new ComparatorCreator();
    private final Function2 comparator;

    public ComparatorParcelable(Function2 comparator) {
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        this.comparator = comparator;
    }

    public final int compareWith(FirmwareVersion o1, FirmwareVersion o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // Empty versions are treated as equal to anything
        if (o1.getVersion().length() == 0 || o2.getVersion().length() == 0) {
            return 0;
        }
        // The function's result is cast to Number, so it must return a numeric value;
        // VersionComparator returns an Integer.
        return ((Number) this.comparator.invoke(o1, o2)).intValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A comparator that does not implement Serializable throws ClassCastException at this
        // cast.
        out.writeSerializable((Serializable)this.comparator);
    }

    public static final class ComparatorCreator implements Parcelable.Creator {
        @Override
        public final ComparatorParcelable createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the single Serializable that writeToParcel wrote; inside a FirmwareVersion
            // parcel this value comes right after the version string.
            Object comparator = parcel.readSerializable();
            return new ComparatorParcelable((Function2) comparator);
        }

        @Override
        public final ComparatorParcelable[] newArray(int size) {
            return new ComparatorParcelable[size];
        }
    }
}
