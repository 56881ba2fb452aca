/*
 * Immutable snapshot of counting figures for one location: three int counts, a ConcurrentHashMap
 * of group nodes keyed by group name, and a flag telling whether expected stock was loaded.
 * Equality and hashing cover all six fields. The map is stored by reference, so equality and hash
 * follow its current contents rather than its state at construction.
 */
package app.stockcount;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class DifferenceListInfoModel {
    private final String locationId;
    private final int count, countInclOvers, countExpected;
    private final ConcurrentHashMap groupNodesPerGroupName;
    private final boolean isExceptedStockLoaded;

    public DifferenceListInfoModel(String locationId, int count, int countInclOvers, int countExpected, ConcurrentHashMap groupNodesPerGroupName, boolean isExceptedStockLoaded) {
        // Only the map is null-checked. locationId may be null, and equals and hashCode both
        // handle that case.
        Intrinsics.checkNotNullParameter(groupNodesPerGroupName, "groupNodesPerGroupName");
        this.locationId = locationId;
        this.count = count;
        this.countInclOvers = countInclOvers;
        this.countExpected = countExpected;
        this.groupNodesPerGroupName = groupNodesPerGroupName;
        this.isExceptedStockLoaded = isExceptedStockLoaded;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getCountExpected() {
        return this.countExpected;
    }

    public final int getCountInclOvers() {
        return this.countInclOvers;
    }

    public final ConcurrentHashMap getGroupNodesPerGroupName() {
        return this.groupNodesPerGroupName;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DifferenceListInfoModel)) {
            return false;
        }
        DifferenceListInfoModel that = (DifferenceListInfoModel) other;
        if (!Intrinsics.areEqual(this.locationId, that.locationId)) {
            return false;
        }
        if (this.count != that.count) {
            return false;
        }
        if (this.countInclOvers != that.countInclOvers) {
            return false;
        }
        if (this.countExpected != that.countExpected) {
            return false;
        }
        // Map equality compares entries, not instances. Two models holding different
        // ConcurrentHashMap objects with the same key-value pairs are therefore equal.
        if (!Intrinsics.areEqual(this.groupNodesPerGroupName, that.groupNodesPerGroupName)) {
            return false;
        }
        return this.isExceptedStockLoaded == that.isExceptedStockLoaded;
    }

    public final boolean isExceptedStockLoaded() {
        return this.isExceptedStockLoaded;
    }

    public int hashCode() {
        // A null locationId hashes to 0. This matches areEqual, which treats two nulls as equal.
        int locationHash = this.locationId == null ? 0 : this.locationId.hashCode();
        int countHash = Integer.hashCode(this.count);
        int countInclOversHash = Integer.hashCode(this.countInclOvers);
        int countExpectedHash = Integer.hashCode(this.countExpected);
        int groupNodesHash = this.groupNodesPerGroupName.hashCode();
        // Folds the six field hashes with multiplier 31, in declaration order. Integer overflow
        // simply wraps, which does not matter for a hash.
        return ((((locationHash * 31 + countHash) * 31 + countInclOversHash) * 31 + countExpectedHash) * 31 + groupNodesHash) * 31 + Boolean.hashCode(this.isExceptedStockLoaded);
    }

    public String toString() {
        String locationId = this.locationId;
        int count = this.count;
        int countInclOvers = this.countInclOvers;
        int countExpected = this.countExpected;
        ConcurrentHashMap groupNodesPerGroupName = this.groupNodesPerGroupName;
        boolean isExceptedStockLoaded = this.isExceptedStockLoaded;
        return "DifferenceListInfoModel(locationId=" + locationId + ", count=" + count + ", countInclOvers=" + countInclOvers + ", countExpected=" + countExpected + ", groupNodesPerGroupName=" + groupNodesPerGroupName + ", isExceptedStockLoaded=" + isExceptedStockLoaded + ")";
    }
}
