package com.galneto.retail.dravavex.availability;

import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Static methods related to available nearby stores (filtering)
 */
public class AvailableNearbyStoreUtil {
    /**
     * The threshold is the first store's distance, but at least 1000 m. Stores closer than 1.5
     * times that are kept, and the first five are always kept. For example, a first store at 400
     * gives a threshold of 1000, so stores under 1500 m are kept. An empty list returns empty.
     */
    public static List<AvailableNearbyStore> nearestStores(List<AvailableNearbyStore> stores) {
        // Return just the nearest stores within reasonable distance
        List<AvailableNearbyStore> shortList = new ArrayList<>(stores.size());
        int distance = -1;
        if (stores.isEmpty()) {
            distance = 1000; // No stores => set the default to 1km
        }
        for (AvailableNearbyStore store : stores) {
            if (distance < 0) {
                distance = Math.max(store.distance, 1000); // Minimum distance is 1000 meters
            }

            // Always include top 5!
            if (store.distance < distance * 1.5 || shortList.size() < 5) {
                shortList.add(store);
            }
        }
        return shortList;
    }

    /**
     * When there are more than five stores, this returns a subList view backed by the input rather
     * than a copy.
     */
    public static List<AvailableNearbyStore> shortListNearbyStores(List<AvailableNearbyStore> stores) {
        if (stores.size() > 5) {
            stores = stores.subList(0, 5);
        }
        return stores;
    }
}
