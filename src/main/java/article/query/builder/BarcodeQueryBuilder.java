package article.query.builder;

import java.util.Collection;

/**
 * Selects barcode rows by the gtin they belong to and by their value, with the values bound as
 * arguments.
 */
public final class BarcodeQueryBuilder {
    private final com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder query =
            new com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder();

    public final BarcodeQueryBuilder withLimit(int limit) {
        query.limit(limit);
        return this;
    }

    public final BarcodeQueryBuilder addGtins(Object... gtins) {
        for (Object gtin : gtins) {
            query.gtin(String.valueOf(gtin));
        }
        return this;
    }

    /**
     * Keeps the rows whose value is the given one.
     */
    public final BarcodeQueryBuilder withFormat(String value) {
        query.value(value);
        return this;
    }

    public final BarcodeQueryBuilder addValues(Collection<String> values) {
        query.value(values);
        return this;
    }

    public final String toSql() {
        return query.build();
    }

    public final String[] getArgs() {
        return query.args();
    }
}
