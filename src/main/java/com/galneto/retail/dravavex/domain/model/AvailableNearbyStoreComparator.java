/*
 * Orders stores so those with positive quantity come first, then by ascending distance, then by
 * name.
 */
package com.galneto.retail.dravavex.domain.model;

import java.util.Comparator;

public class AvailableNearbyStoreComparator implements Comparator {

    public int compareByAvailability(AvailableNearbyStore a, AvailableNearbyStore b) {
        if (a.quantity > 0 && b.quantity <= 0) {
            return -1;
        } else if (a.quantity <= 0 && b.quantity > 0) {
            return 1;
        } else {
            if (a.distance == b.distance) {
                return a.name.compareTo(b.name);
            } else {
                // A nearer a gives a negative result, for example distances 3 and 7 give -4, so a
                // sorts first.
                return a.distance - b.distance;
            }
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByAvailability((AvailableNearbyStore)o1, (AvailableNearbyStore)o2);
    }
}
