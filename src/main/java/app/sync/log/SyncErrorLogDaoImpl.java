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
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSyncErrorLogEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public SyncErrorLogDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds values in the column order of the INSERT, so index n must stay paired with the nth
        // column listed.
        this.__insertionAdapterOfSyncErrorLogEntity = new EntityInsertionAdapter<SyncErrorLogEntity>(__db) {
            protected String e() {
                // nullif sends an id of 0 as NULL, so 0 never reaches the id column as a value. OR
                // REPLACE overwrites a row that conflicts on a unique column instead of failing.
                return "INSERT OR REPLACE INTO `sync_error_log` (`id`,`taskTag`,`title`,`error_message`,`stacktrace`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            protected void i(final SupportSQLiteStatement stmt,
                             final SyncErrorLogEntity entity) {
                stmt.Q(1, entity.getId());
                // Null strings take a separate call from non-null ones. Id and timestamp are
                // primitives and have no null branch.
                if (entity.getTaskTag() == null) {
                    stmt.w0(2);
                } else {
                    stmt.d(2, entity.getTaskTag());
                }
                if (entity.getTitle() == null) {
                    stmt.w0(3);
                } else {
                    stmt.d(3, entity.getTitle());
                }
                if (entity.getErrorMessage() == null) {
                    stmt.w0(4);
                } else {
                    stmt.d(4, entity.getErrorMessage());
                }
                if (entity.getStackTrace() == null) {
                    stmt.w0(5);
                } else {
                    stmt.d(5, entity.getStackTrace());
                }
                stmt.Q(6, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            public String e() {
                // <= also removes the row at the cutoff: with date 1000, a row stamped 1000 is
                // deleted and one stamped 1001 stays.
                final String _query = "DELETE FROM sync_error_log WHERE timestamp <= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String e() {
                final String _query = "DELETE FROM sync_error_log";
                return _query;
            }
        };
    }

    // Collections.emptyList is immutable, so adding to the returned list throws
    // UnsupportedOperationException.
    public static List emptyLogs() {
        return Collections.emptyList();
    }

    @Override
    public LiveData countByTaskTag(final String taskTag) {
        // taskTag = NULL never matches in SQL, so a null tag counts 0. count(*) always yields one
        // row, so no matches gives 0.
        final String _sql = "SELECT count(*) FROM sync_error_log  WHERE taskTag = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        if (taskTag == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.d(_argIndex, taskTag);
        }
        return __db.n().e(new String[] {"sync_error_log"}, false,
                new Callable() {
                    // p() on _statement is called only here and never in call(), so every run of
                    // call() reuses the same bound query.
                    protected void finalize() {
                        _statement.p();
                    }

                    public Integer call() {
                        final Cursor _cursor = DBUtil.c(SyncErrorLogDaoImpl.this.__db, _statement, false, null);
                        try {
                            final Integer _result;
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
                            // Closed in finally so a failed read never leaves the cursor open.
                            _cursor.close();
                        }
                    }
                });
    }

    @Override
    public void deleteOlderThan(final long date) {
        // Arguments are bound before the try. The inner finally calls j() whether or not z()
        // throws, and G() is reached only after z() returns normally. The outer finally hands
        // _stmt to h() on every exit.
        __db.d();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.b();
        int _argIndex = 1;
        _stmt.Q(_argIndex, date);
        try {
            __db.e();
            try {
                _stmt.z();
                __db.G();
            } finally {
                __db.j();
            }
        } finally {
            __preparedStmtOfDeleteOlderThan.h(_stmt);
        }
    }

    @Override
    public long insert(final SyncErrorLogEntity syncErrorLog) {
        // The result is taken before G() and returned only if G() completes. j() runs on every
        // exit, including a throw from l().
        __db.d();
        __db.e();
        try {
            final long _result = __insertionAdapterOfSyncErrorLogEntity.l(syncErrorLog);
            __db.G();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteAll() {
        // Same ordering as deleteOlderThan, with no argument to bind.
        __db.d();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.b();
        try {
            __db.e();
            try {
                _stmt.z();
                __db.G();
            } finally {
                __db.j();
            }
        } finally {
            __preparedStmtOfDeleteAll.h(_stmt);
        }
    }

    @Override
    public LiveData getLogsByTaskTag(final String taskTag) {
        // A null taskTag never matches under =, so it yields an empty list.
        final String _sql = "SELECT * FROM sync_error_log WHERE taskTag = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        if (taskTag == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.d(_argIndex, taskTag);
        }
        return __db.n().e(new String[] {"sync_error_log"}, false,
                new Callable() {
                    protected void finalize() {
                        _statement.p();
                    }

                    public List call() {
                        final Cursor _cursor = DBUtil.c(SyncErrorLogDaoImpl.this.__db, _statement, false, null);
                        try {
                            // Columns are located by name, so the column order of SELECT * does
                            // not matter.
                            final int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
                            final int _cursorIndexOfTaskTag = CursorUtil.d(_cursor, "taskTag");
                            final int _cursorIndexOfTitle = CursorUtil.d(_cursor, "title");
                            final int _cursorIndexOfErrorMessage = CursorUtil.d(_cursor, "error_message");
                            final int _cursorIndexOfStackTrace = CursorUtil.d(_cursor, "stacktrace");
                            final int _cursorIndexOfTimestamp = CursorUtil.d(_cursor, "timestamp");
                            // Presized to the row count; no matching rows gives an empty list,
                            // never null.
                            final List _result = new ArrayList(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final SyncErrorLogEntity _item;
                                final long _tmpId;
                                // Id and timestamp are read without a null check; the four text
                                // columns may be null.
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
                                // Argument order must match the constructor: id, taskTag, title,
                                // error message, stack trace, timestamp.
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
