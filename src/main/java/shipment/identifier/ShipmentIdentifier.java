/*
 * Parcelable identifier made of three nullable strings, at least one of which must be non-blank.
 * Instances are ordered by shipmentId, then boxCode, then externalRef, using the three selector
 * singletons. writeToParcel and the creator use the same field order. Because rebuilding goes
 * through the validating constructor, a parcel holding three null or blank values throws on read.
 */
package shipment.identifier;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.text.StringsKt;

public final class ShipmentIdentifier implements Parcelable, Comparable {
    /**
     * Parcelable classes must expose a public static CREATOR field; Android uses it to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<ShipmentIdentifier> CREATOR = new ShipmentIdentifierCreator();

    private final String shipmentId, boxCode, externalRef;

    // Default-arguments constructor: each bit set in mask leaves the matching value null.
    public ShipmentIdentifier(String shipmentId, String boxCode, String externalRef, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 with shipmentId "A" yields ("A", null, null). The delegated constructor
        // still validates the result.
        this((mask & 1) != 0 ? null : shipmentId, (mask & 2) != 0 ? null : boxCode, (mask & 4) != 0 ? null : externalRef);
    }

    public ShipmentIdentifier(String shipmentId, String boxCode, String externalRef) {
        // Fields are assigned before validation. If validation throws, the constructor never
        // returns, so no half-valid instance reaches callers.
        this.shipmentId = shipmentId;
        this.boxCode = boxCode;
        this.externalRef = externalRef;
        // Throws unless at least one value is non-null and StringsKt.isBlank returns false for it.
        if ((shipmentId == null || StringsKt.isBlank(shipmentId))
         && (boxCode == null || StringsKt.isBlank(boxCode))
         && (externalRef == null || StringsKt.isBlank(externalRef))) {
            throw new IllegalStateException("shipmentId or boxCode or externalRef is required!");
        }
    }

    public int compareIdentifiers(ShipmentIdentifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy applies the selectors in order and returns the first non-zero result,
        // with nulls sorting first. Example: (null, "B", x) against ("A", null, y) is negative
        // because a null shipmentId comes before "A".
        return ComparisonsKt.compareValuesBy(this, other, ShipmentIdSelector.INSTANCE, BoxCodeSelector.INSTANCE, ExternalRefSelector.INSTANCE);
    }

    @Override public int compareTo(Object o) {
        // The cast throws ClassCastException if o is not a ShipmentIdentifier.
        return compareIdentifiers((ShipmentIdentifier) o);
    }

    public final String getShipmentId() {
        return shipmentId;
    }

    public final String getBoxCode() {
        return boxCode;
    }

    public final String getExternalRef() {
        return externalRef;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShipmentIdentifier)) {
            return false;
        }
        ShipmentIdentifier that = (ShipmentIdentifier) other;
        if (!Intrinsics.areEqual(shipmentId, that.shipmentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(boxCode, that.boxCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(externalRef, that.externalRef)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Null fields contribute 0. The result depends on field order, so swapping boxCode and
        // externalRef values changes the hash.
        int result = (shipmentId == null ? 0 : shipmentId.hashCode()) * 31;
        result = (result + (boxCode == null ? 0 : boxCode.hashCode())) * 31;
        return result + (externalRef != null ? externalRef.hashCode() : 0);
    }

    @Override public String toString() {
        return "ShipmentIdentifier(shipmentId=" + shipmentId + ", boxCode=" + boxCode + ", externalRef=" + externalRef + ")";
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the read order in createFromParcel. Null values are written
        // as null and read back as null.
        out.writeString(this.shipmentId);
        out.writeString(this.boxCode);
        out.writeString(this.externalRef);
    }

    public static final class ShipmentIdentifierCreator implements Parcelable.Creator<ShipmentIdentifier> {
        @Override public final ShipmentIdentifier[] newArray(int size) {
            return new ShipmentIdentifier[size];
        }

        @Override public final ShipmentIdentifier createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads fill shipmentId, boxCode
            // and externalRef in write order.
            return new ShipmentIdentifier(parcel.readString(), parcel.readString(), parcel.readString());
        }
    }
}
