package app.stockcount;

import Ak.m_2;
import Ak.s_2;

import Bk.Q_2;
import Bk.r_2;

import Ok.o_2;

import Uk.k_2;

import app.expectedstock3.GtinQuantity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the gtin quantities for one location.
 */
public final class CountableLocationStock {
    private final String locationId;
    private final List<GtinQuantity> gtinQuantities;

    public CountableLocationStock(final String locationId, List<GtinQuantity> gtinQuantities) {
        o_2.g(locationId, "locationId");
        o_2.g(gtinQuantities, "gtinQuantities");
        this.locationId = locationId;
        // The list is kept as given, so later changes to it show up in equals, hashCode and
        // toStockMap.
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
        int capacity = k_2.e(Q_2.e(r_2.w(items, 10)), 16);
        final Map destination = new LinkedHashMap<>(capacity);
        for (GtinQuantity gtinQuantity : (Iterable<GtinQuantity>) items) {
            m_2 pair = s_2.a(gtinQuantity.getGtin(), gtinQuantity.getQuantity());
            // A repeated key keeps its first position in the LinkedHashMap, but the value from the
            // later entry wins.
            destination.put(pair.c(), pair.d());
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
        if (!o_2.b(locationId, that.locationId)) {
            return false;
        }
        if (!o_2.b(gtinQuantities, that.gtinQuantities)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Uses only locationId and gtinQuantities, the same fields equals compares.
        return locationId.hashCode() * 31 + gtinQuantities.hashCode();
    }

    @Override public String toString() {
        return "CountableLocationStock(locationId=" + locationId + ", gtinQuantities=" + gtinQuantities + ")";
    }
}
