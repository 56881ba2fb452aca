/*
 * Bridges product Price and PriceSelector: each article price is copied field by field into a
 * PriceSelector.Price, the selector picks one for the store region, and that pick is copied back
 * into a new product Price, or null when the selector returns none.
 */
package price.template;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.currency.PriceSelector;
import product.Price;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class PriceSelectorKt {

    public static final Price selectPrice(PriceSelector priceSelector, Set<Price> prices, String storeRegionCode) {
        Intrinsics.checkNotNullParameter(priceSelector, "<this>");
        Intrinsics.checkNotNullParameter(prices, "prices");
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
        Price selected;
        Iterable<Price> priceIterable = prices;
        // Presizes the list to the set's size; the default of 10 applies only to an iterable that
        // is not a Collection.
        Collection<PriceSelector.Price> selectorPrices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(priceIterable, 10));
        Iterator<Price> iterator = priceIterable.iterator();

        while (iterator.hasNext()) {
            Price price = iterator.next();
            selectorPrices.add(new PriceSelector.Price(price.getValue(), price.getCurrencyCode(), price.getRegionCode(), price.getType()));
        }

        PriceSelector.Price newPrice = priceSelector.selectPrice(CollectionsKt.toSet(selectorPrices), storeRegionCode);
        if (newPrice != null) {
            // The result is a fresh object, so callers never get back an instance from the input
            // set.
            selected = new Price(newPrice.getValue(), newPrice.getCurrencyCode(), newPrice.getRegionCode(), newPrice.getType());
        } else {
            selected = null;
        }

        return selected;
    }
}
