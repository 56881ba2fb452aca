/*
 * Turns the stock quantities of a LocationQuantities into refill articles and returns them sorted.
 * Each StockQuantity becomes a RefillSku, which is wrapped in a SortableRefillArticle whose sort
 * key comes from the quantity's size function applied to its GTIN.
 */
package app.mapping;

import kotlin.collections.CollectionsKt;

import refill3.RefillSku;

import app.articles.SortableRefillArticle;

import app.articles.models.LocationQuantities;

import app.articles.models.StockQuantity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ArticleMapper {
    public static final List toSortableArticles(LocationQuantities locationQuantities) {
        Intrinsics.checkNotNullParameter(locationQuantities, "<this>");
        Iterable iterable = (Iterable) locationQuantities.getQuantities();
        // The list is presized to the source's size, or to 10 when the iterable is not a
        // Collection.
        Collection collectionArrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            collectionArrayList.add(ArticleMapper.toSortableArticle((StockQuantity) it.next()));
        }
        // sorted returns a new list in the elements' natural order, so SortableRefillArticle must
        // be Comparable; an empty input gives an empty list.
        return CollectionsKt.sorted(collectionArrayList);
    }

    private static final SortableRefillArticle toSortableArticle(StockQuantity stockQuantity) {
        RefillSku refillSku = new RefillSku(stockQuantity.getSkuCode(), stockQuantity.getGtin(), stockQuantity.getSkuStockroomQuantity(), stockQuantity.getRefillQuantity(), 0, stockQuantity.getStockroomQuantity(), 0);
        SortableRefillArticle sortableRefillArticle = new SortableRefillArticle(refillSku);
        // getSize yields a function; its result for this GTIN is cast to String, which throws
        // ClassCastException for any non-String result other than null.
        sortableRefillArticle.setSortKey((String) stockQuantity.getSize().invoke(stockQuantity.getGtin()));
        return sortableRefillArticle;
    }
}
