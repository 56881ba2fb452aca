/*
 * Chooses one Size from a set for a store's region code and defines the Size value type.
 * selectSize tries the store's own region first, then EU or WORLD according to
 * CountryLocales.isEuCountry, then any size. It stops at the first step that yields a size, and an
 * empty set gives null.
 */
package app.currency;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class SizeSelector {
    public static final SizeSelector INSTANCE = new SizeSelector();

    private SizeSelector() {
    }

    /**
     * The order is: the first size in the store's region, then the EU size for EU stores or the
     * WORLD size for the others, then firstOrNull. When several sizes match a step, the set's iteration
     * order decides which one is returned.
     */
    public final Size selectSize(Set<Size> sizes, String storeRegionCode) {
        Size inRegion;
        // inRegion takes each candidate before the region test, so the exhausted branch resets it
        // to null to avoid returning a non-matching size.
        Iterator<Size> regionIterator = sizes.iterator();
        while (true) {
            if (!regionIterator.hasNext()) {
                inRegion = null;
                break;
            }
            inRegion = regionIterator.next();
            if (Objects.equals(inRegion.getRegionCode(), storeRegionCode)) {
                break;
            }
        }
        Size size = inRegion;
        // Runs only for EU stores with no size in their own region. For example, {(42, EU), (9,
        // WORLD)} gives the EU size.
        if (size == null && CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Size> euIterator = sizes.iterator();
            while (true) {
                if (!euIterator.hasNext()) {
                    size = null;
                    break;
                }
                size = euIterator.next();
                if (Objects.equals(size.getRegionCode(), "EU")) {
                    break;
                }
            }
        }

        // The counterpart for non-EU stores, taking the first WORLD-region size.
        if (size == null && !CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Size> worldIterator = sizes.iterator();
            while (true) {
                if (!worldIterator.hasNext()) {
                    size = null;
                    break;
                }
                size = worldIterator.next();
                if (Objects.equals(size.getRegionCode(), "WORLD")) {
                    break;
                }
            }
        }

        if (size == null) {
            // The first element in iteration order; null only when the set is empty.
            size = CollectionsKt.firstOrNull(sizes);
        }

        return size;
    }

    /**
     * Immutable value type pairing a size value with its region code.
     */
    public static final class Size {
        private final String regionCode;
        private final String value;

        public Size(String value, String regionCode) {
            this.value = value;
            this.regionCode = regionCode;
        }

        public final String getRegionCode() {
            return this.regionCode;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Size)) {
                return false;
            }
            Size size = (Size) obj;
            if (!Objects.equals(this.value, size.value)) {
                return false;
            }
            if (!Objects.equals(this.regionCode, size.regionCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes value*31 + region from the same two fields that equals compares, so equal
            // sizes hash equally.
            return (this.value.hashCode() * 31) + this.regionCode.hashCode();
        }

        @Override
        public String toString() {
            return "Size(value=" + this.value + ", regionCode=" + this.regionCode + ")";
        }
    }
}
