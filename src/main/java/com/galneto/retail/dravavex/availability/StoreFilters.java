/*
 * Narrows a list of nearby stores, either by a distance cut-off taken from the first store or by a
 * count of five; both keep the input order.
 */
package com.galneto.retail.dravavex.availability;

import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;

import java.util.ArrayList;
import java.util.List;

public abstract class StoreFilters {

    /**
     * Keeps the first five stores and any further store closer than 1.5 times the
     * distance of the first one (at least 1000).
     */
    public static List<AvailableNearbyStore> filterNearby(List<AvailableNearbyStore> stores) {
        final List<AvailableNearbyStore> filtered = new ArrayList<>(stores.size());
        int defaultDistance = -1;
        if (stores.isEmpty()) {
            defaultDistance = 1000;
        }
        for (AvailableNearbyStore store : stores) {
            if (defaultDistance < 0) {
                // Only the first store sets the reference, which is at least 1000: a first store
                // at 400 gives a cut-off of 1500, and one at 2000 gives 3000.
                defaultDistance = Math.max(store.distance, 1000);
            }
            if (store.distance < 1.5 * defaultDistance || filtered.size() < 5) {
                filtered.add(store);
            }
        }
        return filtered;
    }

    public static List<AvailableNearbyStore> limitToFive(List<AvailableNearbyStore> stores) {
        if (stores.size() > 5) {
            // Returns a view backed by the caller's list, not a copy.
            return stores.subList(0, 5);
        }
        return stores;
    }
}
