/*
 * Value holder for one GTIN's stock record: a quantity at a location, plus an optional last-update
 * time. equals, hashCode and toString cover all four fields, so two models with the same values
 * compare equal and collapse to one entry in a set.
 */
package app.availability;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AvailableGtinModel {
    private String gtin;
    private Date lastUpdated;
    private String location;
    private int quantity;

    /**
     * gtin and location must be non-null and are checked here; lastUpdated may be null.
     */
    public AvailableGtinModel(String gtin, int quantity, String location, Date lastUpdated) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(location, "location");
        this.gtin = gtin;
        this.quantity = quantity;
        this.location = location;
        this.lastUpdated = lastUpdated;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final String getLocation() {
        return this.location;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableGtinModel)) {
            return false;
        }
        AvailableGtinModel availableGtinModel = (AvailableGtinModel) obj;
        if (!Intrinsics.areEqual(this.gtin, availableGtinModel.gtin)) {
            return false;
        }
        if (this.quantity != availableGtinModel.quantity) {
            return false;
        }
        // Date equality compares the exact millisecond instant, so records that differ only in
        // update time are not equal.
        if (Intrinsics.areEqual(this.location, availableGtinModel.location) && Intrinsics.areEqual(this.lastUpdated, availableGtinModel.lastUpdated)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Fields are folded in constructor order with the usual multiply-by-31 chaining, and a
        // null lastUpdated adds 0.
        int hashCode = ((((this.gtin.hashCode() * 31) + Integer.hashCode(this.quantity)) * 31) + this.location.hashCode()) * 31;
        Date date = this.lastUpdated;
        return hashCode + (date == null ? 0 : date.hashCode());
    }

    public String toString() {
        return "AvailableGtinModel(gtin=" + this.gtin + ", quantity=" + this.quantity + ", location=" + this.location + ", lastUpdated=" + this.lastUpdated + ')';
    }
}
