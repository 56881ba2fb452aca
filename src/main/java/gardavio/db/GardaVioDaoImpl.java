/*
 * Room data access for the display_list table. Insert and delete go through entity adapters whose
 * bind methods copy an entity's fields into prepared statement slots, turning dates into
 * timestamps and the suggestion list into JSON, and latestRecord reverses those conversions when
 * it rebuilds an entity from a cursor. Each of the five DAO methods asserts it is off the main
 * thread. The three write methods run inside a transaction that commits only if the statement did
 * not throw, and both queries close their cursor and release their pooled statement in a finally
 * block.
 */
package gardavio.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.gardavio.db.converter.PutOnSuggestionsListConverter;
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GardaVioDaoImpl implements GardaVioDao {
    private final RoomDatabase database;
    /**
     * Converts between Date and Long timestamps in both directions; the insert binding and
     * latestRecord both use it.
     */
    private final DateConverter dateConverter = new DateConverter();
    /**
     * Turns the put-on suggestion list into JSON text for storage, and back into a list when
     * reading.
     */
    private final PutOnSuggestionsListConverter suggestionsConverter =
            new PutOnSuggestionsListConverter();
    /**
     * Built once in the constructor, so Room can reuse its compiled INSERT statement across insert
     * calls.
     */
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final SharedSQLiteStatement clearAdapter;

    public GardaVioDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid: an
                // entity with id 0 is stored as a new row such as 8, while one with id 5 replaces
                // the row that already has _id 5 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `display_list` (`_id`,`time`,`record_time`,`location`,`put_on_suggestions`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            protected void m(
                    SupportSQLiteStatement statement,
                    GardaVioListEntity entity) {
                // Slot numbers follow the column list of the query: 1 _id, 2 time, 3 record_time,
                // 4 location, 5 put_on_suggestions.
                statement.bindLong(1, entity.getId());
                final Long _tmp = GardaVioDaoImpl.this.dateConverter
                        .dateToTimestamp(entity.getTime());
                // When the converter returns null, the slot is bound as SQL NULL rather than as a
                // number.
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                final Long _tmp_1 = GardaVioDaoImpl.this.dateConverter
                        .dateToTimestamp(entity.getRecordTime());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp_1);
                }
                if (entity.getLocation() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLocation());
                }
                // The suggestion list is stored as the converter's JSON text, or as NULL when the
                // converter yields null.
                final String _tmp_2 = GardaVioDaoImpl.this.suggestionsConverter
                        .toJson(entity.getPutOnSuggestions());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement sQLiteStatement, Object object) {
                // Room calls this generic bind, and the cast makes an object that is not a
                // GardaVioListEntity fail with a ClassCastException.
                this.m(sQLiteStatement, (GardaVioListEntity) object);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Only the primary key is matched, so the other fields of the entity passed in
                // play no part in which row is removed.
                return "DELETE FROM `display_list` WHERE `_id` = ?";
            }

            protected void l(SupportSQLiteStatement statement,
                             GardaVioListEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            protected void bind(SupportSQLiteStatement sQLiteStatement, Object object) {
                this.l(sQLiteStatement, (GardaVioListEntity) object);
            }
        };
        // A single reusable DELETE-all statement, acquired and released around each deleteAll
        // call.
        this.clearAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM display_list";
                return _query;
            }
        };
    }

    public int count() {
        final String _sql = "SELECT COUNT(*) FROM  display_list";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check throws IllegalStateException on the main thread unless the database was
        // built to allow main thread queries.
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement,
                false, null);
        try {
            final int _result;
            // The 0 branch is taken only if the cursor has no first row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // release() hands the query object back to Room's shared pool, so it must not be used
            // after this.
            _statement.release();
        }
    }

    public long insert(final GardaVioListEntity listItem) {
        this.database.assertNotMainThread();
        // beginTransaction() opens the bracket that endTransaction() closes in finally;
        // setTransactionSuccessful() runs only when the insert returned without throwing.
        this.database.beginTransaction();
        try {
            // Returns the rowid of the inserted or replaced row; for an id of 0 this is the newly
            // assigned key.
            final long _result = this.insertAdapter.insertAndReturnId(listItem);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(GardaVioListEntity listItem) {
        this.database.assertNotMainThread();
        // Same bracket as insert: setTransactionSuccessful() is reached only when the delete did not throw.
        this.database.beginTransaction();
        try {
            // handle() reports how many rows were removed, but the count is dropped, so an entity
            // whose _id matches no row deletes nothing and raises no error.
            this.deleteAdapter.handle(listItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public GardaVioListEntity latestRecord() {
        // SQLite sorts NULL below every value, so under DESC a row with a null record_time is
        // returned only when no row has a timestamp.
        final String _sql = "SELECT * FROM display_list ORDER BY record_time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement,
                false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is missing from the
            // result, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "record_time");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfPutOnSuggestions = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "put_on_suggestions");
            final GardaVioListEntity _result;
            // An empty table gives no first row, and the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final Date _tmpTime;
                final Long _tmp;
                // Each nullable column is tested with isNull first, so a NULL cell reaches the
                // converter as null instead of going through getLong.
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTime);
                }
                _tmpTime = this.dateConverter
                        .timestampToDate(_tmp);
                final Date _tmpRecordTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRecordTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfRecordTime);
                }
                _tmpRecordTime = this.dateConverter
                        .timestampToDate(_tmp_1);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final List _tmpPutOnSuggestions;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPutOnSuggestions)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfPutOnSuggestions);
                }
                // A NULL column reaches fromJson as null, and whatever the converter returns for
                // it becomes the entity's list.
                _tmpPutOnSuggestions = this.suggestionsConverter
                        .fromJson(_tmp_2);
                _result = new GardaVioListEntity(_tmpId, _tmpTime, _tmpRecordTime, _tmpLocation, _tmpPutOnSuggestions);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is handed back through release() in the outer finally, even when the delete or
        // the bracket throws.
        final SupportSQLiteStatement _stmt = this.clearAdapter.acquire();
        try {
            this.database.beginTransaction();
            try {
                // One statement removes every row of the table; the row count it returns is not
                // used.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearAdapter.release(_stmt);
        }
    }

    /**
     * Returns an empty list, because the converters this DAO uses are created here as fields.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
