package dialog;

import app.overview.models.ScannedItem;
import app.collect.model.ArticleQuantity;

import com.galneto.retail.domain.collect.CollectPresenter;

import formatting.SizeAndColorFormatter;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CollectItemMapper {

    /**
     * Maps a collection of {@link ArticleQuantity} items to a list of {@link ScannedItem}.
     *
     * @param items       the items to map
     * @param currentMode the current {@link CollectPresenter.EditAction} of the items
     * @return A list of {@link ScannedItem}
     */
    @NotNull
    public static List<ScannedItem> mapToItems(
            @NotNull Collection<ArticleQuantity> items,
            @NotNull CollectPresenter.EditAction currentMode
    ) {
        // Pre-sizes the list to the input size; an empty input yields an empty list.
        Collection<ScannedItem> scannedItems = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(items, 10));

        for (ArticleQuantity item : items) {
            // The display name falls back to the GTIN when the name is null. The delete flag is
            // the same for every item and is true only in DELETING mode.
            ScannedItem scannedItem = new ScannedItem(
                    item.getGtin(),
                    item.getName() == null ? item.getGtin() : item.getName(),
                    new SizeAndColorFormatter().format(item.getColor(), item.getSize(), "-"),
                    item.getCode(),
                    item.getImageUrl(),
                    item.getQuantity(),
                    currentMode == CollectPresenter.EditAction.DELETING
            );
            scannedItems.add(scannedItem);
        }

        // The cast holds because the collection was created as an ArrayList.
        return (List<ScannedItem>) scannedItems;
    }
}
