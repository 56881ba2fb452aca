/*
 * An immutable row for the shipment overview list: a short identifier, an optional type,
 * preformatted date text, a status and the full shipment identifier. Value equality over all five
 * fields drives OverviewDiffCallback and OverviewState.Success comparisons, and the short
 * identifier and type are what matchesFilter searches.
 */
package app.overview;

import kotlin.jvm.internal.Intrinsics;

import shipment.identifier.ShipmentIdentifier;

public final class OverviewListItem {
    private final String dateString;
    private final ShipmentIdentifier shipmentIdentifier;
    private final String shortIdentifier;
    private final OverviewStatus status;
    private final String type;

    /**
     * type is the only parameter left unchecked, so it may be null; the other four are required.
     */
    public OverviewListItem(String shortIdentifier, String type, String dateString, OverviewStatus status, ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shortIdentifier, "shortIdentifier");
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        this.shortIdentifier = shortIdentifier;
        this.type = type;
        this.dateString = dateString;
        this.status = status;
        this.shipmentIdentifier = shipmentIdentifier;
    }

    public final String getDateString() {
        return this.dateString;
    }

    public final ShipmentIdentifier getShipmentIdentifier() {
        return this.shipmentIdentifier;
    }

    public final String getShortIdentifier() {
        return this.shortIdentifier;
    }

    public final OverviewStatus getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Every one of the five fields must match, compared in declaration order of the checks below.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverviewListItem)) {
            return false;
        }
        OverviewListItem that = (OverviewListItem) other;
        if (!Intrinsics.areEqual(this.shortIdentifier, that.shortIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateString, that.dateString) || this.status != that.status || !Intrinsics.areEqual(this.shipmentIdentifier, that.shipmentIdentifier)) {
            return false;
        }
        return true;
    }

    /**
     * Chains shortIdentifier, type, dateString, status and shipmentIdentifier with multiplier 31,
     * counting a null type as 0. Status hashes by enum identity, so the value can differ between
     * processes but stays fixed within one.
     */
    public int hashCode() {
        int result = this.shortIdentifier.hashCode();
        String type = this.type;
        return (((((((result * 31) + (type == null ? 0 : type.hashCode())) * 31) + this.dateString.hashCode()) * 31) + this.status.hashCode()) * 31) + this.shipmentIdentifier.hashCode();
    }

    public String toString() {
        return "OverviewListItemModel(shortIdentifier=" + this.shortIdentifier + ", type=" + this.type + ", dateString=" + this.dateString + ", " + "status=" + this.status + ", shipmentIdentifier=" + this.shipmentIdentifier + ')';
    }
}
