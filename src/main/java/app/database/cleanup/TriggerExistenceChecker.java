/*
 * Reports whether the SQLite schema table lists a trigger with the given name, by querying with
 * the name bound as a parameter.
 */
package app.database.cleanup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

public final class TriggerExistenceChecker {
	
	
	private final String triggerName;
	
	
	public TriggerExistenceChecker(@NonNull final String name) {
		triggerName = name;
	}
	
	
	public boolean exists(@NonNull final SQLiteDatabase db) {
		try (final Cursor cursor = db.rawQuery(
			"SELECT * FROM SQLITE_MASTER"
				+ " WHERE type = 'trigger'"
				+ " AND name = ?",
			new String[] {triggerName}
		)) {
			// A true result means at least one row matched. The cursor is closed on return or on
			// an exception.
			return cursor.moveToFirst();
		}
	}
	
	
}
