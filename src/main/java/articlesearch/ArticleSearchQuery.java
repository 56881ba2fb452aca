package articlesearch;

import kotlin.jvm.internal.Intrinsics;

import articledb.ArticleDatabase;

import java.util.List;

import article.query.builder.BarcodeQueryBuilder;

import app.article6.BarcodeQuery;

/**
 * Looks up barcodes. It builds a BarcodeQueryBuilder with the query's limit and adds the barcode
 * as a GTIN and the format only when each is non-null. The builder then goes to the database's
 * queryBarcodes.
 */
public final class ArticleSearchQuery {
    private final BarcodeQuery query;

    public ArticleSearchQuery(BarcodeQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
    }

    public final List<com.galneto.retail.data.article.db.entity.BarcodeEntity> execute(ArticleDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        BarcodeQueryBuilder barcodeQuery = (BarcodeQueryBuilder)new BarcodeQueryBuilder().withLimit(this.query.getLimit());
        String barcode = this.query.getBarcode();
        // A null barcode or format is skipped rather than passed on, so the builder only gets the
        // conditions that are present.
        if (barcode != null) {
            barcodeQuery.addGtins(barcode);
        }
        String format = this.query.getFormat();
        if (format != null) {
            barcodeQuery.withFormat(format);
        }
        return db.queryBarcodes(barcodeQuery);
    }
}
