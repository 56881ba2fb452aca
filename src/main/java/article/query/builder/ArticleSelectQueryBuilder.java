/*
 * Collects attribute values in insertion-ordered sets and builds the SQL text and its bound values
 * from them on demand. toSql and getArgs both walk the attributes through conditions in one fixed
 * order, so the '?' marks in the text line up with the args array. getArgs builds the condition
 * strings only to fill its args list. Adding the same value twice keeps one copy, and no method
 * removes values.
 */
package article.query.builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.galneto.retail.data.article.db.query.builder.WhereOperator;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Selects articles by their attributes. Each attribute with values becomes one "column IN (...)"
 * condition, and the conditions are joined with the operator, AND unless set otherwise.
 */
public final class ArticleSelectQueryBuilder extends ArticleQueryBuilder<ArticleSelectQueryBuilder> {
    /**
     * The insertion order of each set fixes the order of its '?' marks and args, and duplicates
     * collapse: adding gtins [5, 5, 7] gives "IN (?,?)" with args "5", "7".
     */
    private final Set<Long> gtins = new LinkedHashSet<>();
    private final Set<String> optionCodes = new LinkedHashSet<>();
    private final Set<String> skuCodes = new LinkedHashSet<>();
    private final Set<String> colors = new LinkedHashSet<>();
    private final Set<String> names = new LinkedHashSet<>();
    private final Set<String> categories = new LinkedHashSet<>();
    private final Set<String> brands = new LinkedHashSet<>();
    private final Set<String> departments = new LinkedHashSet<>();
    private final Set<String> genders = new LinkedHashSet<>();
    private final Set<String> ageGroups = new LinkedHashSet<>();
    private final Set<String> seasons = new LinkedHashSet<>();
    /**
     * Placed between the conditions in toSql; its getType text is the word that joins them.
     */
    private WhereOperator operator;

    public ArticleSelectQueryBuilder(WhereOperator operator) {
        this.operator = operator;
    }

    /**
     * Bit 1 of the mask leaves the operator at its default, AND.
     */
    public ArticleSelectQueryBuilder(WhereOperator operator, int mask, DefaultConstructorMarker marker) {
        // With the low bit clear, for example mask 0 or 2, the given operator is kept; the marker
        // argument is not used.
        this((mask & 1) != 0 ? WhereOperator.AND : operator);
    }

    /**
     * Every add method merges into its set, so repeated calls accumulate values rather than
     * replace them.
     */
    public final ArticleSelectQueryBuilder addGtins(Collection<Long> gtins) {
        this.gtins.addAll(gtins);
        return this;
    }

    public final ArticleSelectQueryBuilder addOptionCodes(Collection<String> optionCodes) {
        this.optionCodes.addAll(optionCodes);
        return this;
    }

    public final ArticleSelectQueryBuilder addSkuCodes(Collection<String> skuCodes) {
        this.skuCodes.addAll(skuCodes);
        return this;
    }

    public final ArticleSelectQueryBuilder addColors(Collection<String> colors) {
        this.colors.addAll(colors);
        return this;
    }

    public final ArticleSelectQueryBuilder addNames(Collection<String> names) {
        this.names.addAll(names);
        return this;
    }

    public final ArticleSelectQueryBuilder addCategories(Collection<String> categories) {
        this.categories.addAll(categories);
        return this;
    }

    public final ArticleSelectQueryBuilder addBrands(Collection<String> brands) {
        this.brands.addAll(brands);
        return this;
    }

    public final ArticleSelectQueryBuilder addDepartments(Collection<String> departments) {
        this.departments.addAll(departments);
        return this;
    }

    public final ArticleSelectQueryBuilder addGenders(Collection<String> genders) {
        this.genders.addAll(genders);
        return this;
    }

    public final ArticleSelectQueryBuilder addAgeGroups(Collection<String> ageGroups) {
        this.ageGroups.addAll(ageGroups);
        return this;
    }

    public final ArticleSelectQueryBuilder addSeasons(Collection<String> seasons) {
        this.seasons.addAll(seasons);
        return this;
    }

    /**
     * Can change at any time before toSql; the last operator set is the one used.
     */
    public final ArticleSelectQueryBuilder setOperator(WhereOperator operator) {
        this.operator = operator;
        return this;
    }

    /**
     * An empty collection adds no condition and no args, so an attribute without values does not
     * restrict the query. Otherwise each value adds one '?' and its String.valueOf text to args,
     * so two colors give "<column> IN (?,?)" and two args.
     */
    private static void addCondition(List<String> conditions, List<String> args, SearchField field, Collection<?> values) {
        if (values.isEmpty()) {
            return;
        }
        List<String> marks = new ArrayList<>();
        for (Object value : values) {
            marks.add("?");
            args.add(String.valueOf(value));
        }
        // Only column names from SearchField enter the text; the values stay in args.
        conditions.add(field.getColumn() + " IN (" + String.join(",", marks) + ")");
    }

    /**
     * The caller's list receives the args as a side effect and the returned list holds the
     * condition strings. Reordering these calls changes the SQL and the args alike, since both are
     * built here.
     */
    private List<String> conditions(List<String> args) {
        List<String> conditions = new ArrayList<>();
        addCondition(conditions, args, SearchField.FIELD_GTIN, gtins);
        addCondition(conditions, args, SearchField.FIELD_OPTION_CODE, optionCodes);
        addCondition(conditions, args, SearchField.FIELD_SKU_CODE, skuCodes);
        addCondition(conditions, args, SearchField.FIELD_COLOR, colors);
        addCondition(conditions, args, SearchField.FIELD_NAME, names);
        addCondition(conditions, args, SearchField.FIELD_CATEGORY, categories);
        addCondition(conditions, args, SearchField.FIELD_BRAND, brands);
        addCondition(conditions, args, SearchField.FIELD_DEPARTMENT, departments);
        addCondition(conditions, args, SearchField.FIELD_GENDER, genders);
        addCondition(conditions, args, SearchField.FIELD_AGE_GROUP, ageGroups);
        addCondition(conditions, args, SearchField.FIELD_SEASON, seasons);
        return conditions;
    }

    @Override
    public String toSql() {
        StringBuilder query = new StringBuilder("SELECT ");
        String separator = "";
        // The separator is empty before the first column, so the list reads "a, b, c" with no
        // leading comma.
        for (SearchField field : getFieldSet()) {
            query.append(separator).append(field.getColumn());
            separator = ", ";
        }
        query.append(" FROM article");
        // The args collected here are discarded; toSql needs only the condition strings.
        List<String> conditions = conditions(new ArrayList<>());
        if (!conditions.isEmpty()) {
            // With no conditions there is no WHERE clause and every row of article is selected.
            query.append(" WHERE ").append(String.join(" " + operator.getType() + " ", conditions));
        }
        if (getOrderField() != null) {
            // orderBy has already limited the direction to ASC or DESC.
            query.append(" ORDER BY ").append(getOrderField().getColumn()).append(' ').append(getOrderDirection());
        }
        // The default of -1, or 0, adds no LIMIT clause.
        if (getLimit() > 0) {
            query.append(" LIMIT ").append(getLimit());
        }
        return query.toString();
    }

    @Override
    public String[] getArgs() {
        // Built fresh on each call, so the array includes any values added since the last toSql.
        List<String> args = new ArrayList<>();
        conditions(args);
        return args.toArray(new String[0]);
    }
}
