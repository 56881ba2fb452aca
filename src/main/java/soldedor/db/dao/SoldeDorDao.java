/*
 * Reads the expected_articles table through cursors supplied by a subclass, leaving writes and the
 * stock group type to abstract methods. Each filtered read first drops filter entries whose value
 * lists are empty. It then turns the rest into one parameterised WHERE clause via
 * buildWhereClause, where map keys become column names and values become bound arguments. Results
 * are collected into insertion-ordered maps or sets, and each cursor is closed on both the normal
 * and the failing path with Kotlin's closeFinally. Grouped totals come from SQL SUM with GROUP BY
 * and are read row by row by accumulateGroupQuantity.
 */
package soldedor.db.dao;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity;
import com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SoldeDorDao {

    /**
     * Hook that executes a built query; getOptionCodes, getArticlesByLocation and the unfiltered
     * totals use it.
     */
    protected abstract Cursor runQuery(SupportSQLiteQuery supportSQLiteQuery);

    /**
     * Second hook, used only by getFilteredQuantitiesByColumn when at least one filter list is
     * non-empty.
     */
    protected abstract Cursor runGroupedQuery(SupportSQLiteQuery supportSQLiteQuery);

    public abstract void insertStockGroupType(StockGroupTypeEntity stockGroupTypeEntity);

    public abstract void insertArticles(List<ZennoDorEntity> list);

    public abstract void deleteAll();

    public abstract StockGroupTypeEntity getStockGroupType();

    /**
     * Returns the distinct non-null option codes of matching rows in first-seen order; for
     * example, rows A, B, A, null give {A, B}. An empty filter, or one with only empty lists,
     * reads every row.
     */
    public final Set<String> getOptionCodes(Map<String, List<String>> filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Map<String, List<String>> activeFilters = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : filter.entrySet()) {
            // true ^ isEmpty() is simply "not empty". Dropping empty lists means such a column
            // places no restriction, instead of producing an IN list with no placeholders.
            if (true ^ entry.getValue().isEmpty()) {
                activeFilters.put(entry.getKey(), entry.getValue());
            }
        }
        SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder("expected_articles").columns(new String[]{"option_code"});
        if (!activeFilters.isEmpty()) {
            WhereClause whereClause = buildWhereClause(activeFilters);
            // The selection text and the argument array come from the same WhereClause, so
            // placeholders and values stay in step.
            queryBuilder.selection(whereClause.getSelection(), whereClause.getArguments());
        }
        Cursor cursor = runQuery(queryBuilder.create());
        Set<String> optionCodes = new LinkedHashSet<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    int optionCodeIndex = cursor.getColumnIndexOrThrow("option_code");
                    String optionCode;
                    if (cursor.isNull(optionCodeIndex)) {
                        optionCode = null;
                    } else {
                        optionCode = cursor.getString(optionCodeIndex);
                    }
                    if (optionCode != null) {
                        optionCodes.add(optionCode);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // On failure the cursor is closed with the exception as cause, so an error from close
            // is added as suppressed and the original is rethrown. The success path closes the
            // cursor at the end with a null cause.
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        return optionCodes;
    }

    /**
     * Groups (gtin, quantity) pairs by location in first-seen order. Rows (g1,2,L1), (g2,1,L2),
     * (g3,5,L1) give {L1=[(g1,2),(g3,5)], L2=[(g2,1)]}. Rows are appended, never merged, so a gtin
     * repeated within a location appears twice.
     */
    public final Map<String, List<Object>> getArticlesByLocation(Map<String, List<String>> filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Map<String, List<String>> activeFilters = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : filter.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                activeFilters.put(entry.getKey(), entry.getValue());
            }
        }
        SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder("expected_articles").columns(new String[]{"gtin", "quantity", "location"});
        if (!activeFilters.isEmpty()) {
            WhereClause whereClause = buildWhereClause(activeFilters);
            queryBuilder.selection(whereClause.getSelection(), whereClause.getArguments());
        }
        Cursor cursor = runQuery(queryBuilder.create());
        Map<String, List<Object>> articlesByLocation = new LinkedHashMap<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String gtin = cursor.getString(cursor.getColumnIndexOrThrow("gtin"));
                    int quantity = cursor.getInt(cursor.getColumnIndexOrThrow("quantity"));
                    String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                    List<Object> articles = articlesByLocation.get(location);
                    if (articles == null) {
                        articles = new ArrayList<>();
                        articlesByLocation.put(location, articles);
                    }
                    // TuplesKt.to builds a Kotlin Pair of gtin and quantity, stored as Object in
                    // the list.
                    articles.add(TuplesKt.to(gtin, quantity));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        return articlesByLocation;
    }

    /**
     * Sums quantity per distinct value of columnName across all rows. columnName goes into the SQL
     * text unbound, as both the selected expression and the GROUP BY key, so it must name a column
     * of expected_articles.
     */
    public final Map<String, Integer> getQuantitiesByColumn(String columnName) {
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        // The aliases groupName and quantity are the column names that accumulateGroupQuantity
        // reads.
        SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder("expected_articles").columns(new String[]{columnName + " AS groupName", "SUM(quantity) AS quantity"}).groupBy(columnName);
        Cursor cursor = runQuery(queryBuilder.create());
        Map<String, Integer> quantities = new LinkedHashMap<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    accumulateGroupQuantity(quantities, cursor);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        return quantities;
    }

    public final Map<String, Integer> getFilteredQuantitiesByColumn(String columnName, Map<String, List<String>> filter) {
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Map<String, List<String>> activeFilters = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : filter.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                activeFilters.put(entry.getKey(), entry.getValue());
            }
        }
        // Without active filters the call falls through to the unfiltered query, which runs via
        // runQuery rather than runGroupedQuery.
        if (activeFilters.isEmpty()) {
            return getQuantitiesByColumn(columnName);
        }
        WhereClause whereClause = buildWhereClause(activeFilters);
        // The WHERE clause is applied before grouping, so only matching rows are summed. With
        // filter {brand=[X]} and columnName season, rows (S1, 2, X), (S1, 3, Y), (S2, 4, X) give
        // {S1=2, S2=4}.
        SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder("expected_articles").columns(new String[]{columnName + " AS groupName", "SUM(quantity) AS quantity"}).selection(whereClause.getSelection(), whereClause.getArguments()).groupBy(columnName);
        Cursor cursor = runGroupedQuery(queryBuilder.create());
        Map<String, Integer> quantities = new LinkedHashMap<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    accumulateGroupQuantity(quantities, cursor);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        return quantities;
    }

    /**
     * Reads one grouped row. put keeps a single value per label; any summing is done by SQL, not
     * here.
     */
    private final void accumulateGroupQuantity(Map<String, Integer> quantities, Cursor cursor) {
        String label = cursor.getString(cursor.getColumnIndexOrThrow("groupName"));
        int quantity = cursor.getInt(cursor.getColumnIndexOrThrow("quantity"));
        // Null labels and blank labels (isBlank) are left out of the result. Their quantities
        // are dropped rather than merged.
        if (label != null && !StringsKt.isBlank(label)) {
            quantities.put(label, quantity);
        }
    }

    /**
     * Builds one "column IN (?, ...)" term per entry, joined with AND, and collects the values in
     * the same loop so that argument order matches placeholder order. For {brand=[A,B],
     * season=[S]} the selection is "brand IN (?, ?) AND season IN (?)" with arguments [A, B, S].
     * Callers pass only non-empty lists, and keys are inserted as raw SQL text.
     */
    private final WhereClause buildWhereClause(Map<String, List<String>> filter) {
        List<String> clauses = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : filter.entrySet()) {
            List<String> values = entry.getValue();
            args.addAll(values);
            String column = entry.getKey();
            String placeholders = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", PlaceholderMapper.INSTANCE);
            clauses.add(column + " IN (" + placeholders + ")");
        }
        // A limit of -1 means no truncation, so the "..." marker is never applied.
        String selection = CollectionsKt.joinToString(clauses, " AND ", "", "", -1, "...", null);
        return new WhereClause(selection, (String[]) args.toArray(new String[0]));
    }

    /**
     * Pairs a selection string with its positional arguments; the getters return the stored array
     * itself.
     */
    public static final class WhereClause {

        private final String[] arguments;

        private final String selection;

        public WhereClause(String selection, String[] arguments) {
            Intrinsics.checkNotNullParameter(selection, "selection");
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            this.selection = selection;
            this.arguments = arguments;
        }

        public final String[] getArguments() {
            return this.arguments;
        }

        public final String getSelection() {
            return this.selection;
        }
    }
}
