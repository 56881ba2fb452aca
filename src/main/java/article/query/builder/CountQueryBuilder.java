/*
 * Holds one data-layer count builder for its whole life; withTable names the table on it and toSql
 * renders SQL from it.
 */
package article.query.builder;

/**
 * Counts the rows of one table.
 */
public final class CountQueryBuilder {
    private final com.galneto.retail.data.article.db.query.builder.CountQueryBuilder query =
            new com.galneto.retail.data.article.db.query.builder.CountQueryBuilder();

    public final CountQueryBuilder withTable(String table) {
        query.table(table);
        return this;
    }

    public final String toSql() {
        return query.build();
    }
}
