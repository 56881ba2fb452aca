/*
 * Pairs an option code with a collected quantity. Two instances are equal only when both parts
 * match, and a null code matches only another null code.
 */
package refill;

import kotlin.jvm.internal.Intrinsics;

public final class CollectedOptionModel {

    private final String optionCode;
    private final int collectedQuantity;

    /**
     * Neither argument is checked: optionCode may be null, and any int is accepted for the
     * quantity, including negatives.
     */
    public CollectedOptionModel(String optionCode, int collectedQuantity) {
        this.optionCode = optionCode;
        this.collectedQuantity = collectedQuantity;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    public int hashCode() {
        // A null optionCode hashes as 0. The quantity is added as its raw int, so quantities 3
        // and 4 for one code hash exactly 1 apart.
        return ((this.optionCode == null ? 0 : this.optionCode.hashCode()) * 31) + this.collectedQuantity;
    }

    public String toString() {
        return "CollectedOptionModel(optionCode=" + this.optionCode + ", collectedQuantity=" + this.collectedQuantity + ")";
    }

    /**
     * Identity returns true at once. Otherwise the code is compared null-safely first, and the
     * quantities are compared only when the codes match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectedOptionModel)) {
            return false;
        }
        CollectedOptionModel collectedOptionModel = (CollectedOptionModel) other;
        if (Intrinsics.areEqual(this.optionCode, collectedOptionModel.optionCode)) {
            return this.collectedQuantity == collectedOptionModel.collectedQuantity;
        }
        return false;
    }
}
