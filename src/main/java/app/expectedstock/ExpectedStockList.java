/*
 * Pairs a stored expected-stock entity with its list of GTIN quantities as one value, which is
 * equal and hashed on both parts.
 */
package app.expectedstock;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity;

import java.util.List;

public final class ExpectedStockList {

    private ExpectedStockEntity entity;
    private List gtinQuantities;

    /**
     * Both arguments must be non-null; the list is stored as given, so later changes to it show
     * through getGtinQuantities.
     */
    public ExpectedStockList(ExpectedStockEntity entity, List gtinQuantities) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(gtinQuantities, "gtinQuantities");
        this.entity = entity;
        this.gtinQuantities = gtinQuantities;
    }

    public final ExpectedStockEntity getEntity() {
        return this.entity;
    }

    public final List getGtinQuantities() {
        return this.gtinQuantities;
    }

    public boolean equals(Object o10) {
        if (this == o10) {
            return true;
        }
        if (!(o10 instanceof ExpectedStockList)) {
            return false;
        }
        ExpectedStockList expectedStockList = (ExpectedStockList) o10;
        if (!Intrinsics.areEqual(this.entity, expectedStockList.entity)) {
            return false;
        }
        // List equality is ordered, so the same quantities in another order are not equal.
        if (!Intrinsics.areEqual(this.gtinQuantities, expectedStockList.gtinQuantities)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Follows the field order used by equals: the entity hash times 31 plus the list hash.
        return (this.entity.hashCode() * 31) + this.gtinQuantities.hashCode();
    }

    public String toString() {
        // The printed label is ExpectedStockListEntity, not the class name.
        return "ExpectedStockListEntity(entity=" + this.entity + ", gtinQuantities=" + this.gtinQuantities + ")";
    }
}
