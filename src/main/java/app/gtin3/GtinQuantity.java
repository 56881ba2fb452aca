/*
 * Holds one GTIN with a mutable quantity and an optional shipment id, and gives it value equality
 * over all three fields. GtinQuantityMapper creates these from shipment models.
 */
package app.gtin3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GtinQuantity {
    private final String gtin;
    private int quantity;
    private final String shipmentId;

    /**
     * gtin must be non-null; shipmentId may be null.
     */
    public GtinQuantity(String gtin, int quantity, String shipmentId) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.gtin = gtin;
        this.quantity = quantity;
        this.shipmentId = shipmentId;
    }

    /**
     * Bit 4 of the mask marks shipmentId as omitted; for example, mask 4 gives a null shipmentId
     * whatever shipmentId holds.
     */
    public GtinQuantity(String gtin, int quantity, String shipmentId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(gtin, quantity, (mask & 4) != 0 ? null : shipmentId);
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final String getShipmentId() {
        return this.shipmentId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GtinQuantity)) {
            return false;
        }
        GtinQuantity gtinQuantity = (GtinQuantity) other;
        // Quantity takes part in equality and hashing. Calling setQuantity on an instance held in
        // a hash-based set, or used as a map key, changes its hash while it is stored.
        return Intrinsics.areEqual(this.gtin, gtinQuantity.gtin) && this.quantity == gtinQuantity.quantity && Intrinsics.areEqual(this.shipmentId, gtinQuantity.shipmentId);
    }

    public int hashCode() {
        // Example: gtin hash 7, quantity 3 and a null shipmentId give (7 × 31 + 3) × 31 + 0 =
        // 6820.
        int iHashCode = ((this.gtin.hashCode() * 31) + Integer.hashCode(this.quantity)) * 31;
        String shipmentId = this.shipmentId;
        return iHashCode + (shipmentId == null ? 0 : shipmentId.hashCode());
    }

    public String toString() {
        return "GtinQuantity(gtin=" + this.gtin + ", quantity=" + this.quantity + ", shipmentId=" + this.shipmentId + ')';
    }
}
