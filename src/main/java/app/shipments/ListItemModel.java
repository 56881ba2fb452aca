/*
 * Immutable model of one shipment row in the list. The constructor requires non-null shipmentId,
 * formattedDate, shortenedShipmentId and status, while boxCode, externalRef and sourceName may be
 * null. equals and hashCode cover all eleven fields, so two models for the same shipment that
 * differ only in isSelected are unequal. Lists of these models sit in ListState.Success, are
 * counted in ListCountKt, are grouped by status in ListItemsKt and are text-matched in
 * ShipmentSearchKt.
 */
package app.shipments;

import kotlin.jvm.internal.Intrinsics;

import app.shipment.model.ShipmentStatus;

public final class ListItemModel {
    private final String shipmentId;
    private final String formattedDate;
    /**
     * May be null; search treats null and empty the same way when choosing what text to match.
     */
    private final String boxCode;
    /**
     * May be null; like boxCode, when both this and boxCode are empty, search falls back to the
     * shipment id.
     */
    private final String externalRef;
    private final String shortenedShipmentId;
    private final int itemCount;
    /**
     * May be null; it is always the first part of the text that search matches.
     */
    private final String sourceName;
    /**
     * Read by countSelected to tally selected rows.
     */
    private final boolean isSelected;
    private final boolean isExpected;
    /**
     * Decides which group toListItems puts the row in; only INTRANSIT and RECEIVED rows appear
     * there.
     */
    private final ShipmentStatus status;
    private final int refillQuantity;

    public ListItemModel(String shipmentId, String formattedDate, String boxCode, String externalRef,
            String shortenedShipmentId, int itemCount, String sourceName, boolean isSelected,
            boolean isExpected, ShipmentStatus status, int refillQuantity) {
        // A null here fails at once with a NullPointerException naming the parameter, so the
        // getters for these four fields never return null.
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(formattedDate, "formattedDate");
        Intrinsics.checkNotNullParameter(shortenedShipmentId, "shortenedShipmentId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.shipmentId = shipmentId;
        this.formattedDate = formattedDate;
        this.boxCode = boxCode;
        this.externalRef = externalRef;
        this.shortenedShipmentId = shortenedShipmentId;
        this.itemCount = itemCount;
        this.sourceName = sourceName;
        this.isSelected = isSelected;
        this.isExpected = isExpected;
        this.status = status;
        this.refillQuantity = refillQuantity;
    }

    public final String getShipmentId() { return shipmentId; }

    public final String getFormattedDate() { return formattedDate; }

    public final String getBoxCode() { return boxCode; }

    public final String getExternalRef() { return externalRef; }

    public final String getShortenedShipmentId() { return shortenedShipmentId; }

    public final int getItemCount() { return itemCount; }

    public final String getSourceName() { return sourceName; }

    public final boolean isSelected() { return isSelected; }

    public final boolean isExpected() { return isExpected; }

    public final ShipmentStatus getStatus() { return status; }

    public final int getRefillQuantity() { return refillQuantity; }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListItemModel)) return false;
        ListItemModel o = (ListItemModel) other;
        // areEqual is null-safe, so nullable fields count as equal when both are null.
        if (!Intrinsics.areEqual(shipmentId, o.shipmentId)) return false;
        if (!Intrinsics.areEqual(formattedDate, o.formattedDate)) return false;
        if (!Intrinsics.areEqual(boxCode, o.boxCode)) return false;
        if (!Intrinsics.areEqual(externalRef, o.externalRef)) return false;
        if (!Intrinsics.areEqual(shortenedShipmentId, o.shortenedShipmentId)) return false;
        if (itemCount != o.itemCount) return false;
        if (!Intrinsics.areEqual(sourceName, o.sourceName)) return false;
        if (isSelected != o.isSelected) return false;
        if (isExpected != o.isExpected) return false;
        // Compared by identity, which is enough for enum constants.
        if (status != o.status) return false;
        return refillQuantity == o.refillQuantity;
    }

    public int hashCode() {
        // Required fields are hashed directly; nullable ones contribute 0 when null, which keeps
        // hashCode consistent with equals.
        int result = shipmentId.hashCode();
        result = result * 31 + formattedDate.hashCode();
        result = result * 31 + (boxCode == null ? 0 : boxCode.hashCode());
        result = result * 31 + (externalRef == null ? 0 : externalRef.hashCode());
        result = result * 31 + shortenedShipmentId.hashCode();
        result = result * 31 + Integer.hashCode(itemCount);
        result = result * 31 + (sourceName == null ? 0 : sourceName.hashCode());
        result = result * 31 + Boolean.hashCode(isSelected);
        result = result * 31 + Boolean.hashCode(isExpected);
        result = result * 31 + status.hashCode();
        result = result * 31 + Integer.hashCode(refillQuantity);
        return result;
    }

    public String toString() {
        return "ListItemModel(shipmentId=" + shipmentId
                + ", formattedDate=" + formattedDate
                + ", boxCode=" + boxCode
                + ", externalRef=" + externalRef
                + ", shortenedShipmentId=" + shortenedShipmentId
                + ", itemCount=" + itemCount
                + ", sourceName=" + sourceName
                + ", isSelected=" + isSelected
                + ", isExpected=" + isExpected
                + ", status=" + status
                + ", refillQuantity=" + refillQuantity + ")";
    }
}
