/*
 * Parcelable identifier that names a refill suggestion either by a hash or by a
 * ShipmentIdentifier, never both and never neither. The constructor enforces this rule, so every
 * instance, including one read from a parcel, has exactly one of the two set.
 */
package refill3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;
import shipment.identifier.ShipmentIdentifier;

public final class RefillSuggestionIdentifier implements Parcelable {

    private final String hash;
    private final ShipmentIdentifier shipmentIdentifier;

    /**
     * Bit 1 replaces hash with null and bit 2 replaces shipmentIdentifier with null; setting both
     * bits, or bit 1 with a null shipmentIdentifier, leaves neither set and the main constructor
     * throws.
     */
    public RefillSuggestionIdentifier(String hash, ShipmentIdentifier shipmentIdentifier, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : hash, (mask & 2) != 0 ? null : shipmentIdentifier);
    }

    public RefillSuggestionIdentifier(String hash, ShipmentIdentifier shipmentIdentifier) {
        this.hash = hash;
        this.shipmentIdentifier = shipmentIdentifier;
        // exactly one of hash and shipmentIdentifier must be set
        if ((hash == null || shipmentIdentifier != null) && (shipmentIdentifier == null || hash != null)) {
            // Thrown after the fields are assigned, but the exception means no such instance is
            // ever returned.
            throw new IllegalStateException("Identifier requires either hash or shipmentIdentifier");
        }
    }

    public final String getHash() {
        return hash;
    }

    public final ShipmentIdentifier getShipmentIdentifier() {
        return shipmentIdentifier;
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
        if (!(other instanceof RefillSuggestionIdentifier)) {
            return false;
        }
        RefillSuggestionIdentifier refsup = (RefillSuggestionIdentifier) other;
        if (!Intrinsics.areEqual(hash, refsup.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(shipmentIdentifier, refsup.shipmentIdentifier)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so an id holding only a hash hashes to hash.hashCode() * 31.
        int result = hash != null ? hash.hashCode() : 0;
        result = result * 31;
        result += (shipmentIdentifier != null ? shipmentIdentifier.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RefillSuggestionIdentifier(hash=" + hash + ", shipmentIdentifier=" + shipmentIdentifier + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(hash);
        // writeParcelable records the class name with the object, or a null marker, so the reader
        // can rebuild the ShipmentIdentifier or null.
        out.writeParcelable(shipmentIdentifier, flags);
    }

    public static final Parcelable.Creator<RefillSuggestionIdentifier> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final RefillSuggestionIdentifier createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the string is read before the Parcelable,
            // matching the write order; the class loader lets the ShipmentIdentifier class be
            // found.
            return new RefillSuggestionIdentifier(parcel.readString(), parcel.readParcelable(RefillSuggestionIdentifier.class.getClassLoader()));
        }

        @Override
        public final RefillSuggestionIdentifier[] newArray(int size) {
            return new RefillSuggestionIdentifier[size];
        }
    }
}
