package app.currency;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Picks one price for a store from a set, trying the fallbacks in a fixed order. When several
 * prices match a step, the one returned depends on the set's iteration order.
 */
public final class PriceSelector {
    public static final PriceSelector INSTANCE = new PriceSelector();

    private PriceSelector() {
    }

    /**
     * The order is: a default-type price in the store's region; a price in the store's region,
     * only if no default-type price exists at all; a default-type EU price for EU stores, or WORLD
     * for the others; any EU or WORLD price by the same rule; any default-type price; then r_2.q0.
     * For example, with {(default, EU), (sale, store region)} and an EU store, the EU default
     * price wins over the sale price in the store's own region.
     */
    public final Price selectPrice(Set<Price> prices, String storeRegionCode) {
        Price next;
        Iterable<Price> iterable = prices;
        ArrayList<Price> defaultPrices = new ArrayList<>();
        for (Price price : iterable) {
            if (Objects.equals(price.getType(), "default")) {
                defaultPrices.add(price);
            }
        }
        Iterator<Price> it = defaultPrices.iterator();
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
        Price next2 = next;

        // Only when no price is of the default type, any price of the store's region will do
        if (next2 == null) {
            // A Set is always a Collection, so the else branch runs only for an empty set and
            // leaves next2 null.
            if (!(iterable instanceof Collection) || !((Collection<?>) iterable).isEmpty()) {
                Iterator<Price> it2 = iterable.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        Iterator<Price> it3 = iterable.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                next2 = null;
                                break;
                            }
                            next2 = it3.next();
                            if (Objects.equals(next2.getRegionCode(), storeRegionCode)) {
                                break;
                            }
                        }
                        break;
                    }
                    if (Objects.equals(it2.next().getType(), "default")) {
                        break;
                    }
                }
            } else {
                Iterator<Price> it4 = iterable.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        next2 = null;
                        break;
                    }
                    next2 = it4.next();
                    if (Objects.equals(next2.getRegionCode(), storeRegionCode)) {
                        break;
                    }
                }
            }
        }

        // isEuCountry decides whether the EU or the WORLD fallbacks apply, and only one of each
        // pair can run.
        if (next2 == null && CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            ArrayList<Price> euPrices = new ArrayList<>();
            for (Price price : iterable) {
                if (Objects.equals(price.getRegionCode(), "EU")) {
                    euPrices.add(price);
                }
            }
            Iterator<Price> it5 = euPrices.iterator();
            while (true) {
                if (!it5.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it5.next();
                if (Objects.equals(next2.getType(), "default")) {
                    break;
                }
            }
        }

        if (next2 == null && !CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            ArrayList<Price> worldPrices = new ArrayList<>();
            for (Price price : iterable) {
                if (Objects.equals(price.getRegionCode(), "WORLD")) {
                    worldPrices.add(price);
                }
            }
            Iterator<Price> it6 = worldPrices.iterator();
            while (true) {
                if (!it6.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it6.next();
                if (Objects.equals(next2.getType(), "default")) {
                    break;
                }
            }
        }

        // Falls back to any price in the EU region, whatever its type.
        if (next2 == null && CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Price> it7 = iterable.iterator();
            while (true) {
                if (!it7.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it7.next();
                if (Objects.equals(next2.getRegionCode(), "EU")) {
                    break;
                }
            }
        }

        // Falls back to any price in the WORLD region, whatever its type.
        if (next2 == null && !CountryLocales.INSTANCE.isEuCountry(storeRegionCode)) {
            Iterator<Price> it8 = iterable.iterator();
            while (true) {
                if (!it8.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it8.next();
                if (Objects.equals(next2.getRegionCode(), "WORLD")) {
                    break;
                }
            }
        }

        // Any default-type price, whatever its region.
        if (next2 == null) {
            Iterator<Price> it9 = iterable.iterator();
            while (true) {
                if (!it9.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it9.next();
                if (Objects.equals(next2.getType(), "default")) {
                    break;
                }
            }
        }

        // Last resort, when no step above matched.
        if (next2 == null) {
            next2 = (Price) CollectionsKt.firstOrNull(iterable);
        }

        return next2;
    }

    public static final class Price {
        private final String currencyCode;
        private final String regionCode;
        private final String type;
        private final String value;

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
            // Every field is dereferenced, so a Price with a null field throws here and cannot be
            // stored in a hash-based set. equals, by contrast, accepts null fields.
            return (((((this.value.hashCode() * 31) + this.currencyCode.hashCode()) * 31) + this.regionCode.hashCode()) * 31) + this.type.hashCode();
        }

        @Override
        public String toString() {
            return "Price(value=" + this.value + ", currencyCode=" + this.currencyCode + ", regionCode=" + this.regionCode + ", type=" + this.type + ")";
        }
    }
}
