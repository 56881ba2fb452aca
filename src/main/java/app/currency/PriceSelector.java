/*
 * Picks one Price from a set for a store's region code through a fixed chain of fallback steps,
 * and defines the Price value type it works on. selectPrice runs each step only while nothing has
 * been chosen yet. It asks CountryLocales whether the store region is in the EU to decide between
 * the EU and WORLD steps. Every step is a linear scan of the set, so when several prices match a
 * step, the set's iteration order decides the winner. For an empty set no step finds anything and
 * the result is null.
 */
package app.currency;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class PriceSelector {
    /**
     * The shared instance; the class holds no state, so this one instance serves every caller.
     */
    public static final PriceSelector INSTANCE = new PriceSelector();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private PriceSelector() {
    }

    /**
     * The order is: a default-type price in the store's region; a price in the store's region,
     * only if no default-type price exists at all; a default-type EU price for EU stores, or WORLD
     * for the others; any EU or WORLD price by the same rule; any default-type price; then firstOrNull.
     * For example, with {(default, EU), (sale, store region)} and an EU store, the EU default
     * price wins over the sale price in the store's own region.
     */
    public final Price selectPrice(Set<Price> prices, String storeRegionCode) {
        // Result of the first step; it stays null when no default-type price carries the store
        // region.
        Price defaultInRegion;
        // Default-type prices are gathered first and then scanned for the store region.
        ArrayList<Price> defaultPrices = new ArrayList<>();
        for (Price price : prices) {
            if (Objects.equals(price.getType(), "default")) {
                defaultPrices.add(price);
            }
        }
        Iterator<Price> defaultIterator = defaultPrices.iterator();
        while (true) {
            if (!defaultIterator.hasNext()) {
                defaultInRegion = null;
                break;
            }
            // Each candidate is assigned before the region test, so the exhausted branch must
            // reset the result to null; otherwise the last default price would leak through as a
            // match.
            defaultInRegion = defaultIterator.next();
            if (Objects.equals(defaultInRegion.getRegionCode(), storeRegionCode)) {
                break;
            }
        }
        Price selected = defaultInRegion;

        // Only when no price is of the default type, any price of the store's region will do
        if (selected == null) {
            // A Set is always a Collection, so the else branch runs only for an empty set and
            // leaves selected null.
            if (!(prices instanceof Collection) || !prices.isEmpty()) {
                // This first pass only tests whether any price has type "default". A hit breaks
                // out with selected still null, which skips the region search.
                Iterator<Price> typeIterator = prices.iterator();
                while (true) {
                    if (!typeIterator.hasNext()) {
                        // Reached only when no default-type price exists; it takes the first price
                        // whose region equals the store region.
                        Iterator<Price> regionIterator = prices.iterator();
                        while (true) {
                            if (!regionIterator.hasNext()) {
                                selected = null;
                                break;
                            }
                            selected = regionIterator.next();
                            if (Objects.equals(selected.getRegionCode(), storeRegionCode)) {
                                break;
                            }
                        }
                        // Leaves the outer loop once the region search is done, whether or not it
                        // found a price.
                        break;
                    }
                    if (Objects.equals(typeIterator.next().getType(), "default")) {
                        break;
                    }
                }
            } else {
                Iterator<Price> regionIterator = prices.iterator();
                while (true) {
                    if (!regionIterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = regionIterator.next();
                    if (Objects.equals(selected.getRegionCode(), storeRegionCode)) {
                        break;
                    }
                }
            }
        }

        // For EU stores, the first EU-region price of default type. With {(sale, EU), (default,
        // EU)} the default one is returned whatever the iteration order.
        if (selected == null && CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            ArrayList<Price> euPrices = new ArrayList<>();
            for (Price price : prices) {
                if (Objects.equals(price.getRegionCode(), "EU")) {
                    euPrices.add(price);
                }
            }
            Iterator<Price> euDefaultIterator = euPrices.iterator();
            while (true) {
                if (!euDefaultIterator.hasNext()) {
                    selected = null;
                    break;
                }
                selected = euDefaultIterator.next();
                if (Objects.equals(selected.getType(), "default")) {
                    break;
                }
            }
        }

        // The counterpart of the EU step for stores that isEuCountry rejects, using WORLD-region
        // prices.
        if (selected == null && !CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            ArrayList<Price> worldPrices = new ArrayList<>();
            for (Price price : prices) {
                if (Objects.equals(price.getRegionCode(), "WORLD")) {
                    worldPrices.add(price);
                }
            }
            Iterator<Price> worldDefaultIterator = worldPrices.iterator();
            while (true) {
                if (!worldDefaultIterator.hasNext()) {
                    selected = null;
                    break;
                }
                selected = worldDefaultIterator.next();
                if (Objects.equals(selected.getType(), "default")) {
                    break;
                }
            }
        }

        // Any EU-region price of any type. For example, a lone (sale, EU) price is chosen here for
        // an EU store.
        if (selected == null && CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Price> euIterator = prices.iterator();
            while (true) {
                if (!euIterator.hasNext()) {
                    selected = null;
                    break;
                }
                selected = euIterator.next();
                if (Objects.equals(selected.getRegionCode(), "EU")) {
                    break;
                }
            }
        }

        // WORLD counterpart of the previous step, for non-EU stores.
        if (selected == null && !CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Price> worldIterator = prices.iterator();
            while (true) {
                if (!worldIterator.hasNext()) {
                    selected = null;
                    break;
                }
                selected = worldIterator.next();
                if (Objects.equals(selected.getRegionCode(), "WORLD")) {
                    break;
                }
            }
        }

        // Any default-type price in any region. For an EU store offered only (default, US) and
        // (sale, CA), the US default is returned.
        if (selected == null) {
            Iterator<Price> anyDefaultIterator = prices.iterator();
            while (true) {
                if (!anyDefaultIterator.hasNext()) {
                    selected = null;
                    break;
                }
                selected = anyDefaultIterator.next();
                if (Objects.equals(selected.getType(), "default")) {
                    break;
                }
            }
        }

        // Last resort: the first element in the set's iteration order.
        if (selected == null) {
            selected = CollectionsKt.firstOrNull(prices);
        }

        return selected;
    }

    /**
     * Immutable value type holding a price's amount, currency, region and type as strings. Its
     * field-by-field equality lets a Set keep each distinct combination once.
     */
    public static final class Price {
        private final String currencyCode;
        private final String regionCode;
        private final String type;
        private final String value;

        /**
         * The arguments come in the order value, currencyCode, regionCode, type, which equals,
         * hashCode and toString also follow.
         */
        public Price(String value, String currencyCode, String regionCode, String type) {
            this.value = value;
            this.currencyCode = currencyCode;
            this.regionCode = regionCode;
            this.type = type;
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

        public final String getValue() {
            return this.value;
        }

        /**
         * Two prices are equal when all four fields match, with null-tolerant comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Price)) {
                return false;
            }
            Price price = (Price) obj;
            if (!Objects.equals(this.value, price.value)) {
                return false;
            }
            if (!Objects.equals(this.currencyCode, price.currencyCode)) {
                return false;
            }
            if (!Objects.equals(this.regionCode, price.regionCode)) {
                return false;
            }
            if (!Objects.equals(this.type, price.type)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the four fields in equals order with multiplier 31, computing
            // ((v*31+c)*31+r)*31+t, so equal prices hash equally.
            return (((((this.value.hashCode() * 31) + this.currencyCode.hashCode()) * 31) + this.regionCode.hashCode()) * 31) + this.type.hashCode();
        }

        @Override
        public String toString() {
            return "Price(value=" + this.value + ", currencyCode=" + this.currencyCode + ", regionCode=" + this.regionCode + ", type=" + this.type + ")";
        }
    }
}
