package com.galneto.retail.dravavex.search.results;

import com.galneto.retail.dravavex.devices.domain.EpcObservation;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator to enforce a sorting on a list of EPCObservations to display
 * Sorting involves RSSI value as well as timestamp
 * Timestamps are compared against the time set with {@link #setReferenceTime(long)}
 */
public class EPCComparator implements Comparator<EpcObservation>, Serializable {
    private long referenceTime;

    /**
     * Nulls sort last and equal observations compare as 0. An observation less than 2000 from the
     * reference time sorts before one more than 2000 away. Otherwise, including an offset of
     * exactly 2000, the higher RSSI comes first.
     */
    @Override
    public int compare(final EpcObservation lhs, final EpcObservation rhs) {
        if (rhs == null) {
            return -1; // second argument is null, it is sorted after the first
        } else if (lhs == null) {
            return 1; // first argument is null, it is sorted after the second
        } else if (rhs.equals(lhs)) {
            return 0;
        } else {
            final long lhsOffset = referenceTime - lhs.getTimestamp();
            final long rhsOffset = referenceTime - rhs.getTimestamp();
            if (lhsOffset < 2000 && rhsOffset > 2000) {
                return -1; // right object is older, make it lower in the list
            } else if (lhsOffset > 2000 && rhsOffset < 2000) {
                return 1; // left object is older, make it lower in the list
            } else {
                // Comparing rhs to lhs gives descending RSSI.
                return Short.valueOf(rhs.getRssi()).compareTo(lhs.getRssi());
            }
        }
    }

    /**
     * Set the reference time
     * @param referenceTime new reference time
     */
    void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
    }
}
