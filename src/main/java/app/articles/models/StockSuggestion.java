/*
 * Immutable suggestion for one option code, holding three boolean flags (quantitiesAvailability,
 * sizeAvailability, inSeason), a target location name and a list of quantities. The constructor
 * checks that the option code, location name and list are non-null; the flags are primitives.
 * equals compares all six fields and hashCode folds the same six with the multiplier 31, so equal
 * suggestions hash alike.
 */
package app.articles.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StockSuggestion
{
    private final String optionCode;
    private final boolean quantitiesAvailability;

    /**
     * getInSeason is declared above the field it reads. Java allows this because the constructor
     * sets every field before it returns.
     */
    public final boolean getInSeason()
    {
        return this.inSeason; }
    private final boolean sizeAvailability;
    private final boolean inSeason;
    private final String targetLocationName;
    private final List quantities;

    public StockSuggestion(String optionCode, boolean quantitiesAvailability, boolean sizeAvailability, boolean inSeason, String targetLocationName, List quantities)
    {
        // The null checks run before any assignment, so a null argument leaves no partly built
        // object.
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(targetLocationName, "targetLocationName");
        Intrinsics.checkNotNullParameter(quantities, "quantities");
        this.optionCode = optionCode;
        this.quantitiesAvailability = quantitiesAvailability;
        this.sizeAvailability = sizeAvailability;
        this.inSeason = inSeason;
        this.targetLocationName = targetLocationName;
        this.quantities = quantities; } public final String getOptionCode() {
        return this.optionCode;
    }

    public final List getQuantities() {
        return this.quantities;
    }

    public final String getTargetLocationName() {
        return this.targetLocationName;
    }

    public final boolean getQuantitiesAvailability() {
        return this.quantitiesAvailability;
    }
    public final boolean getSizeAvailability() {
        return this.sizeAvailability;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StockSuggestion))
            return false;
        StockSuggestion stocksuggestion = (StockSuggestion)object;
        if (!Intrinsics.areEqual(this.optionCode, stocksuggestion.optionCode)) {
            return false;
        }
        // The booleans are compared by value with !=. The list is compared last with List.equals,
        // element by element and in order.
        if (this.quantitiesAvailability != stocksuggestion.quantitiesAvailability) {
            return false;
        }
        if (this.sizeAvailability != stocksuggestion.sizeAvailability) {
            return false;
        }
        if (this.inSeason != stocksuggestion.inSeason) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLocationName, stocksuggestion.targetLocationName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quantities, stocksuggestion.quantities)) {
            return false;
        }
        return true;
    }
    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. With both string hashes and the
     * list hash at 0 and all flags false: 1237, then 39584, then 1228341, then 38078571, and
     * finally 1180435701.
     */
    @Override
    public int hashCode() {
        return ((((this.optionCode.hashCode() * 31 + Boolean.hashCode(this.quantitiesAvailability)) * 31 + Boolean.hashCode(this.sizeAvailability)) * 31


                + Boolean.hashCode(this.inSeason)) * 31 + this.targetLocationName.hashCode()) * 31 + this.quantities.hashCode(); }
    @Override
    public String toString() {
        return "Suggestion(optionCode=" + this.optionCode + ", quantitiesAvailability=" + this.quantitiesAvailability + ", sizeAvailability=" + this.sizeAvailability + ", inSeason=" + this.inSeason + ", targetLocationName="
                + this.targetLocationName + ", quantities=" + this.quantities + ')';
    }
}
