/*
 * Immutable snapshot of expected stock for one location at one time, holding two integer counts
 * and a raw list of quantities, with value equality over all five fields. Only the three reference
 * fields are null-checked, so zero or negative counts are stored as given.
 */
package app.expectedstock3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class ExpectedStockModel {
    private final String locationId;
    private final Date time;
    /**
     * Stored as passed; nothing here ties it to the contents of quantities.
     */
    private final int totalQuantity;
    /**
     * Kept apart from quantities.size(); the constructor does not check that the two agree.
     */
    private final int gtinCount;

    /**
     * Compared with List.equals, so element order matters for both equality and hashing.
     */
    private final List quantities;

    public ExpectedStockModel(String locationId, Date time, int totalQuantity, int gtinCount, List quantities) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(quantities, "quantities");
        this.locationId = locationId;
        this.time = time;
        this.totalQuantity = totalQuantity;
        this.gtinCount = gtinCount;
        this.quantities = quantities;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final List getQuantities() {
        return this.quantities;
    }

    public final int getTotalQuantity() {
        return this.totalQuantity;
    }

    public final int getGtinCount() {
        return this.gtinCount;
    }

    public final Date getTime() {
        return this.time;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpectedStockModel)) {
            return false;
        }
        ExpectedStockModel irhs = (ExpectedStockModel)other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.locationId, irhs.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, irhs.time)) {
            return false;
        }
        if (this.totalQuantity != irhs.totalQuantity) {
            return false;
        }
        if(this.gtinCount != irhs.gtinCount) return false;
        if (!Intrinsics.areEqual(this.quantities, irhs.quantities)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Integer.hashCode(n) is n itself. For location hash h, time hash t, totals 5 and 3 and
        // list hash q, the result is (((h*31+t)*31+5)*31+3)*31+q, and it wraps silently on int
        // overflow.
        int result = this.locationId.hashCode();
        result = result * 31 + this.time.hashCode();
        result = result * 31 + Integer.hashCode(this.totalQuantity);
        result = result * 31 + Integer.hashCode(this.gtinCount);
        result = result * 31 + this.quantities.hashCode();
        return result;
    }

    public String toString() {
        String locationId = this.locationId;
        Date time = this.time;
        int totalQuantity = this.totalQuantity;
        int gtinCount = this.gtinCount;
        List quantities = this.quantities;
        return "ExpectedStockModel(locationId=" + locationId + ", time=" + time + ", totalQuantity=" + totalQuantity + ", gtinCount=" + gtinCount + ", quantities=" + quantities + ")";
    }
}
