/*
 * Reports whether the SQLite schema table holds an index with the given name, by querying it with
 * the name as a bound parameter.
 */
package app.database.cleanup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

public final class IndexExistenceChecker {
	
	
	private final String indexName;
	
	
	public IndexExistenceChecker(@NonNull final String name) {
		indexName = name;
	}
	
	
	public boolean exists(@NonNull final SQLiteDatabase db) {
		try (final Cursor cursor = db.rawQuery(
			"SELECT * FROM SQLITE_MASTER"
				+ " WHERE type = 'index'"
				+ " AND name = ?",
			new String[] {indexName}
		)) {
			// moveToFirst is true only when at least one matching row exists. The cursor is closed
			// by try-with-resources.
			return cursor.moveToFirst();
		}
	}
	
	
}
