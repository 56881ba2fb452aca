/*
 * Describes one article price as four required strings: amount, currency, region and price type.
 * Equality and hashing use all four and compare them as text.
 */
package product;

import kotlin.jvm.internal.Intrinsics;

public final class Price {

    private final String currencyCode;
    private final String regionCode;
    private final String type;
    /**
     * The amount stays a string and is never parsed, so "1.0" and "1.00" compare unequal.
     */
    private final String value;

    /**
     * Argument order is value, currencyCode, regionCode, type. All four are checked non-null here,
     * so a missing part throws at construction rather than later in hashCode.
     */
    public Price(String value, String currencyCode, String regionCode, String type) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(regionCode, "regionCode");
        Intrinsics.checkNotNullParameter(type, "type");
        this.value = value;
        this.currencyCode = currencyCode;
        this.regionCode = regionCode;
        this.type = type;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final String getRegionCode() {
        return this.regionCode;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Price)) {
            return false;
        }
        Price price = (Price) other;
        if (!Intrinsics.areEqual(this.value, price.value) || !Intrinsics.areEqual(this.currencyCode, price.currencyCode) || !Intrinsics.areEqual(this.regionCode, price.regionCode) || !Intrinsics.areEqual(this.type, price.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in constructor order with multiplier 31. Swapping the
        // currencyCode and regionCode values therefore generally changes the result, and equals
        // rejects the swap too.
        return (((((this.value.hashCode() * 31) + this.currencyCode.hashCode()) * 31) + this.regionCode.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Price(value=" + this.value + ", currencyCode=" + this.currencyCode + ", regionCode=" + this.regionCode + ", type=" + this.type + ")";
    }
}
