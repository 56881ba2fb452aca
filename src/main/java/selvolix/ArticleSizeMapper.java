/*
 * Picks one article size for a store region through a SizeSelector. Each ArticleSize becomes a
 * SizeSelector.Size from its description and region, the selector chooses from the set, and the
 * choice is turned back. The result is null when nothing is selected.
 */
package selvolix;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.currency.SizeSelector;

import com.galneto.retail.domain.article.model.ArticleSize;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ArticleSizeMapper {
    public static final ArticleSize select(SizeSelector sizeSelector, Collection sizes, String storeRegionCode) {
        Intrinsics.checkNotNullParameter(sizeSelector, "<this>");
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
        Iterable iterable = sizes;
        Collection selectorSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ArticleSize articleSize : (Iterable<ArticleSize>) iterable) {
            selectorSizes.add(new SizeSelector.Size(articleSize.getDescription(), articleSize.getRegion()));
        }
        // toSet drops sizes that are equal, so duplicates reach the selector once.
        SizeSelector.Size selected = sizeSelector.selectSize(CollectionsKt.toSet(selectorSizes), storeRegionCode);
        if (selected != null) {
            // ArticleSize takes the region first, then the value.
            return new ArticleSize(selected.getRegionCode(), selected.getValue());
        }
        return null;
    }
}
