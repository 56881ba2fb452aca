package article.query.builder;

import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A query on the article table. Values are never written into the SQL text: {@link #toSql()} holds
 * a '?' for each of them and {@link #getArgs()} gives them in the same order.
 */
public abstract class ArticleQueryBuilder<T extends ArticleQueryBuilder<T>> {
    private final Set<SearchField> fields = new LinkedHashSet<>();
    private SearchField orderField;
    private String orderDirection;
    private int limit = -1;

    public abstract String toSql();

    public abstract String[] getArgs();

    @SuppressWarnings("unchecked")
    public final T addFields(Collection<SearchField> fields) {
        this.fields.addAll(fields);
        return (T) this;
    }

    /**
     * The fields the query selects; every field when none was added.
     */
    public final Set<SearchField> getFieldSet() {
        return fields.isEmpty() ? EnumSet.allOf(SearchField.class) : fields;
    }

    /**
     * The direction goes into the SQL text, so only ASC and DESC (in any case) are accepted.
     */
    @SuppressWarnings("unchecked")
    public final T orderBy(SearchField field, String direction) {
        String trimmed = direction.trim();
        if (!trimmed.equalsIgnoreCase("ASC") && !trimmed.equalsIgnoreCase("DESC")) {
            throw new IllegalArgumentException("Invalid order direction: " + direction);
        }
        this.orderField = field;
        this.orderDirection = trimmed;
        return (T) this;
    }

    /**
     * A limit of zero or less leaves the result unlimited.
     */
    @SuppressWarnings("unchecked")
    public final T withLimit(int limit) {
        this.limit = limit;
        return (T) this;
    }

    public final int getLimit() {
        return limit;
    }

    protected final SearchField getOrderField() {
        return orderField;
    }

    protected final String getOrderDirection() {
        return orderDirection;
    }
}
