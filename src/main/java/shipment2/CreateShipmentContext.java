package shipment2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable, parcelable holder for the shipment-creation fields. Each of the four fields may be
 * null.
 */
public final class CreateShipmentContext implements Parcelable {
    public static final Parcelable.Creator<CreateShipmentContext> CREATOR = new CreatorImpl();
    private String destination;
    private String externalRef;
    private String ptc;
    private String type;

    /**
     * Bit 0 nulls type, bit 1 destination, bit 2 ptc, and bit 3 externalRef. For example, i = 5
     * nulls type and ptc.
     */
    public CreateShipmentContext(String str, String str2, String str3, String str4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4);
    }

    public CreateShipmentContext(String str, String str2, String str3, String str4) {
        this.type = str;
        this.destination = str2;
        this.ptc = str3;
        this.externalRef = str4;
    }

    public static final class CreatorImpl implements Parcelable.Creator<CreateShipmentContext> {
        public final CreateShipmentContext createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads run in writeToParcel's order:
            // type, destination, ptc, externalRef.
            return new CreateShipmentContext(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final CreateShipmentContext[] newArray(int i) {
            return new CreateShipmentContext[i];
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
        return 0;
    }

    public final void setDestination(String str) {
        this.destination = str;
    }

    /**
     * Two contexts are equal when all four fields match, and two nulls count as a match.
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

    public final void setExternalRef(String str) {
        this.externalRef = str;
    }

    public final void setPtc(String str) {
        this.ptc = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    /**
     * Combines the same four fields as equals, using multiplier 31, with null counting as 0.
     * Because the setters change the hash, do not mutate an instance while it is a key in a hash
     * collection.
     */
    public int hashCode() {
        String str = this.type;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.destination;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.ptc;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.externalRef;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        return "CreateShipmentContext(type=" + this.type + ", destination=" + this.destination + ", ptc=" + this.ptc + ", externalRef=" + this.externalRef + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order must stay in step with createFromParcel.
        parcel.writeString(this.type);
        parcel.writeString(this.destination);
        parcel.writeString(this.ptc);
        parcel.writeString(this.externalRef);
    }
}
