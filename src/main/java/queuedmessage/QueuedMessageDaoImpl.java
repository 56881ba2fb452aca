package queuedmessage;

import room.EntityDeletionOrUpdateAdapter;
import app.dispatch.EntityInsertionAdapter;
import app.dispatch.RoomDatabase;
import app.dispatch.RoomSQLiteQuery;
import app.dispatch.SharedSQLiteStatement;

import sqlite.SupportSQLiteStatement;

import roomutil.CursorUtil;
import roomutil.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.count.db.entity.QueuedMessageEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the queued_message table. Reads take the lowest correlation ID first, so that
 * column sets the queue order.
 */
public final class QueuedMessageDaoImpl implements QueuedMessageDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfQueuedMessageEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQueuedMessageEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QueuedMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQueuedMessageEntity = new EntityInsertionAdapter(__db) {

            @Override
            protected String e() {
                // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without a
                // fixed _id. OR ABORT makes a constraint clash fail the insert rather than replace
                // the row.
                return "INSERT OR ABORT INTO `queued_message` (`_id`,`correlation_id`,`body`) VALUES (nullif(?, 0),?,?)";
            }

            protected void bind(SupportSQLiteStatement statement, QueuedMessageEntity entity) {
                statement.Q(1, entity.getId());
                statement.Q(2, entity.getCorrelationId());
                // Column 3 is body; a null body is stored as SQL NULL.
                if (entity.getBody() == null) {
                    statement.w0(3);
                } else {
                    statement.d(3, entity.getBody());
                }
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                this.bind(statement, (QueuedMessageEntity) entity);
            }
        };
        this.__deletionAdapterOfQueuedMessageEntity = new EntityDeletionOrUpdateAdapter(__db) {

            @Override
            protected String e() {
                // Rows are matched on _id alone; the entity's correlation ID and body are ignored.
                return "DELETE FROM `queued_message` WHERE `_id` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, QueuedMessageEntity entity) {
                statement.Q(1, entity.getId());
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                this.bind(statement, (QueuedMessageEntity) entity);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {

            @Override
            public String e() {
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
        RoomSQLiteQuery _statement = RoomSQLiteQuery.b("SELECT MAX(correlation_id) FROM queued_message", 0);
        this.__db.d();
        long _result = 0L;
        Cursor _cursor = DBUtil.c(this.__db, _statement, false, null);
        try {
            // On an empty table MAX still yields one row holding NULL, and getLong reads NULL as
            // 0, so an empty queue reports 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public LiveData<Integer> observeCount() {
        // Every rerun of the callable reuses this one statement, so it is released in finalize
        // rather than after each query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.b("SELECT COUNT(_id) FROM  queued_message", 0);
        return this.__db.n().e(new String[] { "queued_message" }, false, new Callable<Integer>() {

            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.c(__db, _statement, false, null);
                try {
                    Integer _result;
                    // COUNT always yields exactly one non-null row, so these null branches are not
                    // reached in practice.
                    if (_cursor.moveToFirst()) {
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

            @Override
            protected void finalize() {
                _statement.p();
            }
        });
    }

    @Override
    public long insert(QueuedMessageEntity queuedMessage) {
        this.__db.d();
        this.__db.e();
        try {
            // The call after the insert runs only if the insert returns normally. The call in
            // finally runs on both paths. Keep this order.
            long _result = this.__insertionAdapterOfQueuedMessageEntity.l(queuedMessage);
            this.__db.G();
            return _result;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public QueuedMessageEntity peekNext() {
        // Ties on correlation_id come back in an order SQLite does not fix.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.b("SELECT * FROM queued_message ORDER BY correlation_id LIMIT 1", 0);
        this.__db.d();
        QueuedMessageEntity _result = null;
        Cursor _cursor = DBUtil.c(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.d(_cursor, "_id");
            int _cursorIndexOfCorrelationId = CursorUtil.d(_cursor, "correlation_id");
            int _cursorIndexOfBody = CursorUtil.d(_cursor, "body");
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

            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public QueuedMessageEntity findByCorrelationId(long correlationId) {
        // Only the first matching row is read. The result is null when none match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.b("SELECT * FROM queued_message WHERE correlation_id LIKE ?", 1);
        _statement.Q(1, correlationId);
        this.__db.d();
        QueuedMessageEntity _result = null;
        Cursor _cursor = DBUtil.c(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.d(_cursor, "_id");
            int _cursorIndexOfCorrelationId = CursorUtil.d(_cursor, "correlation_id");
            int _cursorIndexOfBody = CursorUtil.d(_cursor, "body");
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

            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public void delete(QueuedMessageEntity queuedMessage) {
        this.__db.d();
        this.__db.e();
        try {
            // Same ordering as insert: the call after the delete runs only on success, and the
            // finally call runs always.
            this.__deletionAdapterOfQueuedMessageEntity.j(queuedMessage);
            this.__db.G();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.b("SELECT COUNT(_id) FROM  queued_message", 0);
        this.__db.d();
        int _result = 0;
        Cursor _cursor = DBUtil.c(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // Stays 0 if no row can be read.
                _result = _cursor.getInt(0);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }
}
