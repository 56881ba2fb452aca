/*
 * Holds one article row of a refill list: size, SKU and GTIN strings, the to- and
 * from-sub-location and on-display quantities, optional refill and target quantities, and an
 * isMostRelevant flag. compareTo orders by size alone, while equals and hashCode cover all nine
 * fields, so two articles can compare as 0 and still be unequal. The second constructor supplies
 * Kotlin default arguments from a bit mask and then delegates to the first, which requires size
 * and gtin to be non-null.
 */
package refill;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.sort.StringComparisonKt;

public final class RefillListArticleModel implements Comparable<RefillListArticleModel> {
    private int fromSubLocationQuantity;
    private boolean isMostRelevant;
    private int onDisplayQuantity;

    /**
     * A boxed quantity that may be null. In equals null differs from 0, but both contribute 0 to
     * hashCode.
     */
    private Integer refillQuantity;

    /**
     * Required non-null by the constructor, and the only key used for ordering.
     */
    private String size;

    private String skuCode;
    private int toSubLocationQuantity;

    /**
     * Required non-null by the constructor, so the defaults path must also supply a non-null
     * value.
     */
    private String gtin;

    /**
     * A boxed quantity that may be null. As with refillQuantity, null and 0 differ in equals but
     * hash the same.
     */
    private Integer targetQuantity;

    /**
     * Only size and gtin are checked. skuCode and both boxed quantities may be null, and the int
     * quantities take any value, including negatives.
     */
    public RefillListArticleModel(String size, String skuCode, String gtin, int toSubLocationQuantity, int fromSubLocationQuantity, int onDisplayQuantity, Integer refillQuantity, Integer targetQuantity, boolean isMostRelevant) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.size = size;
        this.skuCode = skuCode;
        this.gtin = gtin;
        this.toSubLocationQuantity = toSubLocationQuantity;
        this.fromSubLocationQuantity = fromSubLocationQuantity;
        this.onDisplayQuantity = onDisplayQuantity;
        this.refillQuantity = refillQuantity;
        this.targetQuantity = targetQuantity;
        this.isMostRelevant = isMostRelevant;
    }

    // Fills in the default arguments whose bits are set in defaultsMask.
    public RefillListArticleModel(String size, String skuCode, String gtin, int toSubLocationQuantity, int fromSubLocationQuantity, int onDisplayQuantity, Integer refillQuantity, Integer targetQuantity, boolean isMostRelevant, int defaultsMask, DefaultConstructorMarker marker) {
        // size has no default, so bit 1 is never tested. Bits 2 through 0x100 stand, in order, for
        // skuCode through isMostRelevant. Example: mask 0x1C0 sets refillQuantity and
        // targetQuantity to null and isMostRelevant to false, and keeps the other arguments as
        // passed. The marker argument is never read.
        this(size,
                (defaultsMask & 2) != 0 ? null : skuCode,
                (defaultsMask & 4) != 0 ? "" : gtin,
                (defaultsMask & 8) != 0 ? 0 : toSubLocationQuantity,
                (defaultsMask & 0x10) != 0 ? 0 : fromSubLocationQuantity,
                (defaultsMask & 0x20) != 0 ? 0 : onDisplayQuantity,
                (defaultsMask & 0x40) != 0 ? null : refillQuantity,
                (defaultsMask & 0x80) != 0 ? null : targetQuantity,
                (defaultsMask & 0x100) != 0 ? false : isMostRelevant);
    }

    /**
     * other must be non-null. The result comes from StringComparisonKt.compareStrings on the two size strings alone, so ties
     * on size ignore every other field.
     */
    public int compareBySize(RefillListArticleModel other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return StringComparisonKt.compareStrings(this.size, other.size);
    }

    /**
     * The natural ordering uses size only, while equals uses every field. A sorted set or map
     * keyed by this ordering therefore keeps just one article per size.
     */
    @Override
    public int compareTo(RefillListArticleModel refillListArticleModel) {
        return compareBySize(refillListArticleModel);
    }

    public int hashCode() {
        // size and gtin are hashed without a null guard because the constructor rejects null for
        // both. Nullable fields contribute 0 when null.
        int sizeHash = this.size.hashCode() * 31;
        String skuCode = this.skuCode;
        int hashUpToOnDisplay = (((((((((sizeHash + (skuCode == null ? 0 : skuCode.hashCode())) * 31) + this.gtin.hashCode()) * 31) + Integer.hashCode(this.toSubLocationQuantity)) * 31) + Integer.hashCode(this.fromSubLocationQuantity)) * 31) + Integer.hashCode(this.onDisplayQuantity)) * 31;
        Integer refillQuantity = this.refillQuantity;
        int hashUpToRefill = (hashUpToOnDisplay + (refillQuantity == null ? 0 : refillQuantity.hashCode())) * 31;
        Integer targetQuantity = this.targetQuantity;
        return ((hashUpToRefill + (targetQuantity != null ? targetQuantity.hashCode() : 0)) * 31) + Boolean.hashCode(this.isMostRelevant);
    }

    public final int getFromSubLocationQuantity() {
        return this.fromSubLocationQuantity;
    }

    public final int getOnDisplayQuantity() {
        return this.onDisplayQuantity;
    }

    public final Integer getRefillQuantity() {
        return this.refillQuantity;
    }

    public final String getSize() {
        return this.size;
    }

    public final int getToSubLocationQuantity() {
        return this.toSubLocationQuantity;
    }

    public final boolean isMostRelevant() {
        return this.isMostRelevant;
    }

    public String toString() {
        return "RefillListArticleModel(size=" + size + ", skuCode=" + skuCode + ", gtin=" + gtin + ", toSubLocationQuantity=" + toSubLocationQuantity + ", fromSubLocationQuantity=" + fromSubLocationQuantity + ", onDisplayQuantity=" + onDisplayQuantity + ", refillQuantity=" + refillQuantity + ", targetQuantity=" + targetQuantity + ", isMostRelevant=" + isMostRelevant + ")";
    }

    /**
     * Strings and boxed quantities are compared null-safely, the ints and the flag directly, in
     * declaration order. The first difference returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefillListArticleModel)) {
            return false;
        }
        RefillListArticleModel refillListArticleModel = (RefillListArticleModel) other;
        if (!Intrinsics.areEqual(this.size, refillListArticleModel.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skuCode, refillListArticleModel.skuCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gtin, refillListArticleModel.gtin)) {
            return false;
        }
        if (this.toSubLocationQuantity != refillListArticleModel.toSubLocationQuantity) {
            return false;
        }
        if (this.fromSubLocationQuantity != refillListArticleModel.fromSubLocationQuantity) {
            return false;
        }
        if (this.onDisplayQuantity != refillListArticleModel.onDisplayQuantity) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refillQuantity, refillListArticleModel.refillQuantity)) {
            return false;
        }
        if (Intrinsics.areEqual(this.targetQuantity, refillListArticleModel.targetQuantity)) {
            return this.isMostRelevant == refillListArticleModel.isMostRelevant;
        }
        return false;
    }
}
