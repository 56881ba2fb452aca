/*
 * Implements SyncErrorLogDao over Room's RoomDatabase for the sync_error_log table. Writes run on
 * the calling thread inside a transaction and refuse the main thread. The two reads return
 * LiveData whose query re-runs each time Room reports the table changed while the LiveData is
 * observed. Insert goes through an insertion adapter that binds entity fields in column order, and
 * the two deletes reuse shared prepared statements that must be released after each call.
 */
package app.sync.log;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galneto.retail.data.sync.SyncErrorLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncErrorLogDaoImpl implements SyncErrorLogDao {
    // Database that owns the transactions, the invalidation tracker and every statement created
    // below.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSyncErrorLogEntity;

    // Shared statements are compiled once and handed out by acquire; each use must release the
    // statement so the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public SyncErrorLogDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSyncErrorLogEntity = new EntityInsertionAdapter<SyncErrorLogEntity>(__db) {
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; any
                // other id is stored as given, and OR REPLACE overwrites an existing row with that
                // id.
                return "INSERT OR REPLACE INTO `sync_error_log` (`id`,`taskTag`,`title`,`error_message`,`stacktrace`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Parameter positions 1 to 6 follow the column list in the SQL above; a null string
            // field is bound as SQL NULL rather than as an empty string.
            protected void bind(final SupportSQLiteStatement stmt,
                             final SyncErrorLogEntity entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getTaskTag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getTaskTag());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTitle());
                }
                if (entity.getErrorMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getErrorMessage());
                }
                if (entity.getStackTrace() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getStackTrace());
                }
                stmt.bindLong(6, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The cut-off is inclusive: with date 1000, a row stamped 1000 is deleted and one
                // stamped 1001 stays.
                final String _query = "DELETE FROM sync_error_log WHERE timestamp <= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM sync_error_log";
                return _query;
            }
        };
    }

    // Returns the immutable shared empty list; adding to it throws UnsupportedOperationException.
    public static List emptyLogs() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<Integer> countByTaskTag(final String taskTag) {
        // A null tag is bound as NULL, and taskTag = NULL is never true in SQL, so a null tag
        // counts 0 rather than matching untagged rows.
        final String _sql = "SELECT count(*) FROM sync_error_log  WHERE taskTag = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskTag);
        }
        // The query re-runs in the background each time sync_error_log is invalidated while the
        // LiveData is active; false means it is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"sync_error_log"}, false,
                new Callable() {
                    // Returns the pooled query to Room once the callable is garbage-collected,
                    // because every re-run reuses it until then.
                    protected void finalize() {
                        _statement.release();
                    }

                    public Integer call() {
                        final Cursor _cursor = DBUtil.query(SyncErrorLogDaoImpl.this.__db, _statement, false, null);
                        try {
                            final Integer _result;
                            // count(*) always yields one row, so the value read is the match
                            // count, 0 when no row has the tag.
                            if (_cursor.moveToFirst()) {
                                final Integer _tmp;
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(0);
                                }
                                _result = _tmp;
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }
                });
    }

    @Override
    public void deleteOlderThan(final long date) {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        // Without setTransactionSuccessful before endTransaction the delete is rolled back; the
        // outer finally releases the statement even when the delete throws.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public long insert(final SyncErrorLogEntity syncErrorLog) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the write, for example the id SQLite picked
            // when the entity's id was 0.
            final long _result = __insertionAdapterOfSyncErrorLogEntity.insertAndReturnId(syncErrorLog);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every row with no filter; the row count executeUpdateDelete returns is
                // not passed back.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<SyncErrorLogEntity>> getLogsByTaskTag(final String taskTag) {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them; a null
        // tag matches no rows and yields an empty list.
        final String _sql = "SELECT * FROM sync_error_log WHERE taskTag = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskTag);
        }
        return __db.getInvalidationTracker().createLiveData(new String[] {"sync_error_log"}, false,
                new Callable() {
                    protected void finalize() {
                        _statement.release();
                    }

                    public List call() {
                        final Cursor _cursor = DBUtil.query(SyncErrorLogDaoImpl.this.__db, _statement, false, null);
                        try {
                            // Column positions are looked up by name once per run; a missing
                            // column throws instead of reading the wrong field.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTaskTag = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                            final int _cursorIndexOfStackTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "stacktrace");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            // Sized to the row count so the list does not grow while it fills.
                            final List _result = new ArrayList(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final SyncErrorLogEntity _item;
                                final long _tmpId;
                                // Nullable text columns are checked with isNull and become null
                                // fields; id and timestamp are read without that check.
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpTaskTag;
                                if (_cursor.isNull(_cursorIndexOfTaskTag)) {
                                    _tmpTaskTag = null;
                                } else {
                                    _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpErrorMessage;
                                if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                                    _tmpErrorMessage = null;
                                } else {
                                    _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                                }
                                final String _tmpStackTrace;
                                if (_cursor.isNull(_cursorIndexOfStackTrace)) {
                                    _tmpStackTrace = null;
                                } else {
                                    _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                                }
                                final long _tmpTimestamp;
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                // Arguments follow the entity's constructor order: id, tag, title,
                                // message, stack trace, timestamp.
                                _item = new SyncErrorLogEntity(_tmpId,_tmpTaskTag,_tmpTitle,_tmpErrorMessage,_tmpStackTrace,_tmpTimestamp);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }
                });
    }
}
