/*
 * Parcelable bundle of the inputs for a refill: optional source and target sub-locations, a
 * required TakeOffSource use case, an optional GTIN and a flag for incoming shipments. Besides
 * value equality it offers copy and a bitmask copy$default that keeps chosen current fields. Its
 * parcel format is read back by ParcelCreator in the same field order.
 */
package refill3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;
import app.refill2.TakeOffSource;

public final class RefillParameters implements Parcelable {

    private final RefillSubLocations locations;
    private final TakeOffSource useCase;
    private final String gtin;
    private final boolean isFromIncomingShipments;

    /**
     * Only useCase is null-checked; locations and gtin may be null.
     */
    public RefillParameters(RefillSubLocations locations, TakeOffSource useCase, String gtin, boolean isFromIncomingShipments) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        this.locations = locations;
        this.useCase = useCase;
        this.gtin = gtin;
        this.isFromIncomingShipments = isFromIncomingShipments;
    }

    /**
     * Bit 4 sets gtin to null and bit 8 sets the flag to false; locations and useCase are always
     * taken as passed.
     */
    public /* synthetic */ RefillParameters(RefillSubLocations locations, TakeOffSource useCase, String gtin, boolean isFromIncomingShipments, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(locations, useCase, (mask & 4) != 0 ? null : gtin, (mask & 8) != 0 ? false : isFromIncomingShipments);
    }

    /**
     * Each set bit keeps the current field: 1 is locations, 2 is useCase, 4 is gtin, 8 is the
     * flag. For example, mask = 6 keeps useCase and gtin and takes the new locations and flag.
     */
    public static /* synthetic */ RefillParameters copy$default(RefillParameters refillParameters, RefillSubLocations locations, TakeOffSource useCase, String gtin, boolean isFromIncomingShipments, int mask, Object unused) {
        if ((mask & 1) != 0) {
            locations = refillParameters.locations;
        }
        if ((mask & 2) != 0) {
            useCase = refillParameters.useCase;
        }
        if ((mask & 4) != 0) {
            gtin = refillParameters.gtin;
        }
        if ((mask & 8) != 0) {
            isFromIncomingShipments = refillParameters.isFromIncomingShipments;
        }
        return refillParameters.copy(locations, useCase, gtin, isFromIncomingShipments);
    }

    /**
     * Builds a new instance from exactly the given values without reading the receiver, and checks
     * useCase again.
     */
    public final RefillParameters copy(RefillSubLocations locations, TakeOffSource useCase, String gtin, boolean isFromIncomingShipments) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        return new RefillParameters(locations, useCase, gtin, isFromIncomingShipments);
    }

    public static final Parcelable.Creator<RefillParameters> CREATOR = new ParcelCreator();

    public final String getGtin() {
        return gtin;
    }

    public final RefillSubLocations getLocations() {
        return locations;
    }

    public final TakeOffSource getUseCase() {
        return useCase;
    }

    public final boolean isFromIncomingShipments() {
        return isFromIncomingShipments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefillParameters)) return false;
        RefillParameters refillParameters = (RefillParameters) other;
        if (!Intrinsics.areEqual(locations, refillParameters.locations)) return false;
        // Enum constants are singletons, so a reference comparison is enough here.
        if (useCase != refillParameters.useCase) return false;
        if (!Intrinsics.areEqual(gtin, refillParameters.gtin)) return false;
        if (isFromIncomingShipments != refillParameters.isFromIncomingShipments) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null locations and gtin contribute 0; with null locations, for example, the result
        // starts at 0 and equals the useCase hash after the next step.
        int result = locations != null ? locations.hashCode() : 0;
        result = 31 * result + useCase.hashCode();
        result = 31 * result + (gtin != null ? gtin.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(isFromIncomingShipments);
        return result;
    }

    @Override
    public String toString() {
        return "RefillParameters(locations=" + locations + ", useCase=" + useCase + ", gtin=" + gtin + ", isFromInComingShipments=" + isFromIncomingShipments + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A 0 or 1 marker comes first so the reader knows whether the two location strings follow;
        // they are written inline, not as a Parcelable with a class name.
        if (locations == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            locations.writeToParcel(out, flags);
        }
        // The use case travels as its constant name and is read back with valueOf, which throws
        // for a name the enum lacks.
        out.writeString(useCase.name());
        out.writeString(gtin);
        out.writeInt(isFromIncomingShipments ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final RefillParameters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the write order: marker, optional locations, use case name, gtin, flag. Any
            // change to writeToParcel must be mirrored here.
            RefillSubLocations locations = (parcel.readInt() == 0) ? null : RefillSubLocations.CREATOR.createFromParcel(parcel);
            TakeOffSource useCase = TakeOffSource.valueOf(parcel.readString());
            final String gtin = parcel.readString();
            // Any non-zero int reads as true.
            boolean isFromIncomingShipments = parcel.readInt() != 0;
            return new RefillParameters(locations, useCase, gtin, isFromIncomingShipments);
        }

        @Override
        public final RefillParameters[] newArray(int size) {
            return new RefillParameters[size];
        }
    }
}
