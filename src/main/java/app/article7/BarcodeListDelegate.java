/*
 * Loads and caches the domain barcodes for a single article entity, and can serve as a Kotlin
 * read-only property delegate. The first loadBarcodes call, made directly or through getValue,
 * queries the database for barcodes matching the entity's GTIN. It maps each result with
 * ArticleEntityMapper.toBarcode and stores the list. Later calls return the stored list without
 * querying again.
 */
package app.article7;

import kotlin.collections.CollectionsKt;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import articledb.ArticleDatabase;

import com.galneto.retail.data.article.db.entity.ArticleEntity;
import com.galneto.retail.data.article.db.entity.BarcodeEntity;
import com.galneto.retail.domain.article.model.Barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import article.query.builder.BarcodeQueryBuilder;

public final class BarcodeListDelegate implements ReadOnlyProperty<ArticleWithBarcodes, List<Barcode>> {
    private final ArticleDatabase db;
    private final ArticleEntity article;
    /**
     * Null until the first load. An empty query result is stored as an empty list, so an article
     * without barcodes is still queried only once.
     */
    private List<Barcode> cachedBarcodes;

    public BarcodeListDelegate(
            ArticleDatabase db,
            ArticleEntity article
    ) {
        this.db = db;
        this.article = article;
    }

    @Override
    public List<Barcode> getValue(ArticleWithBarcodes thisRef, KProperty<?> property) {
        return loadBarcodes(thisRef, property);
    }

    public List<Barcode> loadBarcodes(ArticleWithBarcodes thisRef, KProperty<?> property) {
        if (cachedBarcodes == null) {
            // The query builder is given one GTIN, the entity's, so only that article's barcodes
            // are returned.
            Iterable<BarcodeEntity> barcodeEntities = db.queryBarcodes(
                    new BarcodeQueryBuilder()
                            .addGtins(article.getGtin())
            );
            List<Barcode> barcodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(barcodeEntities, 10));
            for (BarcodeEntity barcode : barcodeEntities) {
                barcodes.add(ArticleEntityMapper.toBarcode(barcode));
            }
            this.cachedBarcodes = barcodes;
        }
        // Both paths through the branch leave the cache non-null at this point.
        return Objects.requireNonNull(cachedBarcodes);
    }
}
