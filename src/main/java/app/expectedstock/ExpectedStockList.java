package app.expectedstock;

import Ok.o_2;

import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity;

import java.util.List;

/**
 * Pairs an expected-stock entity with its GTIN quantities. Equality and hash cover both fields.
 */
public final class ExpectedStockList {

    private ExpectedStockEntity entity;
    private List gtinQuantities;

    public ExpectedStockList(ExpectedStockEntity entity, List gtinQuantities) {
        o_2.g(entity, "entity");
        o_2.g(gtinQuantities, "gtinQuantities");
        this.entity = entity;
        // The list is stored as passed in, not copied, so changing it afterwards also changes this
        // object's equals and hashCode results.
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
        if (!o_2.b(this.entity, expectedStockList.entity)) {
            return false;
        }
        if (!o_2.b(this.gtinQuantities, expectedStockList.gtinQuantities)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.entity.hashCode() * 31) + this.gtinQuantities.hashCode();
    }

    public String toString() {
        return "ExpectedStockListEntity(entity=" + this.entity + ", gtinQuantities=" + this.gtinQuantities + ")";
    }
}
