/*
 * Parcelable value for one shipment row in the refill list: identifiers, quantities, source name,
 * modification time and collection state. Every field takes part in equals, hashCode and toString.
 * The parcel write order and read order must match field by field. toDetailsModel carries the
 * shipment id, box code and external reference into a RefillSuggestionIdentifier for the details
 * step.
 */
package refill7;

import refill3.RefillSuggestionIdentifier;

import shipment.identifier.ShipmentIdentifier;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListItemModel implements Parcelable {
    public static final Parcelable.Creator<ListItemModel> CREATOR = new ListItemModelCreator();
    /**
     * Nullable: equals, hashCode and the decorator's box-code checks all allow null here.
     */
    private final String boxCode;
    /**
     * ListViewDecorator compares this with refillQuantity; any value other than 0 or the refill
     * quantity counts as a partial refill there.
     */
    private int collectedQuantity;
    /**
     * Nullable like boxCode; ListViewDecorator tests it for null when deciding labelling.
     */
    private final String externalRef;
    /**
     * Nullable; hashCode adds 0 for it when null.
     */
    private final String formattedBoxCode;
    private boolean isCollected;
    private final String lastModifiedTime;
    private final int receivedQuantity;
    private final int refillQuantity;
    /**
     * hashCode dereferences shipmentId, shortenedShipmentId, sourceName and lastModifiedTime
     * without a null check, so these four must be non-null or hashCode throws
     * NullPointerException.
     */
    private final String shipmentId;
    private final String shortenedShipmentId;
    private final String sourceName;

    /**
     * Arguments are stored as given, with no checks. createFromParcel calls this constructor in
     * the same order writeToParcel writes, so reordering parameters breaks unparceling.
     */
    public ListItemModel(String shipmentId, String boxCode, String formattedBoxCode, String externalRef, String shortenedShipmentId, int refillQuantity, int receivedQuantity, String sourceName, String lastModifiedTime, boolean isCollected, int collectedQuantity) {
        this.shipmentId = shipmentId;
        this.boxCode = boxCode;
        this.formattedBoxCode = formattedBoxCode;
        this.externalRef = externalRef;
        this.shortenedShipmentId = shortenedShipmentId;
        this.refillQuantity = refillQuantity;
        this.receivedQuantity = receivedQuantity;
        this.sourceName = sourceName;
        this.lastModifiedTime = lastModifiedTime;
        this.isCollected = isCollected;
        this.collectedQuantity = collectedQuantity;
    }

    public final String getBoxCode() {
        return this.boxCode;
    }

    public final int getCollectedQuantity() {
        return this.collectedQuantity;
    }

    public final String getExternalRef() {
        return this.externalRef;
    }

    public final String getFormattedBoxCode() {
        return this.formattedBoxCode;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final RefillSuggestionIdentifier toDetailsModel() {
        // The identifier gets null as its first argument; only shipment id, box code and external
        // reference are carried over.
        return new RefillSuggestionIdentifier(null, new ShipmentIdentifier(this.shipmentId, this.boxCode, this.externalRef));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListItemModel)) {
            return false;
        }
        ListItemModel listItemModel = (ListItemModel) other;
        // Strings are compared with Intrinsics.areEqual, which treats two nulls as equal, so the
        // nullable box code and external reference compare without throwing.
        if (!Intrinsics.areEqual(this.shipmentId, listItemModel.shipmentId) || !Intrinsics.areEqual(this.boxCode, listItemModel.boxCode) || !Intrinsics.areEqual(this.formattedBoxCode, listItemModel.formattedBoxCode) || !Intrinsics.areEqual(this.externalRef, listItemModel.externalRef) || !Intrinsics.areEqual(this.shortenedShipmentId, listItemModel.shortenedShipmentId) || this.refillQuantity != listItemModel.refillQuantity || this.receivedQuantity != listItemModel.receivedQuantity || !Intrinsics.areEqual(this.sourceName, listItemModel.sourceName) || !Intrinsics.areEqual(this.lastModifiedTime, listItemModel.lastModifiedTime) || this.isCollected != listItemModel.isCollected || this.collectedQuantity != listItemModel.collectedQuantity) {
            return false;
        }
        return true;
    }

    public final String getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    public final int getReceivedQuantity() {
        return this.receivedQuantity;
    }

    public final int getRefillQuantity() {
        return this.refillQuantity;
    }

    public final String getShipmentId() {
        return this.shipmentId;
    }

    public final String getShortenedShipmentId() {
        return this.shortenedShipmentId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final boolean isCollected() {
        return this.isCollected;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field's hash, in the same
        // field order as equals.
        int hashCode = this.shipmentId.hashCode() * 31;
        String boxCode = this.boxCode;
        // Stays 0 when externalRef is null, matching the null handling of boxCode and
        // formattedBoxCode.
        int externalRefHash = 0;
        int withBoxCode = (hashCode + (boxCode == null ? 0 : boxCode.hashCode())) * 31;
        String formattedBoxCode = this.formattedBoxCode;
        int withFormattedBoxCode = (withBoxCode + (formattedBoxCode == null ? 0 : formattedBoxCode.hashCode())) * 31;
        String externalRef = this.externalRef;
        if (externalRef != null) {
            externalRefHash = externalRef.hashCode();
        }
        return ((((((((((((((withFormattedBoxCode + externalRefHash) * 31) + this.shortenedShipmentId.hashCode()) * 31) + Integer.hashCode(this.refillQuantity)) * 31) + Integer.hashCode(this.receivedQuantity)) * 31) + this.sourceName.hashCode()) * 31) + this.lastModifiedTime.hashCode()) * 31) + Boolean.hashCode(this.isCollected)) * 31) + Integer.hashCode(this.collectedQuantity);
    }

    @Override
    public String toString() {
        return "ListItemModel(shipmentId=" + this.shipmentId + ", boxCode=" + this.boxCode + ", formattedBoxCode=" + this.formattedBoxCode + ", externalRef=" + this.externalRef + ", shortenedShipmentId=" + this.shortenedShipmentId + ", refillQuantity=" + this.refillQuantity + ", receivedQuantity=" + this.receivedQuantity + ", sourceName=" + this.sourceName + ", lastModifiedTime=" + this.lastModifiedTime + ", isCollected=" + this.isCollected + ", collectedQuantity=" + this.collectedQuantity + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.shipmentId);
        out.writeString(this.boxCode);
        out.writeString(this.formattedBoxCode);
        out.writeString(this.externalRef);
        out.writeString(this.shortenedShipmentId);
        out.writeInt(this.refillQuantity);
        out.writeInt(this.receivedQuantity);
        out.writeString(this.sourceName);
        out.writeString(this.lastModifiedTime);
        // The flag goes out as 1 or 0; createFromParcel reads any nonzero int back as true.
        out.writeInt(this.isCollected ? 1 : 0);
        out.writeInt(this.collectedQuantity);
    }

    public static final class ListItemModelCreator implements Parcelable.Creator<ListItemModel> {
        @Override // android.os.Parcelable.Creator
        public final ListItemModel[] newArray(int size) {
            return new ListItemModel[size];
        }

        @Override // android.os.Parcelable.Creator
        public final ListItemModel createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so the reads run in exactly the
            // writeToParcel order: five strings, two ints, two strings, the flag, then the
            // collected count.
            return new ListItemModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt());
        }
    }
}
