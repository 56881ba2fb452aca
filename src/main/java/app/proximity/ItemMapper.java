/*
 * Builds one list-row UI model from a search list item by combining its item, action, article and
 * counts with a signal average computed by the injected RssiDistanceCalculator.
 */
package app.proximity;

import com.galneto.retail.domain.article.model.Article;
import kotlin.jvm.internal.Intrinsics;
import com.galneto.retail.domain.searchlists.model.AverageRssiModel;
import searchlist.SearchListItemModel;

/**
 * Maps a search list item to its UI model.
 */
public final class ItemMapper {

    public ScanListItemUIModel mapItem(SearchListItemModel item, long sinceTimeMillis) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only observations newer than sinceTimeMillis feed the average, while totalScans below
        // counts every observation regardless of time.
        AverageRssiModel rssi = this.rssiDistance.averageRssi(sinceTimeMillis, item.getObservations());
        int totalScans = item.getObservations().size();

        ScanListItemUIModel.Builder builder = ScanListItemUIModel.Builder.INSTANCE
                .setItem(item.getItem())
                .setAction(item.getAction())
                .setArticle(item.getArticle());
        Article article = item.getArticle();
        // A missing article yields a null image URL rather than an error; quantities are passed in
        // the order found, total, scanned.
        return builder
                .setImageUrl(article != null ? article.getImageUrl() : null)
                .setQuantities(item.getFoundCount(), totalScans, item.getScannedCount())
                .setAverageRssi(rssi)
                .setChecked(item.getFound())
                .build();
    }

    public ItemMapper(RssiDistanceCalculator rssiDistance) {
        Intrinsics.checkNotNullParameter(rssiDistance, "rssiDistance");
        this.rssiDistance = rssiDistance;
    }

    private final RssiDistanceCalculator rssiDistance;
}
