/*
 * Immutable value pairing a location id with a list of GtinQuantity entries. Equality and hashing
 * cover both fields, and a helper flattens the list into a gtin-to-quantity map. The constructor
 * stores the list reference as given without copying it, so equals, hashCode and toStockMap all
 * see any later change made to that list.
 */
package app.stockcount;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import app.expectedstock3.GtinQuantity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CountableLocationStock {
    private final String locationId;
    private final List<GtinQuantity> gtinQuantities;

    public CountableLocationStock(final String locationId, List<GtinQuantity> gtinQuantities) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(gtinQuantities, "gtinQuantities");
        this.locationId = locationId;
        this.gtinQuantities = gtinQuantities;
    }

    public final List<GtinQuantity> getGtinQuantities() {
        return gtinQuantities;
    }

    public final String getLocationId() {
        return locationId;
    }

    // Maps each gtin to its quantity, in list order.
    public final Map toStockMap() {
        final Iterable items = this.gtinQuantities;
        // collectionSizeOrDefault gives the real size for a Collection and 10 for any other
        // Iterable. mapCapacity scales that up for the map's load factor, and coerceAtLeast raises
        // small results to 16. A 3-item list therefore still gets capacity 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10)), 16);
        final Map destination = new LinkedHashMap<>(capacity);
        for (GtinQuantity gtinQuantity : (Iterable<GtinQuantity>) items) {
            Pair pair = TuplesKt.to(gtinQuantity.getGtin(), gtinQuantity.getQuantity());
            // If a gtin appears twice, put overwrites its value, so the last quantity wins. The
            // key keeps the position of its first occurrence, because re-inserting into a
            // LinkedHashMap does not change the iteration order.
            destination.put(pair.getFirst(), pair.getSecond());
        }
        return destination;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountableLocationStock)) {
            return false;
        }
        CountableLocationStock that = (CountableLocationStock) other;
        if (!Intrinsics.areEqual(locationId, that.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(gtinQuantities, that.gtinQuantities)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Both fields are non-null after the constructor checks, so no null guards are needed. The
        // hash combines the same two fields that equals compares.
        return locationId.hashCode() * 31 + gtinQuantities.hashCode();
    }

    @Override public String toString() {
        return "CountableLocationStock(locationId=" + locationId + ", gtinQuantities=" + gtinQuantities + ")";
    }
}
