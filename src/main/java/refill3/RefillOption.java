/*
 * Refill suggestion for one option: its hash, option code, quantity and SKU list, plus two mutable
 * fields, the collected flag and the option string. Equality, hashing and the string form cover
 * all seven fields, the mutable ones included.
 */
package refill3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RefillOption {
    private final String hash;
    private final String optionCode;
    private final int refillQuantity;
    private final List skus;
    /**
     * Mutable through setCollected, and it takes part in equals and hashCode.
     */
    private boolean collected;
    private final boolean isRefillable;
    private String option;

    /**
     * Only the hash, option code and list are null-checked; option may be null.
     */
    public RefillOption(String hash, String optionCode, int refillQuantity, List skus, boolean collected, boolean isRefillable, String option) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(skus, "skus");
        this.hash = hash;
        this.optionCode = optionCode;
        this.refillQuantity = refillQuantity;
        this.skus = skus;
        this.collected = collected;
        this.isRefillable = isRefillable;
        this.option = option;
    }

    /**
     * For example, mask = 24 gives an empty list and collected false while keeping the option that
     * was passed.
     */
    public /* synthetic */ RefillOption(String hash, String optionCode, int refillQuantity, List skus, boolean collected, boolean isRefillable, String option, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 defaults skus to an empty skus, bit 16 sets collected to false, and bit 64 sets
        // option to null. All other arguments are used exactly as passed.
        this(hash, optionCode, refillQuantity, (mask & 8) != 0 ? CollectionsKt.emptyList() : skus, (mask & 16) != 0 ? false : collected, isRefillable, (mask & 64) != 0 ? null : option);
    }

    public final boolean isCollected() {
        return collected;
    }

    public final String getHash() {
        return hash;
    }

    public final String getOption() {
        return option;
    }

    public final String getOptionCode() {
        return optionCode;
    }

    public final int getRefillQuantity() {
        return refillQuantity;
    }

    /**
     * Returns the stored raw list cast to RefillSku elements; the element type is not checked.
     */
    public final List<RefillSku> getSkus() {
        return skus;
    }

    public final boolean isRefillable() {
        return isRefillable;
    }

    /**
     * This changes equals and hashCode, so an instance must not be mutated while it is a key in a
     * hash map or a member of a hash set.
     */
    public final void setCollected(boolean value) {
        collected = value;
    }

    public final void setOption(String option) {
        this.option = option;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefillOption)) return false;
        RefillOption refillOption = (RefillOption) other;
        if (!Intrinsics.areEqual(hash, refillOption.hash)) return false;
        if (!Intrinsics.areEqual(optionCode, refillOption.optionCode)) return false;
        if (refillQuantity != refillOption.refillQuantity) return false;
        // RefillSku does not override equals, so two SKU lists match only when they hold the same
        // instances in the same order.
        if (!Intrinsics.areEqual(skus, refillOption.skus)) return false;
        if (collected != refillOption.collected) return false;
        if (isRefillable != refillOption.isRefillable) return false;
        if (!Intrinsics.areEqual(option, refillOption.option)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, and a null option adds 0;
        // it must stay in step with equals.
        int result = hash.hashCode();
        result = ((((result * 31) + optionCode.hashCode()) * 31) + refillQuantity) * 31;
        result = (result + skus.hashCode()) * 31;
        result = ((result + Boolean.hashCode(collected)) * 31);
        result = (result + Boolean.hashCode(isRefillable)) * 31;
        return result + (option != null ? option.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RefillOption(hash=" + hash + ", optionCode=" + optionCode + ", refillQuantity=" + refillQuantity + ", skus=" + skus + ", collected=" + collected + ", isRefillable=" + isRefillable + ", option=" + option + ")";
    }
}
