/*
 * Three stock specifications modelled as nested subclasses: the stateless EmptyStock singleton,
 * AnyStock for a single location id, and ExpectedStock pairing a GroupingBy with per-location
 * countable stock. The no-argument base constructor is private. The public constructor taking
 * DefaultConstructorMarker only delegates to it. Callers tell the cases apart by their concrete
 * type.
 */
package app.stockcount;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.expectedstock3.GroupingBy;

import java.util.List;

public abstract class StockSpecification {
    // Constructor taking the compiler's marker argument; it only delegates.
    public StockSpecification(DefaultConstructorMarker marker) {
        this();
    }

    private StockSpecification() {}

    public static final class EmptyStock extends StockSpecification {
        /**
         * EmptyStock has no fields and does not override equals. The private constructor keeps
         * INSTANCE as the only instance, so identity comparison with INSTANCE recognises it.
         */
        public static final EmptyStock INSTANCE = new EmptyStock();

        private EmptyStock() {
        }
    }

    public static final class AnyStock extends StockSpecification {
        private final String locationId;

        public AnyStock(String locationId) {
            super();
            // super() runs before the null check. A null locationId therefore fails after base
            // construction but before the field is set.
            Intrinsics.checkNotNullParameter(locationId, "locationId");
            this.locationId = locationId;
        }

        public final String getLocationId() {
            return locationId;
        }

        @Override public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AnyStock)) {
                return false;
            }
            AnyStock that = (AnyStock) other;
            // Two AnyStock values are equal exactly when their location ids are equal.
            if (!Intrinsics.areEqual(this.locationId, that.locationId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.locationId.hashCode();
        }

        public String toString() {
            return "AnyStock(locationId=" + this.locationId + ")";
        }
    }

    public static final class ExpectedStock extends StockSpecification {
        private final GroupingBy grouping;
        private final List<CountableLocationStock> countableLocationStocks;

        public ExpectedStock(GroupingBy grouping, List<CountableLocationStock> countableLocationStocks) {
            super();
            Intrinsics.checkNotNullParameter(grouping, "grouping");
            Intrinsics.checkNotNullParameter(countableLocationStocks, "countableLocationStocks");
            this.grouping = grouping;
            this.countableLocationStocks = countableLocationStocks;
        }

        public final List<CountableLocationStock> getCountableLocationStocks() {
            return countableLocationStocks;
        }

        public final GroupingBy getGrouping() {
            return grouping;
        }

        @Override public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExpectedStock)) {
                return false;
            }
            ExpectedStock that = (ExpectedStock) other;
            // grouping is compared by reference with !=, not by equals.
            if (this.grouping != that.grouping) {
                return false;
            }
            // List equality is element-wise and in order. Each element is compared by
            // CountableLocationStock.equals, that is, by location id and gtin list.
            if (!Intrinsics.areEqual(this.countableLocationStocks, that.countableLocationStocks)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Both fields are non-null after the constructor checks. The hash uses the same two
            // fields that equals compares.
            return this.grouping.hashCode() * 31 + this.countableLocationStocks.hashCode();
        }

        public String toString() {
            GroupingBy grouping = this.grouping;
            List countableLocationStocks = this.countableLocationStocks;
            return "ExpectedStock(grouping=" + grouping + ", countableLocationStocks=" + countableLocationStocks + ")";
        }
    }
}
