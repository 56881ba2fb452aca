/*
 * Indexes articles by GTIN in a LinkedHashMap that keeps first-insertion key order. When two
 * articles share a GTIN, the later one replaces the earlier value.
 */
package selvolix;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import com.galneto.retail.domain.article.model.Article;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ArticleGrouper {
    public static final Map groupByGtin(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Iterable iterable = collection;
        // Capacity is derived from the collection size through mapCapacity, with at least 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
        Map map = new LinkedHashMap(capacity);
        for (Object element : iterable) {
            map.put(((Article) element).getGtin(), element);
        }
        return map;
    }
}
