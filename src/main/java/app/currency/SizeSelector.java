package app.currency;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Picks one size for a store. Unlike prices, sizes have no type, so only the region decides.
 */
public final class SizeSelector {
    public static final SizeSelector INSTANCE = new SizeSelector();

    private SizeSelector() {
    }

    /**
     * The order is: the first size in the store's region, then the EU size for EU stores or the
     * WORLD size for the others, then r_2.q0. When several sizes match a step, the set's iteration
     * order decides which one is returned.
     */
    public final Size selectSize(Set<Size> sizes, String storeRegionCode) {
        Size next;
        Iterator<Size> it = sizes.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Objects.equals(next.getRegionCode(), storeRegionCode)) {
                break;
            }
        }
        Size size = next;
        // Only one of the EU and WORLD fallbacks can run, depending on isEuCountry.
        if (size == null && CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Size> it2 = sizes.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    size = null;
                    break;
                }
                size = it2.next();
                if (Objects.equals(size.getRegionCode(), "EU")) {
                    break;
                }
            }
        }

        if (size == null && !CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Size> it3 = sizes.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    size = null;
                    break;
                }
                size = it3.next();
                if (Objects.equals(size.getRegionCode(), "WORLD")) {
                    break;
                }
            }
        }

        // Last resort, when no region matched.
        if (size == null) {
            size = (Size) CollectionsKt.firstOrNull(sizes);
        }

        return size;
    }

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
            // Both fields are dereferenced, so a Size with a null value or region throws here,
            // although equals accepts nulls.
            return (this.value.hashCode() * 31) + this.regionCode.hashCode();
        }

        @Override
        public String toString() {
            return "Size(value=" + this.value + ", regionCode=" + this.regionCode + ")";
        }
    }
}
