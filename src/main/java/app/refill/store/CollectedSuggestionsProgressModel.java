/*
 * Immutable value pairing a count of collected suggestions with a total and the RefillType unit
 * that progress is counted in. Equality, hash and text form are all built from these three fields,
 * so two instances with the same counts and the same unit compare equal and hash alike.
 */
package app.refill.store;

import kotlin.jvm.internal.Intrinsics;

import refill3.RefillType;

public final class CollectedSuggestionsProgressModel {
    /**
     * Stored exactly as passed; nothing ties it to totalSuggestions.
     */
    private final int collectedSuggestions;

    private final RefillType refillProgressUnit;

    private final int totalSuggestions;

    /**
     * Only a null unit is rejected, by throwing; the counts are not checked, so collected may
     * exceed total and either count may be zero or negative.
     */
    public CollectedSuggestionsProgressModel(int collectedSuggestions, int totalSuggestions, RefillType refillProgressUnit) {
        Intrinsics.checkNotNullParameter(refillProgressUnit, "refillProgressUnit");
        this.collectedSuggestions = collectedSuggestions;
        this.totalSuggestions = totalSuggestions;
        this.refillProgressUnit = refillProgressUnit;
    }

    public final int getCollectedSuggestions() {
        return this.collectedSuggestions;
    }

    public final RefillType getRefillProgressUnit() {
        return this.refillProgressUnit;
    }

    public final int getTotalSuggestions() {
        return this.totalSuggestions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectedSuggestionsProgressModel)) {
            return false;
        }
        CollectedSuggestionsProgressModel collectedSuggestionsProgressModel = (CollectedSuggestionsProgressModel) obj;
        if (this.collectedSuggestions != collectedSuggestionsProgressModel.collectedSuggestions) {
            return false;
        }
        if (this.totalSuggestions != collectedSuggestionsProgressModel.totalSuggestions) {
            return false;
        }
        // The unit is compared by reference with !=, not through equals.
        if (this.refillProgressUnit != collectedSuggestionsProgressModel.refillProgressUnit) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fields are folded in field order with multiplier 31; for example, collected 2 and
        // total 5 give (2*31+5)*31 = 2077, and the unit's hash is then added.
        return (((Integer.hashCode(this.collectedSuggestions) * 31) + Integer.hashCode(this.totalSuggestions)) * 31) + this.refillProgressUnit.hashCode();
    }

    @Override
    public String toString() {
        return "CollectedSuggestionsProgressModel(collectedSuggestions=" + this.collectedSuggestions + ", totalSuggestions=" + this.totalSuggestions + ", refillProgressUnit=" + this.refillProgressUnit + ")";
    }
}
