/*
 * Implements QueuedMessageDao with Room on the queued_message table, whose rows hold an _id, a
 * correlation id and an optional body. Writes go through adapters built once in the constructor
 * and run inside a transaction. Reads acquire a pooled RoomSQLiteQuery, map at most the first row,
 * and release the cursor and statement in finally. Every method except observeCount asserts that
 * it is not on the main thread; observeCount instead returns LiveData that Room recomputes
 * whenever queued_message changes. peekNext returns the row with the lowest correlation id, and
 * getMaxCorrelationId returns the highest value.
 */
package queuedmessage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.count.db.entity.QueuedMessageEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueuedMessageDaoImpl implements QueuedMessageDao {

    /**
     * The Room database shared by the adapters, queries and transactions below; every statement
     * runs against it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfQueuedMessageEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQueuedMessageEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QueuedMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQueuedMessageEntity = new EntityInsertionAdapter(__db) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; an entity
                // with id 0 gets a generated id, while id 7 is stored as 7. OR ABORT makes a clash
                // on an existing id fail the statement with an exception.
                return "INSERT OR ABORT INTO `queued_message` (`_id`,`correlation_id`,`body`) VALUES (nullif(?, 0),?,?)";
            }

            protected void bind(SupportSQLiteStatement statement, QueuedMessageEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCorrelationId());
                // A null body is bound as SQL NULL, so bindString only ever receives a non-null
                // value.
                if (entity.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBody());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Bridges the adapter's untyped bind to the typed one; any object that is not a
                // QueuedMessageEntity fails here with ClassCastException.
                this.bind(statement, (QueuedMessageEntity) entity);
            }
        };
        this.__deletionAdapterOfQueuedMessageEntity = new EntityDeletionOrUpdateAdapter(__db) {

            @Override
            protected String createQuery() {
                // Rows are matched on _id alone, so an entity's correlation id and body play no
                // part in deletion.
                return "DELETE FROM `queued_message` WHERE `_id` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, QueuedMessageEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                this.bind(statement, (QueuedMessageEntity) entity);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM queued_message";
            }
        };
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long getMaxCorrelationId() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(correlation_id) FROM queued_message", 0);
        this.__db.assertNotMainThread();
        // Stays 0 if the cursor has no first row; otherwise the value comes from getLong on the
        // single aggregate column.
        long _result = 0L;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }

            return _result;
        } finally {
            // The cursor is closed and the pooled statement released on every exit, including when
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> observeCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM  queued_message", 0);
        // The table list tells Room's invalidation tracker to re-run the callable on each change
        // to queued_message; false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "queued_message" }, false, new Callable<Integer>() {

            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Integer _result;
                    if (_cursor.moveToFirst()) {
                        // A null column or an empty cursor gives a null value instead of 0.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every recompute of the callable reuses the statement, so it is released only when
            // the callable itself is finalized rather than after each query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public long insert(QueuedMessageEntity queuedMessage) {
        this.__db.assertNotMainThread();
        // The insert runs in its own transaction; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        this.__db.beginTransaction();
        try {
            // Returns the rowid of the new row, so an entity passed with id 0 yields the id SQLite
            // generated.
            long _result = this.__insertionAdapterOfQueuedMessageEntity.insertAndReturnId(queuedMessage);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public QueuedMessageEntity peekNext() {
        // Picks the message with the lowest correlation id; among rows with equal correlation ids,
        // the order is left to SQLite.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queued_message ORDER BY correlation_id LIMIT 1", 0);
        this.__db.assertNotMainThread();
        QueuedMessageEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up before the first row is read, so a missing column
            // throws IllegalArgumentException even on an empty table.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation_id");
            int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            if (_cursor.moveToFirst()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                long _tmpCorrelationId;
                _tmpCorrelationId = _cursor.getLong(_cursorIndexOfCorrelationId);
                String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }

                _result = new QueuedMessageEntity(_tmpId, _tmpCorrelationId, _tmpBody);
            }

            // Null when the table is empty.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public QueuedMessageEntity findByCorrelationId(long correlationId) {
        // The correlation id is bound as a number and compared with LIKE; when several rows match,
        // only the first one the cursor returns is mapped.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queued_message WHERE correlation_id LIKE ?", 1);
        _statement.bindLong(1, correlationId);
        this.__db.assertNotMainThread();
        QueuedMessageEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation_id");
            int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            if (_cursor.moveToFirst()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                long _tmpCorrelationId;
                _tmpCorrelationId = _cursor.getLong(_cursorIndexOfCorrelationId);
                String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }

                _result = new QueuedMessageEntity(_tmpId, _tmpCorrelationId, _tmpBody);
            }

            // Null when no row matches.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(QueuedMessageEntity queuedMessage) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // handle deletes the row matching the entity's _id; its affected-row count is not
            // used, so deleting a missing row raises no error.
            this.__deletionAdapterOfQueuedMessageEntity.handle(queuedMessage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM  queued_message", 0);
        this.__db.assertNotMainThread();
        int _result = 0;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // COUNT yields one row even on an empty table, giving 0 there; the initial 0
                // covers a cursor with no row.
                _result = _cursor.getInt(0);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
