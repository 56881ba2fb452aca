/*
 * Immutable pair of a non-null stockroom label string and a non-null list of quantities, with
 * value-based equals, hashCode and toString. The list is kept as the reference passed in, since
 * the constructor makes no copy, and its elements are untyped here.
 */
package app.articles.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LocationQuantities
{
    private final String stockroomNameAndQuantity;

    private final List quantities;

    public LocationQuantities(String stockroomNameAndQuantity, List quantities) {
        // checkNotNullParameter throws, naming the parameter, when the argument is null, so the
        // object is never built with a null label or list.
        Intrinsics.checkNotNullParameter(stockroomNameAndQuantity, "stockroomNameAndQuantity");



        Intrinsics.checkNotNullParameter(quantities, "quantities");

        this.stockroomNameAndQuantity = stockroomNameAndQuantity;
        this.quantities = quantities; } public final List getQuantities() {
        return this.quantities;
    }

    public final String getStockroomNameAndQuantity() {
        return this.stockroomNameAndQuantity;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if (!(object instanceof LocationQuantities))
            return false;
        LocationQuantities locationQuantities = (LocationQuantities)object;
        if (!Intrinsics.areEqual(this.stockroomNameAndQuantity, locationQuantities.stockroomNameAndQuantity)) {
            return false;
        }
        // The lists are compared with List.equals, element by element and in order, so the same
        // quantities in another order make the objects unequal.
        if (!Intrinsics.areEqual(this.quantities, locationQuantities.quantities)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so neither may be null; the constructor passes each
        // to checkNotNullParameter before assigning.
        return this.stockroomNameAndQuantity.hashCode() * 31 + this.quantities.hashCode();
    }


    @Override
    public String toString() {
        return "LocationQuantities(stockroomNameAndQuantity=" + this.stockroomNameAndQuantity + ", quantities=" + this.quantities + ')';
    }
}
