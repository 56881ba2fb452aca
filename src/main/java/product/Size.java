/*
 * Records one size label and the region it applies to as an immutable pair that compares on both
 * strings.
 */
package product;

import kotlin.jvm.internal.Intrinsics;

public final class Size {

    private final String regionCode;
    private final String value;

    /**
     * Both arguments are required, with value before regionCode.
     */
    public Size(String value, String regionCode) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(regionCode, "regionCode");
        this.value = value;
        this.regionCode = regionCode;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getRegionCode() {
        return this.regionCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Size)) {
            return false;
        }
        Size size = (Size) other;
        if (!Intrinsics.areEqual(this.value, size.value) || !Intrinsics.areEqual(this.regionCode, size.regionCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For value "M" and region "EU" this gives 77 * 31 + 2224 = 4611, where 2224 comes from 69
        // * 31 + 85 over the region's characters.
        return (this.value.hashCode() * 31) + this.regionCode.hashCode();
    }

    @Override
    public String toString() {
        return "Size(value=" + this.value + ", regionCode=" + this.regionCode + ")";
    }
}
