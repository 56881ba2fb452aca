/*
 * Immutable value holding a Kotlin Pair of counts, the RefillType unit they are measured in, and
 * an OSA percentage as a double. ContentParams carries it to the content view, and its equality
 * and hash take in all three fields.
 */
package app.refill.store;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import refill3.RefillType;

public final class OSAAndCollectedCountParams {

    /**
     * Kept as an untyped Pair; equality relies on Pair's equals, which compares both components.
     */
    private final Pair collectedAndRefillableCount;

    /**
     * No range is enforced, so values outside 0 to 100, negative values or NaN are all stored as
     * given.
     */
    private final double osaPercentage;

    private final RefillType refillProgressUnit;

    public OSAAndCollectedCountParams(Pair collectedAndRefillableCount, RefillType refillProgressUnit, double osaPercentage) {
        Intrinsics.checkNotNullParameter(collectedAndRefillableCount, "collectedAndRefillableCount");
        Intrinsics.checkNotNullParameter(refillProgressUnit, "refillProgressUnit");
        this.collectedAndRefillableCount = collectedAndRefillableCount;
        this.refillProgressUnit = refillProgressUnit;
        this.osaPercentage = osaPercentage;
    }

    public final Pair getCollectedAndRefillableCount() {
        return this.collectedAndRefillableCount;
    }

    public final double getOsaPercentage() {
        return this.osaPercentage;
    }

    public final RefillType getRefillProgressUnit() {
        return this.refillProgressUnit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OSAAndCollectedCountParams)) {
            return false;
        }
        OSAAndCollectedCountParams osaAndCollectedCountParams = (OSAAndCollectedCountParams) obj;
        if (!Intrinsics.areEqual(this.collectedAndRefillableCount, osaAndCollectedCountParams.collectedAndRefillableCount)) {
            return false;
        }
        // Compared by reference, as with the other RefillType fields in this package.
        if (this.refillProgressUnit != osaAndCollectedCountParams.refillProgressUnit) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 are treated
        // as different.
        if (Double.compare(this.osaPercentage, osaAndCollectedCountParams.osaPercentage) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Double.hashCode works on the value's bits, so it agrees with Double.compare: 0.0 and
        // -0.0 hash differently.
        return (((this.collectedAndRefillableCount.hashCode() * 31) + this.refillProgressUnit.hashCode()) * 31) + Double.hashCode(this.osaPercentage);
    }

    @Override
    public String toString() {
        return "OSAAndCollectedCountParams(collectedAndRefillableCount=" + this.collectedAndRefillableCount + ", refillProgressUnit=" + this.refillProgressUnit + ", osaPercentage=" + this.osaPercentage + ")";
    }
}
