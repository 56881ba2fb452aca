/*
 * Maps the shared query settings onto the data layer's search builder. Each call to toSql or
 * getArgs rebuilds that builder from the terms, selected fields, order and limit, so the two stay
 * in step as long as nothing changes between the calls.
 */
package article.query.builder;

import java.util.ArrayList;
import java.util.List;

import com.galneto.retail.data.article.db.query.builder.ArticleField;

/**
 * A full-text search over option, code, season, age group and style; every word of the terms must
 * begin a word of the article.
 */
public final class ArticleSearchQueryBuilder extends ArticleQueryBuilder<ArticleSearchQueryBuilder> {
    private String terms;

    public final ArticleSearchQueryBuilder withTerms(String terms) {
        this.terms = terms;
        return this;
    }

    private com.galneto.retail.data.article.db.query.builder.ArticleSearchQueryBuilder toQuery() {
        // Terms must be set before toSql or getArgs; calling either earlier throws
        // IllegalStateException.
        if (terms == null) {
            throw new IllegalStateException("Terms not set");
        }
        List<ArticleField> fields = new ArrayList<>();
        // With no fields added, getFieldSet yields every SearchField, and each one is converted to
        // the data layer's field by its name.
        for (SearchField field : getFieldSet()) {
            fields.add(field.getArticleField());
        }
        com.galneto.retail.data.article.db.query.builder.ArticleSearchQueryBuilder query =
                new com.galneto.retail.data.article.db.query.builder.ArticleSearchQueryBuilder().terms(terms);
        query.fields(fields);
        if (getOrderField() != null) {
            query.orderBy(getOrderField().getArticleField(), getOrderDirection());
        }
        query.limit(getLimit());
        return query;
    }

    @Override
    public String toSql() {
        return toQuery().build();
    }

    @Override
    public String[] getArgs() {
        return toQuery().args();
    }
}
