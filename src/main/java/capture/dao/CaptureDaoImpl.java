/*
 * Implements the capture DAO over a Room-managed SQLite database, holding capture rows and the EPC
 * URI rows linked to them by capture id. Writes go through two insertion adapters and three shared
 * prepared statements, all built once in the constructor and reused. Each write runs inside a
 * transaction and hands its shared statement back in a finally block. Reads bind arguments into a
 * pooled RoomSQLiteQuery and map each cursor row into a CaptureEntity field by field, using the
 * same converters that encoded the values on insert. Every database method except observeCaptures
 * asserts that it is not running on the main thread.
 */
package capture.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.capture3.EventType2;

import com.galneto.retail.data.capture.db.entity.CaptureEntity;
import com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity;
import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.db.converter.StringListConverter;
import com.galneto.retail.data.db.converter.TypedStringConverter;

import messaging.status.SendStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class CaptureDaoImpl extends CaptureDao {
    /**
     * One database instance backs the transactions, the prepared statements and the invalidation
     * tracker used by every method here.
     */
    private final RoomDatabase database;

    /**
     * Writes one captures row per call through a reused statement; its bind positions 1 to 9
     * follow the column list in the insert text.
     */
    private final EntityInsertionAdapter<CaptureEntity> captureInsertionAdapter;

    /**
     * Writes captures_epc_uri rows; insertEpcUris passes a whole list through it inside one
     * transaction.
     */
    private final EntityInsertionAdapter<CaptureEpcUriEntity> epcUriInsertionAdapter;

    /**
     * The same converter instances encode values in bindEntity and decode them in the read
     * methods, so a change to either direction must stay in step with the other or stored rows
     * stop reading back.
     */
    private final DateConverter dateConverter = new DateConverter();

    private final StringListConverter epcUriListConverter = new StringListConverter();

    private final TypedStringConverter statusConverter = new TypedStringConverter();

    /**
     * Each shared statement hands out its compiled query through acquire. Every caller binds all
     * arguments, runs the statement and releases it in a finally block so the next caller can
     * reuse it.
     */
    private final SharedSQLiteStatement updateStatusStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteOutdatedStatement;

    /**
     * Every adapter and shared statement is created here once and then reused by every call of the
     * matching method.
     */
    public CaptureDaoImpl(RoomDatabase database) {
        this.database = database;
        this.captureInsertionAdapter = new EntityInsertionAdapter<CaptureEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an
                // explicit key instead of with key 0. OR REPLACE makes a row that clashes on a
                // unique key replace the old row rather than fail.
                return "INSERT OR REPLACE INTO `captures` (`id`,`location`,`startTime`,`eventTime`,`replacedEpcUris`,`type`,`status`,`extraPayload`,`errorDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CaptureEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(SupportSQLiteStatement sqLiteStatement, CaptureEntity capture) {
                // Positions must match the insert's column order: 1 id, 2 location, 3 startTime, 4
                // eventTime, 5 replacedEpcUris, 6 type, 7 status, 8 extraPayload, 9
                // errorDescription. Each nullable value is bound as NULL when it, or its converted
                // form, is null.
                sqLiteStatement.bindLong(1, capture.getId());
                if (capture.getLocationId() == null) {
                    sqLiteStatement.bindNull(2);
                } else {
                    sqLiteStatement.bindString(2, capture.getLocationId());
                }
                final Long dbDate1 = dateConverter.dateToTimestamp(capture.getStartTime());
                if (dbDate1 == null) {
                    sqLiteStatement.bindNull(3);
                } else {
                    sqLiteStatement.bindLong(3, dbDate1);
                }
                final Long dbDate2 = dateConverter.dateToTimestamp(capture.getEventTime());
                if (dbDate2 == null) {
                    sqLiteStatement.bindNull(4);
                } else {
                    sqLiteStatement.bindLong(4, dbDate2);
                }
                // The replaced EPC URI list goes into this single column as one string from
                // toJson; it is kept apart from the captures_epc_uri rows.
                final String dbValue = epcUriListConverter.toJson(capture.getReplacedEpcUris());
                if (dbValue == null) {
                    sqLiteStatement.bindNull(5);
                } else {
                    sqLiteStatement.bindString(5, dbValue);
                }
                // Type has no null branch: a capture with a null type makes the switch in
                // __EventType2_typeToString throw NullPointerException. The exception leaves
                // insertCapture before setTransactionSuccessful, so the insert is rolled back.
                sqLiteStatement.bindString(6, __EventType2_typeToString(capture.getType()));
                final String dbValue2 = statusConverter.toStringValue(capture.getStatus());
                if (dbValue2 == null) {
                    sqLiteStatement.bindNull(7);
                } else {
                    sqLiteStatement.bindString(7, dbValue2);
                }
                if (capture.getExtraPayload() == null) {
                    sqLiteStatement.bindNull(8);
                } else {
                    sqLiteStatement.bindString(8, capture.getExtraPayload());
                }
                if (capture.getErrorDescription() == null) {
                    sqLiteStatement.bindNull(9);
                } else {
                    sqLiteStatement.bindString(9, capture.getErrorDescription());
                }
            }
        };
        this.epcUriInsertionAdapter = new EntityInsertionAdapter<CaptureEpcUriEntity>(database) {
            @Override
            protected String createQuery() {
                // The id is handled with the same nullif and OR REPLACE as in the captures insert.
                // capture_id is bound as a plain long, so it must hold the id that insertCapture
                // returned, or getEpcUris will not find the link.
                return "INSERT OR REPLACE INTO `captures_epc_uri` (`id`,`capture_id`,`epc_uri`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CaptureEpcUriEntity value) {
                bindEntity(statement, value);
            }

            protected void bindEntity(SupportSQLiteStatement sqLiteStatement, CaptureEpcUriEntity capture) {
                sqLiteStatement.bindLong(1, capture.getId());
                sqLiteStatement.bindLong(2, capture.getCaptureId());
                if (capture.getEpcUri() == null) {
                    sqLiteStatement.bindNull(3);
                } else {
                    sqLiteStatement.bindString(3, capture.getEpcUri());
                }
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // location is matched exactly with =. A null location never matches, so
                // nothing is updated.
                final String query = "UPDATE captures SET status = ?, errorDescription = ? WHERE location = ? AND eventTime = ? AND type = ? ";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM captures";
                return query;
            }
        };
        this.deleteOutdatedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A row is deleted when its eventTime is at or before the cutoff and its status is
                // neither excluded value. With a cutoff of 500 and the default exclusions, a row
                // at 500 with status ERROR stays, a row at 500 with another status goes, and a row
                // at 501 stays. Under SQL rules a row whose status is NULL is never deleted,
                // because NOT IN against NULL is not true.
                final String query = "DELETE FROM captures WHERE eventTime <= ? AND status NOT IN ( ?, ? )";
                return query;
            }
        };
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared slot even when beginTransaction or the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Marking success before endTransaction is what commits. If executeUpdateDelete
                // throws, this line is skipped and endTransaction rolls the delete back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteOutdatedCaptures(long lastEventTimestamp, SendStatus excludedSendStatus,
            SendStatus excludedSendStatus2) {
        database.assertNotMainThread();
        final SupportSQLiteStatement stmt = deleteOutdatedStatement.acquire();
        // Argument 1 is the cutoff; arguments 2 and 3 are the excluded statuses in their stored
        // text form. If either converts to null, the NOT IN list holds a NULL, which makes the
        // test never true, so nothing is deleted.
        int _argIndex = 1;
        stmt.bindLong(_argIndex, lastEventTimestamp);
        _argIndex = 2;
        final String dbValue = statusConverter.toStringValue(excludedSendStatus);
        if (dbValue == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, dbValue);
        }
        _argIndex = 3;
        final String dbValue2 = statusConverter.toStringValue(excludedSendStatus2);
        if (dbValue2 == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, dbValue2);
        }
        // Same commit and release order as deleteAll: bind first, then run inside a transaction,
        // and always release the statement afterwards.
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteOutdatedStatement.release(stmt);
        }
    }

    @Override
    protected CaptureEntity queryCapture(String location, long eventTime, String type) {
        // More than one row can match. With no ORDER BY, the first row returned is not a
        // fixed choice.
        final String _sql = "SELECT * FROM captures WHERE location = ? AND eventTime = ? AND type = ?";
        // A pooled query object sized for three arguments is taken here; the finally block below
        // releases it after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null location is bound as NULL, and location = NULL is never true in SQL, so the
        // lookup then returns null.
        if (location == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, location);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, eventTime);
        _argIndex = 3;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name rather than by position, so the mapping does not depend on
            // the column order of SELECT *; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
            final int _cursorIndexOfReplacedEpcUris = CursorUtil.getColumnIndexOrThrow(_cursor, "replacedEpcUris");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExtraPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "extraPayload");
            final int _cursorIndexOfErrorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDescription");
            final CaptureEntity _result;
            // Only the first row is read; when there is none the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                final Date _tmpStartTime;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                }
                // Each nullable column is read as a boxed value or null and then decoded by the
                // converter that encoded it in bindEntity.
                _tmpStartTime = dateConverter.timestampToDate(_tmp);
                final Date _tmpEventTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEventTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEventTime);
                }
                _tmpEventTime = dateConverter.timestampToDate(_tmp_1);
                final List<String> _tmpReplacedEpcUris;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfReplacedEpcUris)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfReplacedEpcUris);
                }
                _tmpReplacedEpcUris = epcUriListConverter.fromJson(_tmp_2);
                final EventType2 _tmpType;
                // Type is read without a null check: a NULL type column reaches the switch in
                // __EventType2_stringToType and throws NullPointerException, and unknown text
                // throws IllegalArgumentException.
                _tmpType = __EventType2_stringToType(_cursor.getString(_cursorIndexOfType));
                final SendStatus _tmpStatus;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = statusConverter.fromStringValue(_tmp_3);
                final String _tmpExtraPayload;
                if (_cursor.isNull(_cursorIndexOfExtraPayload)) {
                    _tmpExtraPayload = null;
                } else {
                    _tmpExtraPayload = _cursor.getString(_cursorIndexOfExtraPayload);
                }
                final String _tmpErrorDescription;
                if (_cursor.isNull(_cursorIndexOfErrorDescription)) {
                    _tmpErrorDescription = null;
                } else {
                    _tmpErrorDescription = _cursor.getString(_cursorIndexOfErrorDescription);
                }
                _result = new CaptureEntity(_tmpId, _tmpLocationId, _tmpStartTime, _tmpEventTime, _tmpReplacedEpcUris, _tmpType, _tmpStatus, _tmpExtraPayload, _tmpErrorDescription);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the found and the
            // not-found path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected int countCapturesOfType(String type) {
        // count(*) without GROUP BY always yields one row, so the else branch is only a fallback
        // to 0. A null type binds NULL and counts nothing, because type = NULL is never true.
        final String _sql = "SELECT count(*) FROM captures WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CaptureEntity> getCapturesSince(long since, EventType2... types) {
        // The IN list is built at call time with one placeholder per type. For example, since 1000
        // with MOVE and PRINT gives "eventTime >= ? AND type IN (?,?)" with three arguments: 1000,
        // "MOVE" and "PRINT".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM captures WHERE eventTime >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type IN (");
        // With no types the placeholder list is empty. SQLite accepts IN () and treats it as
        // false, so the result is then an empty list.
        final int _inputSize = types.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, since);
        _argIndex = 2;
        // Types are bound from position 2 onward in array order; a null element throws
        // NullPointerException in the conversion switch.
        for (EventType2 _item : types) {
            final String _tmp;
            _tmp = __EventType2_typeToString(_item);
            _statement.bindString(_argIndex, _tmp);
            _argIndex++;
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
            final int _cursorIndexOfReplacedEpcUris = CursorUtil.getColumnIndexOrThrow(_cursor, "replacedEpcUris");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExtraPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "extraPayload");
            final int _cursorIndexOfErrorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDescription");
            // The list is presized from the cursor's row count. Each row is mapped exactly as in
            // queryCapture, including the failures on a NULL or unknown type.
            final List<CaptureEntity> _result = new ArrayList<CaptureEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CaptureEntity _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                final Date _tmpStartTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
                }
                _tmpStartTime = dateConverter.timestampToDate(_tmp_1);
                final Date _tmpEventTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEventTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfEventTime);
                }
                _tmpEventTime = dateConverter.timestampToDate(_tmp_2);
                final List<String> _tmpReplacedEpcUris;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReplacedEpcUris)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfReplacedEpcUris);
                }
                _tmpReplacedEpcUris = epcUriListConverter.fromJson(_tmp_3);
                final EventType2 _tmpType;
                _tmpType = __EventType2_stringToType(_cursor.getString(_cursorIndexOfType));
                final SendStatus _tmpStatus;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = statusConverter.fromStringValue(_tmp_4);
                final String _tmpExtraPayload;
                if (_cursor.isNull(_cursorIndexOfExtraPayload)) {
                    _tmpExtraPayload = null;
                } else {
                    _tmpExtraPayload = _cursor.getString(_cursorIndexOfExtraPayload);
                }
                final String _tmpErrorDescription;
                if (_cursor.isNull(_cursorIndexOfErrorDescription)) {
                    _tmpErrorDescription = null;
                } else {
                    _tmpErrorDescription = _cursor.getString(_cursorIndexOfErrorDescription);
                }
                _item_1 = new CaptureEntity(_tmpId, _tmpLocationId, _tmpStartTime, _tmpEventTime, _tmpReplacedEpcUris, _tmpType, _tmpStatus, _tmpExtraPayload, _tmpErrorDescription);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CaptureEpcUriEntity> getEpcUris(long captureId) {
        // Returns every link row for the capture id, in no fixed order because there is no ORDER
        // BY; an id with no links gives an empty list.
        final String _sql = "SELECT * FROM captures_epc_uri WHERE capture_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, captureId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_id");
            final int _cursorIndexOfEpcUri = CursorUtil.getColumnIndexOrThrow(_cursor, "epc_uri");
            final List<CaptureEpcUriEntity> _result = new ArrayList<CaptureEpcUriEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CaptureEpcUriEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpCaptureId;
                _tmpCaptureId = _cursor.getLong(_cursorIndexOfCaptureId);
                final String _tmpEpcUri;
                if (_cursor.isNull(_cursorIndexOfEpcUri)) {
                    _tmpEpcUri = null;
                } else {
                    _tmpEpcUri = _cursor.getString(_cursorIndexOfEpcUri);
                }
                _item = new CaptureEpcUriEntity(_tmpId, _tmpCaptureId, _tmpEpcUri);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CaptureEntity>> observeCaptures() {
        // The query is acquired once here and reused by every re-run of the callable, so it is not
        // released after each run. The callable's finalize releases it once the callable is
        // garbage collected.
        final String _sql = "SELECT * FROM captures";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData re-runs call each time the invalidation tracker reports a write to the
        // captures table, and observers then receive the whole table again. Only captures is
        // watched, so insertEpcUris alone triggers no refresh. false means the query is not run
        // inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"captures"}, false, new Callable<List<CaptureEntity>>() {
            @Override
            public List<CaptureEntity> call() {
                // Room runs this callable on its query executor while the LiveData is active,
                // which is why there is no main-thread assertion here.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
                    final int _cursorIndexOfReplacedEpcUris = CursorUtil.getColumnIndexOrThrow(_cursor, "replacedEpcUris");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExtraPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "extraPayload");
                    final int _cursorIndexOfErrorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDescription");
                    final List<CaptureEntity> _result = new ArrayList<CaptureEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CaptureEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpLocationId;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpLocationId = null;
                        } else {
                            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                        }
                        final Date _tmpStartTime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                        }
                        _tmpStartTime = dateConverter.timestampToDate(_tmp);
                        final Date _tmpEventTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEventTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEventTime);
                        }
                        _tmpEventTime = dateConverter.timestampToDate(_tmp_1);
                        final List<String> _tmpReplacedEpcUris;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfReplacedEpcUris)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfReplacedEpcUris);
                        }
                        _tmpReplacedEpcUris = epcUriListConverter.fromJson(_tmp_2);
                        final EventType2 _tmpType;
                        _tmpType = __EventType2_stringToType(_cursor.getString(_cursorIndexOfType));
                        final SendStatus _tmpStatus;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = statusConverter.fromStringValue(_tmp_3);
                        final String _tmpExtraPayload;
                        if (_cursor.isNull(_cursorIndexOfExtraPayload)) {
                            _tmpExtraPayload = null;
                        } else {
                            _tmpExtraPayload = _cursor.getString(_cursorIndexOfExtraPayload);
                        }
                        final String _tmpErrorDescription;
                        if (_cursor.isNull(_cursorIndexOfErrorDescription)) {
                            _tmpErrorDescription = null;
                        } else {
                            _tmpErrorDescription = _cursor.getString(_cursorIndexOfErrorDescription);
                        }
                        _item = new CaptureEntity(_tmpId, _tmpLocationId, _tmpStartTime, _tmpEventTime, _tmpReplacedEpcUris, _tmpType, _tmpStatus, _tmpExtraPayload, _tmpErrorDescription);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; releasing the statement here would
                    // break the next re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public long insertCapture(CaptureEntity capture) {
        // The insert runs in its own transaction. insertAndReturnId gives the row id that
        // insertEpcUris needs as capture_id, so a capture must be inserted before its links.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final long _result = captureInsertionAdapter.insertAndReturnId(capture);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertEpcUris(List<CaptureEpcUriEntity> epcUri) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any row rolls back the whole list;
            // an empty list commits with no change.
            epcUriInsertionAdapter.insert(epcUri);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void updateStatus(SendStatus status, String location, long eventTime, String type,
            String errorDescription) {
        // Bind positions follow the UPDATE text: status and errorDescription are the values set,
        // and location, eventTime and type select the rows. A null errorDescription clears that
        // column, and every row matching all three keys is updated, not just one.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        final String _tmp = statusConverter.toStringValue(status);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (errorDescription == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, errorDescription);
        }
        _argIndex = 3;
        if (location == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, location);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, eventTime);
        _argIndex = 5;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatusStatement.release(_stmt);
        }
    }

    /**
     * Writes each constant as its own text. This switch and __EventType2_stringToType must list
     * the same constants with the same strings, or stored rows can no longer be read back. A
     * constant missing here throws IllegalArgumentException on insert and in getCapturesSince.
     */
    private String __EventType2_typeToString(final EventType2 _value) {
        switch(_value) {
            case MOVE:
                return "MOVE";
            case DESTROY:
                return "DESTROY";
            case OFFSITE_COUNT:
                return "OFFSITE_COUNT";
            case OFFSITE_SEND:
                return "OFFSITE_SEND";
            case OFFSITE_RECEIVE:
                return "OFFSITE_RECEIVE";
            case PROGRAM:
                return "PROGRAM";
            case PRINT:
                return "PRINT";
            case REPROGRAM:
                return "REPROGRAM";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        + _value);
        }
    }

    /**
     * Reverses __EventType2_typeToString. A switch on a String compares with equals, so matching
     * is case-sensitive: "move" throws IllegalArgumentException instead of giving MOVE.
     */
    private EventType2 __EventType2_stringToType(final String _value) {
        switch(_value) {
            case "MOVE":
                return EventType2.MOVE;
            case "DESTROY":
                return EventType2.DESTROY;
            case "OFFSITE_COUNT":
                return EventType2.OFFSITE_COUNT;
            case "OFFSITE_SEND":
                return EventType2.OFFSITE_SEND;
            case "OFFSITE_RECEIVE":
                return EventType2.OFFSITE_RECEIVE;
            case "PROGRAM":
                return EventType2.PROGRAM;
            case "PRINT":
                return EventType2.PRINT;
            case "REPROGRAM":
                return EventType2.REPROGRAM;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                        + _value);
        }
    }

    /**
     * Returns no converter classes because all three converters this class uses are created as its
     * own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
