/*
 * Picks one article price for a store region through a PriceSelector. Each ArticlePrice is turned
 * into a PriceSelector.Price, the selector chooses from the set, and the choice is turned back
 * into an ArticlePrice. The result is null when the selector returns none.
 */
package selvolix;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.currency.PriceSelector;

import com.galneto.retail.domain.article.model.ArticlePrice;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ArticlePriceMapper {
    public static final ArticlePrice select(PriceSelector priceSelector, Collection prices, String storeRegionCode) {
        Intrinsics.checkNotNullParameter(priceSelector, "<this>");
        Intrinsics.checkNotNullParameter(prices, "prices");
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
        Iterable iterable = prices;
        Collection selectorPrices = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ArticlePrice articlePrice : (Iterable<ArticlePrice>) iterable) {
            String type = articlePrice.getType();
            // A missing price type is passed to the selector as an empty string.
            selectorPrices.add(new PriceSelector.Price(articlePrice.getAmount(), articlePrice.getCurrency(), articlePrice.getRegion(), type == null ? "" : type));
        }
        // toSet drops entries that are equal, so a duplicated price reaches the selector once.
        PriceSelector.Price selected = priceSelector.selectPrice(CollectionsKt.toSet(selectorPrices), storeRegionCode);
        if (selected != null) {
            return new ArticlePrice(selected.getCurrencyCode(), selected.getRegionCode(), selected.getValue(), selected.getType());
        }
        return null;
    }
}
