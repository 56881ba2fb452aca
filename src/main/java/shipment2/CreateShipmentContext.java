/*
 * Mutable Parcelable holder for the four optional strings used when creating a shipment: type,
 * destination, ptc and externalRef. Each may be null. It is written to a Parcel and read back
 * field by field in one fixed order, which the Creator and writeToParcel must both keep. equals
 * and hashCode cover all four fields.
 */
package shipment2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CreateShipmentContext implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CreateShipmentContext> CREATOR = new CreatorImpl();
    private String destination;
    private String externalRef;
    private String ptc;
    private String type;

    /**
     * Bit 0 nulls type, bit 1 destination, bit 2 ptc, and bit 3 externalRef. For example, mask = 5
     * nulls type and ptc.
     */
    public CreateShipmentContext(String type, String destination, String ptc, String externalRef, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : destination, (mask & 4) != 0 ? null : ptc, (mask & 8) != 0 ? null : externalRef);
    }

    public CreateShipmentContext(String type, String destination, String ptc, String externalRef) {
        this.type = type;
        this.destination = destination;
        this.ptc = ptc;
        this.externalRef = externalRef;
    }

    public static final class CreatorImpl implements Parcelable.Creator<CreateShipmentContext> {
        public final CreateShipmentContext createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The read order is type, destination, ptc, externalRef, matching writeToParcel.
            // Reordering either side would swap field values.
            return new CreateShipmentContext(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final CreateShipmentContext[] newArray(int size) {
            return new CreateShipmentContext[size];
        }
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getExternalRef() {
        return this.externalRef;
    }

    public final String getPtc() {
        return this.ptc;
    }

    public final String getType() {
        return this.type;
    }

    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Two contexts are equal when all four fields match, with null equal to null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateShipmentContext)) {
            return false;
        }
        CreateShipmentContext createShipmentContext = (CreateShipmentContext) obj;
        if (!Intrinsics.areEqual(this.type, createShipmentContext.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, createShipmentContext.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ptc, createShipmentContext.ptc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalRef, createShipmentContext.externalRef)) {
            return false;
        }
        return true;
    }

    public final void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }

    public final void setPtc(String ptc) {
        this.ptc = ptc;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Each field contributes its hash, or 0 for null, in a base-31 chain. With all fields null the
     * result is 0. With type "a" (hash 97) and the rest null, it is 97*31*31*31 = 2889727. The
     * setters change this value, so a context kept in a hash-based collection should not be
     * modified.
     */
    public int hashCode() {
        String type = this.type;
        int externalRefHash = 0;
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        String destination = this.destination;
        int hashCode2 = (hashCode + (destination == null ? 0 : destination.hashCode())) * 31;
        String ptc = this.ptc;
        int hashCode3 = (hashCode2 + (ptc == null ? 0 : ptc.hashCode())) * 31;
        String externalRef = this.externalRef;
        if (externalRef != null) {
            externalRefHash = externalRef.hashCode();
        }
        return hashCode3 + externalRefHash;
    }

    public String toString() {
        return "CreateShipmentContext(type=" + this.type + ", destination=" + this.destination + ", ptc=" + this.ptc + ", externalRef=" + this.externalRef + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This must stay in the same order as createFromParcel reads.
        parcel.writeString(this.type);
        parcel.writeString(this.destination);
        parcel.writeString(this.ptc);
        parcel.writeString(this.externalRef);
    }
}
