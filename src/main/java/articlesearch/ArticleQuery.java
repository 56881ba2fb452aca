/*
 * Runs a text search over articles. The wrapped ArticleSearch supplies the term, the fields to
 * search and the limit, which go into an ArticleSearchQueryBuilder. An optional sort is added,
 * then the builder is handed to the database's queryArticles, and its result list is returned as
 * is.
 */
package articlesearch;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import articledb.ArticleDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import article.query.builder.ArticleQueryBuilder;
import article.query.builder.ArticleSearchQueryBuilder;
import article.query.builder.SearchField;

import app.article6.ArticleField;
import app.article6.ArticleSearch;
import app.article6.SortOrder;

public final class ArticleQuery {
    private final ArticleSearch query;

    public ArticleQuery(ArticleSearch query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
    }

    public final List<com.galneto.retail.data.article.db.entity.ArticleEntity> execute(ArticleDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        Iterable fields = (Iterable) this.query.getFields();
        // Presized with the field count when the fields form a Collection, else with 10. The list
        // ends up with one SearchField per ArticleField, in the same order.
        Collection searchFields = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
        for (Object item : fields) {
            ArticleField it = (ArticleField)item;
            // Matched by constant name, so each ArticleField used here needs a SearchField with
            // exactly the same name.
            SearchField searchField = SearchField.valueOf(it.name());
            searchFields.add(searchField);
        }
        ArticleQueryBuilder articleQuery = ((ArticleSearchQueryBuilder)((ArticleSearchQueryBuilder)new ArticleSearchQueryBuilder().withTerms(this.query.getTerm())).addFields(searchFields)).withLimit(this.query.getLimit());
        // The filter pair's first element is the field to sort on and its second is the SortOrder,
        // passed on by name. With no filter, no orderBy is added.
        if (this.query.getFilter() != null) {
            Pair filter = this.query.getFilter();
            SearchField sortField = SearchField.valueOf(((ArticleField) filter.getFirst()).name());
            Pair sortFilter = this.query.getFilter();
            articleQuery.orderBy(sortField, ((SortOrder) sortFilter.getSecond()).name());
        }
        return db.queryArticles(articleQuery);
    }
}
