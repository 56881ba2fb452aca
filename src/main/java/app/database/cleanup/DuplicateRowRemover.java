/*
 * Removes rows of one table that repeat a value in one column, keeping one row per value. Each
 * pass reads up to limit (value, rowid) pairs through SelectDuplicatesQueryBuilder and groups the
 * row ids by value. It then drops the first id of each group and deletes the remaining ids by
 * rowid, in chunks of batchSize. Passes repeat until one finds nothing to delete, so each read
 * sees only the rows that the earlier passes left.
 */
package app.database.cleanup;

import kotlin.collections.CollectionsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import io.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.galneto.retail.data.article.db.query.builder.DeleteQueryBuilder;
import com.galneto.retail.data.article.db.query.builder.SelectDuplicatesQueryBuilder;

/**
 * Deletes superfluous duplicate rows
 */
public final class DuplicateRowRemover {
	
	
	public static final Companion Companion = new Companion();
	
	/**
	 * These are the defaults for the two-argument constructor: at most 50,000 rows read per pass
	 * and 10,000 row ids per delete statement.
	 */
	private static final int DEFAULT_LIMIT = 50_000;
	private static final int DEFAULT_BATCH_SIZE = 10_000;
	
	
	private final String table;
	private final String column;
	
	/**
	 * Max number of rows read per query.
	 * The de-duplication repeats until a query returns no more duplicates.
	 */
	
	private final int limit;
	
	/**
	 * The batch size sets the max number of rows to delete in one command.
	 */
	
	private final int batchSize;
	
	
	@SuppressWarnings("SameParameterValue")
	public DuplicateRowRemover(
		@NonNull final String table,
		@NonNull final String column,
		final int limit,
		final int batchSize
	) {
		this.table = table;
		this.column = column;
		this.limit = limit;
		this.batchSize = batchSize;
	}
	
	public DuplicateRowRemover(@NonNull final String table, @NonNull final String column) {
		this(table, column, DEFAULT_LIMIT, DEFAULT_BATCH_SIZE);
	}
	
	
	public void removeDuplicates(@NonNull final SQLiteDatabase db) {
		while (true) {
			final List<Long> rowIds = findDuplicateGroups(db);
			if (!rowIds.isEmpty()) {
				deleteRows(db, rowIds);
			}
			// The loop stops once a pass yields no ids. That happens when the query returns no
			// rows, or when each value it returns has only one row id.
			if (rowIds.isEmpty()) {
				break;
			}
		}
	}
	
	/**
	 * Collects the row ids sharing a column value, leaving out the first row of each value.
	 */
	private List<Long> findDuplicateGroups(final SQLiteDatabase database) {
		// The map and its sets keep insertion order, so the id dropped from each group is the
		// first one the cursor returned for that value.
		final Map<String, Set<Long>> columnValueToRowIdMap = new LinkedHashMap<>();
		try (final Cursor cursor = database.rawQuery(
			new SelectDuplicatesQueryBuilder()
				.table(table)
				.column(column)
				.limit(limit)
				.build(),
			null
		)) {
			while (cursor.moveToNext()) {
				final String columnValue;
				// Column 0 of the query result holds the column value and column 1 the row id.
				columnValue = cursor.getString(0);
				// A NULL value makes requireNonNull throw NullPointerException. The pass then ends
				// with the cursor closed and nothing deleted.
				Objects.requireNonNull(columnValue);
				final long rowId = cursor.getLong(1);
				Set<Long> rowIds = columnValueToRowIdMap.get(columnValue);
				if (rowIds == null) {
					rowIds = new LinkedHashSet<>();
					columnValueToRowIdMap.put(columnValue, rowIds);
				}
				// A row id repeated for the same value is stored only once.
				rowIds.add(rowId);
			}
		}
		final List<List<Long>> duplicateRowLists = new ArrayList<>(columnValueToRowIdMap.size());
		for (Map.Entry<String, Set<Long>> entry : columnValueToRowIdMap.entrySet()) {
			// Remove the first element so it won't get deleted
			duplicateRowLists.add(CollectionsKt.drop(entry.getValue(), 1));
		}
		// Ids 3, 7, 9 for value A and 4, 8 for value B become [7, 9] and [8], which flatten to [7,
		// 9, 8].
		return CollectionsKt.flatten(duplicateRowLists);
	}
	
	private void deleteRows(@NonNull final SQLiteDatabase database, @NonNull final List<Long> rowIds) {
		Logger.log("deleting " + rowIds.size() + " duplicate " + table + " rows");
		// With the default batch size, 25,000 ids are deleted by three statements of 10,000,
		// 10,000 and 5,000.
		for (final List<Long> rowIdBatch : CollectionsKt.chunked(rowIds, batchSize)) {
			Logger.log("deleting batch of " + rowIdBatch.size() + " duplicate " + table + " rows");
			database.execSQL(
				new DeleteQueryBuilder()
					.table(table)
					.column("rowid")
					.rows(rowIdBatch)
					.build(), rowIdBatch.toArray()
			);
		}
	}
	
	
	public static final class Companion {
	
		private Companion() {
		}
		
	}
	
}
