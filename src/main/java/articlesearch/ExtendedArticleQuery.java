/*
 * Runs a structured article query. Fields, limit, value lists, operator and optional sort from
 * app.article6.ArticleQuery are copied into an ArticleSelectQueryBuilder. Sizes need an extra
 * barcode query against the same database before the main one, so one call to execute can reach
 * the database twice. The finished builder goes to queryArticles.
 */
package articlesearch;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import articledb.ArticleDatabase;

import com.galneto.retail.data.article.db.entity.BarcodeEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import article.query.builder.ArticleQueryBuilder;
import article.query.builder.ArticleSelectQueryBuilder;
import article.query.builder.BarcodeQueryBuilder;
import article.query.builder.SearchField;

import app.article6.ArticleField;
import app.article6.SortOrder;

public final class ExtendedArticleQuery {
    private final app.article6.ArticleQuery query;

    public ExtendedArticleQuery(app.article6.ArticleQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
    }

    public final List<com.galneto.retail.data.article.db.entity.ArticleEntity> execute(ArticleDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        ArticleQueryBuilder articleQuery = new ArticleSelectQueryBuilder(null, 1, null);
        Iterable fields = (Iterable) this.query.getFields();
        // Presized with the field count when the fields form a Collection, else with 10. Each
        // ArticleField maps to the SearchField of the same name, so a name with no matching
        // SearchField makes the lookup fail.
        Collection searchFields = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
        for (Object item : fields) {
            ArticleField it = (ArticleField)item;
            SearchField searchField = SearchField.valueOf(it.name());
            searchFields.add(searchField);
        }
        ArticleSelectQueryBuilder selectQuery = (ArticleSelectQueryBuilder) ((ArticleSelectQueryBuilder) articleQuery.addFields(searchFields)).withLimit(this.query.getLimit());
        // Sizes are looked up as barcode values and added by the GTINs of the found barcodes
        if (!((Collection) this.query.getSizes()).isEmpty()) {
            // Skipped when sizes is empty, so no barcode query runs then. If no barcode matches,
            // addGtins still gets called, with an empty list.
            Iterable barcodes = (Iterable) db.queryBarcodes(new BarcodeQueryBuilder().addValues((Collection) this.query.getSizes()));
            Collection barcodeGtins = new ArrayList(CollectionsKt.collectionSizeOrDefault(barcodes, 10));
            for (Object item : barcodes) {
                BarcodeEntity barcodeEntity = (BarcodeEntity)item;
                barcodeGtins.add(barcodeEntity.getGtin());
            }
            // This and the later addGtins call both add to the same builder, so GTINs found from
            // sizes and GTINs given directly are passed on together.
            selectQuery.addGtins(barcodeGtins);
        }
        Iterable gtins = (Iterable) this.query.getGtins();
        Collection parsedGtins = new ArrayList(CollectionsKt.collectionSizeOrDefault(gtins, 10));
        for (Object item : gtins) {
            String gtin = (String)item;
            // Each GTIN string must parse as a long, or Long.parseLong throws
            // NumberFormatException and stops the query. Leading zeros are lost, so "0123" becomes
            // 123.
            parsedGtins.add(Long.parseLong(gtin));
        }
        selectQuery.addGtins(parsedGtins);
        // The remaining lists are passed on unchecked and in this order, whether empty or not.
        selectQuery.addOptionCodes((Collection)this.query.getOptionCodes());
        selectQuery.addSkuCodes((Collection)this.query.getSkuCodes());
        selectQuery.addColors((Collection)this.query.getColors());
        selectQuery.addNames((Collection)this.query.getNames());
        selectQuery.addCategories((Collection)this.query.getCategories());
        selectQuery.addBrands((Collection)this.query.getBrands());
        selectQuery.addDepartments((Collection)this.query.getDepartments());
        selectQuery.addGenders((Collection)this.query.getGenders());
        selectQuery.addAgeGroups((Collection)this.query.getAgeGroups());
        selectQuery.addSeasons((Collection)this.query.getSeasons());
        selectQuery.setOperator(this.query.getOperator());
        // Same sort handling as the plain search: the pair's first element picks the SearchField
        // by name and its second gives the SortOrder name.
        if (this.query.getFilter() != null) {
            Pair filter = this.query.getFilter();
            SearchField sortField = SearchField.valueOf(((ArticleField) filter.getFirst()).name());
            Pair sortFilter = this.query.getFilter();
            selectQuery.orderBy(sortField, ((SortOrder) sortFilter.getSecond()).name());
        }
        return db.queryArticles(selectQuery);
    }
}
