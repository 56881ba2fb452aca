/*
 * Iterates over ready-to-run multi-row INSERT statements. The constructor splits values into
 * chunks of floor(maxVariables / columnCount) records. Each call to next takes the following
 * chunk, fetches or compiles a statement for that chunk's size through PlaceholderBuilder, and has
 * the subclass bind each record via bindRow and the typed bind helpers. Statements are cached by
 * size, so a later chunk of the same size rebinds the same object; the caller must execute each
 * returned statement before calling next again.
 */
package app.sqlite.batch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BatchInsertStatement implements Iterator<SQLiteStatement>, KMappedMarker {
    public static final BatchInsertStatement.Companion Companion = new BatchInsertStatement.Companion(null);
    private final SQLiteDatabase database;
    private final List<List<Object>> batches;
    private final int columnCount;
    /**
     * Position of the next batch to hand out; only next advances it.
     */
    private int index;
    private final String query;
    private final Map<Integer, SQLiteStatement> statements;

    /**
     * @param columnCount - The amount of columns in each record.
     * @param maxVariables - The maximum amount of bound variables per statement, at most 999.
     */
    public BatchInsertStatement(SQLiteDatabase db, String query, int columnCount, Collection<?> values, int maxVariables) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(values, "values");
        this.database = db;
        this.query = query;
        this.columnCount = columnCount;

        // compiled statements, cached by the number of records in a batch
        this.statements = new LinkedHashMap();
        // Example: 7 values, 3 columns and a limit of 9 give chunks of 3, 3 and 1, so two
        // statements get compiled. A column count above maxVariables gives a chunk size of 0,
        // which chunked rejects with IllegalArgumentException; a column count of 0 divides by
        // zero.
        this.batches = CollectionsKt.chunked((Iterable) values, (int) Math.floor(maxVariables / columnCount));
    }

    private final SQLiteStatement prepareBatch(List<Object> list) {
        if (!statements.containsKey(list.size())) {
            String sql = PlaceholderBuilder.INSTANCE.buildPlaceholders(query, columnCount, list.size());
            statements.put(
                    list.size(),
                    database.compileStatement(sql)
            );
        }
        Object cached = statements.get(list.size());
        Intrinsics.checkNotNull(cached);
        SQLiteStatement statement = (SQLiteStatement) cached;
        int row = 0;
        for (Object value : list) {
            int nextRow = row + 1;
            if (row < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each record's placeholders start at row * columnCount, and bindRow adds its own
            // 1-based column offsets on top of that start.
            bindRow(statement, row * columnCount, value);
            row = nextRow;
        }
        return statement;
    }

    private final long boolToLong(boolean value) {
        return value ? 1L : 0L;
    }

    /**
     * Each bind helper binds SQL NULL for a null value, so subclasses can pass nullable DTO fields
     * straight through.
     */
    protected final void bindBoolean(SQLiteStatement stmt, int index, Boolean value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, boolToLong(value));
        }
    }

    protected final void bindInteger(SQLiteStatement stmt, int index, Integer value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    protected final void bindLong(SQLiteStatement stmt, int index, Long value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    protected final void bindString(SQLiteStatement stmt, int index, String value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    protected final void bindBytes(SQLiteStatement stmt, int index, byte[] value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindBlob(index, value);
        }
    }

    @Override
    public boolean hasNext() {
        // Empty values give no batches, so iteration ends at once.
        return index < batches.size();
    }

    public abstract void bindRow(SQLiteStatement stmt, int index, Object value);

    public SQLiteStatement next() {
        // Called past the last batch, List.get throws IndexOutOfBoundsException.
        return prepareBatch(batches.get(index++));
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
