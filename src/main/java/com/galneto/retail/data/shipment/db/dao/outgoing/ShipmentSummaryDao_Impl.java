/*
 * Stores and reads shipment summary rows in the send_shipment_summary table through a
 * RoomDatabase. Writes use one insert-or-replace adapter and four reusable delete statements, and
 * each runs inside its own transaction that commits only if the statement finishes without
 * throwing. Reads bind a key, status or time filter, map all eleven columns of each cursor row
 * into a ShipmentSummaryEntity, then close the cursor and return the query to its pool. The status
 * and the three time columns pass through the two converter fields in both directions, so stored
 * text and numbers are whatever those converters produce and restore. One query returns LiveData
 * that runs again whenever the table is reported changed, and it keeps its query object until the
 * callable that holds it is finalized.
 */
package com.galneto.retail.data.shipment.db.dao.outgoing;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.converter.ShipmentStatusDataConverter;
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO: every abstract query of ShipmentSummaryDao is answered here with hand-bound SQL
 * over the database passed to the constructor, and the class is final so that binding and mapping
 * cannot be overridden.
 */
@SuppressWarnings({"unchecked", "deprecation", "unused"})
public final class ShipmentSummaryDao_Impl extends ShipmentSummaryDao {

    // Database that every statement, query and transaction in this class runs against. Every write
    // method opens its transaction on it, and the LiveData query registers with its invalidation
    // tracker.
    private final RoomDatabase database;

    // Raw-typed adapter for ShipmentSummaryEntity, built in the constructor and shared by both
    // insert methods. It owns the eleven-column INSERT OR REPLACE and the order in which each
    // entity field is bound to it.
    private final EntityInsertionAdapter insertionAdapter;

    // Converts ShipmentStatusData to stored text when binding and back when reading. The same
    // instance serves the insert adapter and every read method, so both directions always agree.
    private final ShipmentStatusDataConverter statusDataConverter = new ShipmentStatusDataConverter();

    // Converts Date to a Long timestamp for the three time columns and back again on reads. The
    // minimumClosedTime bound in getClosedShipmentSummaries is compared against values in this
    // stored form.
    private final DateConverter dateConverter = new DateConverter();

    // Reusable delete keyed on shipment_id. It is lent out by acquire and must be handed back with
    // release after each use.
    private final SharedSQLiteStatement deleteByShipmentIdStatement;

    // Reusable delete keyed on box_code, lent out and returned in the same way as the shipment-id
    // delete.
    private final SharedSQLiteStatement deleteByBoxCodeStatement;

    // Reusable delete keyed on external_ref, lent out and returned in the same way as the
    // shipment-id delete.
    private final SharedSQLiteStatement deleteByExternalRefStatement;

    // Reusable delete that empties the whole table. It takes no arguments.
    private final SharedSQLiteStatement deleteAllStatement;

    // Wires each statement holder to the given database and gives it its SQL through createQuery.
    // Nothing is run against the database here, so building the DAO has no effect on stored rows.
    public ShipmentSummaryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ShipmentSummaryEntity>(database) {
            @Override
            public String createQuery() {
                // Placeholder order fixes the bind indexes used below: 1 is _id and 11 is
                // ready_to_ship_time. nullif(?, 0) turns an id of 0 into NULL, so 0 works as "no
                // id yet" and the key value is left to the table. For example, an entity with id 0
                // inserts a new row, while id 42 targets row 42. OR REPLACE means a row that
                // clashes with an existing one on a key or unique constraint takes its place
                // instead of failing.
                return "INSERT OR REPLACE INTO `send_shipment_summary` (`_id`,`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`status`,`shipment_type`,`created_time`,`last_modified_time`,`ready_to_ship_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShipmentSummaryEntity value) {
                // The id is a primitive long and so is never null; the zero case is handled by
                // nullif in the SQL rather than here.
                stmt.bindLong(1, value.getId());
                // A null string cannot be passed to bindString, so each nullable text field
                // chooses between bindNull and bindString. A missing value is stored as SQL NULL,
                // which the reads map back to a Java null.
                if (value.getShipmentId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getShipmentId());
                }
                if (value.getBoxCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBoxCode());
                }
                if (value.getExternalRef() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExternalRef());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSource());
                }
                if (value.getDestination() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDestination());
                }
                String _tmp;
                // The status goes through the converter before binding. Whenever the converter
                // yields null, column 7 is stored as NULL, and such a row can only be matched by
                // the status IS NULL form used in getShipmentSummariesByStatus.
                _tmp = statusDataConverter.convertEnumToString(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.getShipmentType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getShipmentType());
                }
                final Long _tmp_8;
                // Created time is turned into the converter's Long form. A null result is stored
                // as NULL rather than as 0, so reads can tell a missing time from a real one.
                _tmp_8 = dateConverter.dateToTimestamp(value.getCreatedTime());
                if (_tmp_8 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_8);
                }
                final Long _tmp_9;
                // Last-modified time is stored the same way. A NULL here hides the row from
                // getShipmentSummariesByStatus, which requires last_modified_time IS NOT NULL.
                _tmp_9 = dateConverter.dateToTimestamp(value.getLastModifiedTime());
                if (_tmp_9 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_9);
                }
                final Long _tmp_10;
                // Ready-to-ship time is stored the same way. A NULL here means the row can never
                // pass the ready_to_ship_time >= ? test in getClosedShipmentSummaries.
                _tmp_10 = dateConverter.dateToTimestamp(value.getReadyToShipTime());
                if (_tmp_10 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_10);
                }
            }
        };
        // Uses shipment_id = ?. In SQL, equality with NULL is never true, so a null argument
        // deletes no rows.
        this.deleteByShipmentIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment_summary WHERE shipment_id = ? ";
                return _query;
            }
        };
        // Uses box_code = ?. A null argument matches nothing, for the same reason as the
        // shipment-id delete.
        this.deleteByBoxCodeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment_summary WHERE box_code = ?";
                return _query;
            }
        };
        // Uses external_ref = ?. A null argument matches nothing, for the same reason as the
        // shipment-id delete.
        this.deleteByExternalRefStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment_summary WHERE external_ref = ?";
                return _query;
            }
        };
        // Has no WHERE clause, so every row in send_shipment_summary is removed.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment_summary";
                return _query;
            }
        };
    }

    // Writes one entity inside its own transaction. endTransaction in the finally block commits
    // only if setTransactionSuccessful was reached, so an exception from the adapter leaves the
    // table unchanged. assertNotSuspendingTransaction fails fast if this blocking call is made
    // while a suspending transaction is open.
    @Override
    @SuppressWarnings("unchecked")
    public void insertShipmentSummary(final ShipmentSummaryEntity shipmentSummaryEntity) throws
            IOException {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(shipmentSummaryEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Writes the whole list inside one transaction, so either every entity is stored or, if any
    // bind or insert throws, none are. An empty list commits a transaction that changes nothing.
    // Two entries that clash on a key end as the later one, because each insert is OR REPLACE.
    @Override
    @SuppressWarnings("unchecked")
    public void insertShipmentSummaries(final List<ShipmentSummaryEntity> shipmentSummaries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(shipmentSummaries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Binds the argument before opening the transaction, then runs the delete inside it. The
    // finally block first ends the transaction and then releases the statement, so the statement
    // returns to its holder even when the delete throws.
    @Override
    @SuppressWarnings("unchecked")
    protected void deleteByShipmentId(final String shipmentId) {
        // Fails fast when called during a suspending transaction, before a statement is borrowed
        // and so before anything needs releasing.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByShipmentIdStatement.acquire();
        int _argIndex = 1;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByShipmentIdStatement.release(_stmt);
        }
    }

    // Same steps as deleteByShipmentId, keyed on box_code. Every row with that box code is
    // removed, not just the first one.
    @Override
    @SuppressWarnings("unchecked")
    protected void deleteByBoxCode(final String boxCode) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByBoxCodeStatement.acquire();
        int _argIndex = 1;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByBoxCodeStatement.release(_stmt);
        }
    }

    // Same steps as deleteByShipmentId, keyed on external_ref. Every matching row is removed.
    @Override
    @SuppressWarnings("unchecked")
    protected void deleteByExternalRef(final String externalRef) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByExternalRefStatement.acquire();
        int _argIndex = 1;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByExternalRefStatement.release(_stmt);
        }
    }

    // Empties the table inside one transaction. There is nothing to bind, so the borrowed
    // statement is run as it is and then released in the finally block.
    @Override
    @SuppressWarnings("unchecked")
    public void deleteAllShipmentSummaries() throws IOException {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    // Returns the first row whose shipment_id equals the argument, or null when none does. The SQL
    // has no LIMIT and no ORDER BY, so if several rows share a shipment id, only the first one the
    // cursor yields is built and which one that is is not fixed. A null argument matches nothing
    // and gives null.
    @Override
    @SuppressWarnings("unchecked")
    protected ShipmentSummaryEntity getByShipmentId(final String shipmentId) {
        final String _sql = "SELECT * FROM send_shipment_summary WHERE shipment_id = ?";
        // Borrows a pooled query sized for one argument. It must be released after the cursor is
        // done, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (shipmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, shipmentId);
        }
        database.assertNotSuspendingTransaction();
        // Runs the query directly on the database. false asks for no copied cursor, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is absent, so a schema mismatch fails here
            // rather than producing a half-filled entity.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            final ShipmentSummaryEntity _result;
            // moveToFirst is false on an empty result, which is how the null return for "no match"
            // is reached.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpShipmentId;
                // Each text column is checked for SQL NULL first, so the entity receives a Java
                // null for a missing value.
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpBoxCode;
                if (_cursor.isNull(_cursorIndexOfBoxCode)) {
                    _tmpBoxCode = null;
                } else {
                    _tmpBoxCode = _cursor.getString(_cursorIndexOfBoxCode);
                }
                final String _tmpExternalRef;
                if (_cursor.isNull(_cursorIndexOfExternalRef)) {
                    _tmpExternalRef = null;
                } else {
                    _tmpExternalRef = _cursor.getString(_cursorIndexOfExternalRef);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                final com.galneto.retail.data.shipment.shared.model.ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // restoreEnum is handed null whenever the status column is NULL. What it returns
                // for null or for unrecognised text is decided by the converter.
                _tmpStatus = statusDataConverter.restoreEnum(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                // The isNull test comes before getLong, so a NULL time stays null instead of
                // becoming whatever getLong returns for NULL, typically 0. The same guard is used
                // for the other two time columns.
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = dateConverter.timestampToDate(_tmp_1);
                final Date _tmpLastModifiedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                _tmpLastModifiedTime = dateConverter.timestampToDate(_tmp_2);
                final Date _tmpReadyToShipTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                _tmpReadyToShipTime = dateConverter.timestampToDate(_tmp_3);
                // Arguments are positional and must follow the constructor's parameter order
                // exactly. Swapping two same-typed values, such as source and destination, would
                // compile but store them the wrong way round.
                _result = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, _tmpStatus, _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row whose box_code equals the argument, or null. LIMIT 1 makes SQLite stop after
    // one match. With duplicate box codes, which row is returned is not fixed, because the query
    // has no ORDER BY.
    @Override
    @SuppressWarnings("unchecked")
    protected ShipmentSummaryEntity getByBoxCode(final String boxCode) {
        final String _sql = "SELECT * FROM send_shipment_summary WHERE box_code = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null box code is bound as NULL. Because the SQL uses =, it then matches no row and the
        // method returns null.
        if (boxCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, boxCode);
        }
        database.assertNotSuspendingTransaction();
        // The query is executed only after the argument is bound and the transaction check has
        // passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            final ShipmentSummaryEntity _result;
            // This is the only row this method reads. The mapping is the same eleven-column
            // mapping as in getByShipmentId.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpBoxCode;
                if (_cursor.isNull(_cursorIndexOfBoxCode)) {
                    _tmpBoxCode = null;
                } else {
                    _tmpBoxCode = _cursor.getString(_cursorIndexOfBoxCode);
                }
                final String _tmpExternalRef;
                if (_cursor.isNull(_cursorIndexOfExternalRef)) {
                    _tmpExternalRef = null;
                } else {
                    _tmpExternalRef = _cursor.getString(_cursorIndexOfExternalRef);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                final com.galneto.retail.data.shipment.shared.model.ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // Status is restored through the same converter instance that the insert adapter
                // used to write it.
                _tmpStatus = statusDataConverter.restoreEnum(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = dateConverter.timestampToDate(_tmp_1);
                final Date _tmpLastModifiedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                _tmpLastModifiedTime = dateConverter.timestampToDate(_tmp_2);
                final Date _tmpReadyToShipTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                _tmpReadyToShipTime = dateConverter.timestampToDate(_tmp_3);
                // The entity is built only after all eleven values are read. An exception in any
                // step leaves _result unset and goes straight to the finally block.
                _result = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, _tmpStatus, _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including the null
            // return.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row whose external_ref equals the argument, or null. LIMIT 1 caps the read at
    // one row. As with the box-code lookup, a null argument never matches because the SQL uses =.
    @Override
    @SuppressWarnings("unchecked")
    protected ShipmentSummaryEntity getByExternalRef(final String externalRef) {
        final String _sql = "SELECT * FROM send_shipment_summary WHERE external_ref = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (externalRef == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, externalRef);
        }
        database.assertNotSuspendingTransaction();
        // Uses the same query settings as the other single-row lookups: no copied cursor and no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            final ShipmentSummaryEntity _result;
            // An empty result skips mapping and yields null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpBoxCode;
                if (_cursor.isNull(_cursorIndexOfBoxCode)) {
                    _tmpBoxCode = null;
                } else {
                    _tmpBoxCode = _cursor.getString(_cursorIndexOfBoxCode);
                }
                final String _tmpExternalRef;
                if (_cursor.isNull(_cursorIndexOfExternalRef)) {
                    _tmpExternalRef = null;
                } else {
                    _tmpExternalRef = _cursor.getString(_cursorIndexOfExternalRef);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                final com.galneto.retail.data.shipment.shared.model.ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // A NULL status column reaches restoreEnum as null.
                _tmpStatus = statusDataConverter.restoreEnum(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = dateConverter.timestampToDate(_tmp_1);
                final Date _tmpLastModifiedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                _tmpLastModifiedTime = dateConverter.timestampToDate(_tmp_2);
                final Date _tmpReadyToShipTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                _tmpReadyToShipTime = dateConverter.timestampToDate(_tmp_3);
                // The same positional constructor call as the other lookups; it must stay in step
                // with the column order above.
                _result = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, _tmpStatus, _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the query even if mapping failed.
            _cursor.close();
            _statement.release();
        }
    }

    // Lists rows whose status IS the argument and whose last_modified_time is set, ordered by
    // created_time ascending. IS, unlike =, matches NULL to NULL, so a null argument returns the
    // rows with no status. The argument is compared with the stored text directly, so it must be
    // in the converter's stored form. In ascending order, rows with a NULL created_time come
    // first.
    @Override
    @SuppressWarnings("unchecked")
    public List<ShipmentSummaryEntity> getShipmentSummariesByStatus(final String status) {
        final String _sql = "SELECT * FROM send_shipment_summary WHERE status IS ? AND last_modified_time IS NOT NULL ORDER BY created_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // There is only one placeholder, so only index 1 is bound.
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            // The list is presized from the row count. An empty result returns an empty list,
            // never null.
            final List<ShipmentSummaryEntity> _result = new ArrayList<ShipmentSummaryEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the ORDER BY order.
            while (_cursor.moveToNext()) {
                final ShipmentSummaryEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpBoxCode;
                if (_cursor.isNull(_cursorIndexOfBoxCode)) {
                    _tmpBoxCode = null;
                } else {
                    _tmpBoxCode = _cursor.getString(_cursorIndexOfBoxCode);
                }
                final String _tmpExternalRef;
                if (_cursor.isNull(_cursorIndexOfExternalRef)) {
                    _tmpExternalRef = null;
                } else {
                    _tmpExternalRef = _cursor.getString(_cursorIndexOfExternalRef);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                final com.galneto.retail.data.shipment.shared.model.ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // Rows selected here match the bound status text, but the entity holds whatever
                // restoreEnum makes of that text.
                _tmpStatus = statusDataConverter.restoreEnum(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = dateConverter.timestampToDate(_tmp_1);
                final Date _tmpLastModifiedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                // Because the SQL filters on IS NOT NULL, _tmp_2 is always a timestamp here,
                // though the NULL branch is still kept.
                _tmpLastModifiedTime = dateConverter.timestampToDate(_tmp_2);
                final Date _tmpReadyToShipTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                _tmpReadyToShipTime = dateConverter.timestampToDate(_tmp_3);
                // Each row becomes a new entity appended in cursor order, so the list keeps the
                // created_time ordering.
                _item = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, _tmpStatus, _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the query once the list is built, or when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows whose status is either of two texts and whose ready_to_ship_time is at least
    // minimumClosedTime, newest first. For example, with minimumClosedTime 1000, rows at 1500 and
    // 1000 come back in that order, and a row at 999 is left out. Rows with a NULL ready time
    // never pass the >= test. A null status argument matches nothing in its slot, because IN
    // compares with equality.
    @Override
    @SuppressWarnings("unchecked")
    public List<ShipmentSummaryEntity> getClosedShipmentSummaries(final long minimumClosedTime,
            final String statusMarkedForDeletion, final String statusClosed) {
        final String _sql = "SELECT * FROM send_shipment_summary WHERE status IN ( ?, ? ) AND ready_to_ship_time >= ? ORDER BY ready_to_ship_time DESC";
        // Three placeholders: the two statuses at indexes 1 and 2, and the time at index 3,
        // matching their order in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (statusMarkedForDeletion == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, statusMarkedForDeletion);
        }
        _argIndex = 2;
        if (statusClosed == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, statusClosed);
        }
        _argIndex = 3;
        // The time is a primitive long and so is always bound as a number. It must be in the same
        // unit that dateToTimestamp stores, or the comparison selects the wrong rows.
        _statement.bindLong(_argIndex, minimumClosedTime);
        database.assertNotSuspendingTransaction();
        // The query runs only after all three arguments are bound.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            // Presized from the cursor's row count. No match gives an empty list.
            final List<ShipmentSummaryEntity> _result = new ArrayList<ShipmentSummaryEntity>(_cursor.getCount());
            // Rows arrive in ready_to_ship_time descending order, and the list preserves it.
            while (_cursor.moveToNext()) {
                final ShipmentSummaryEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpBoxCode;
                if (_cursor.isNull(_cursorIndexOfBoxCode)) {
                    _tmpBoxCode = null;
                } else {
                    _tmpBoxCode = _cursor.getString(_cursorIndexOfBoxCode);
                }
                final String _tmpExternalRef;
                if (_cursor.isNull(_cursorIndexOfExternalRef)) {
                    _tmpExternalRef = null;
                } else {
                    _tmpExternalRef = _cursor.getString(_cursorIndexOfExternalRef);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpDestination;
                if (_cursor.isNull(_cursorIndexOfDestination)) {
                    _tmpDestination = null;
                } else {
                    _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                }
                final com.galneto.retail.data.shipment.shared.model.ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = statusDataConverter.restoreEnum(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = dateConverter.timestampToDate(_tmp_1);
                final Date _tmpLastModifiedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                _tmpLastModifiedTime = dateConverter.timestampToDate(_tmp_2);
                final Date _tmpReadyToShipTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                // Because of the >= filter, a row returned here always has a stored ready time, so
                // _tmpReadyToShipTime comes from a real timestamp.
                _tmpReadyToShipTime = dateConverter.timestampToDate(_tmp_3);
                _item = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, _tmpStatus, _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
                // Appending in cursor order keeps the newest-first ordering.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released whether the loop ends normally or by an
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns LiveData over all rows ordered by created_time. The query is built once here and
    // reused by every run of the callable. The invalidation tracker runs the callable when the
    // LiveData is observed and again after each change reported for send_shipment_summary. false
    // means runs are not wrapped in a transaction.
    @Override
    @SuppressWarnings("unchecked")
    public LiveData<List<ShipmentSummaryEntity>> getLiveShipmentSummaries() {
        final String _sql = "SELECT * FROM send_shipment_summary ORDER BY created_time";
        // Zero arguments, so nothing is bound. The same RoomSQLiteQuery object is executed on
        // every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array decides which writes trigger a refresh. Writes to other tables do
        // not rerun this query.
        return database.getInvalidationTracker().createLiveData(new String[]{"send_shipment_summary"}, false, new Callable<List<ShipmentSummaryEntity>>() {
            @Override
            public List<com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity> call(
                    ) throws Exception {
                // Each run opens a fresh cursor over the shared query, so every emission is a full
                // re-read of the table rather than a delta.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
                    final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
                    final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
                    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
                    final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
                    final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
                    // A new list is built on every run, so each emitted value is a separate list.
                    final List<com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity> _result = new ArrayList<com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity>(_cursor.getCount());
                    // Rows are visited in created_time order, with NULL times first, which is the
                    // order observers receive.
                    while (_cursor.moveToNext()) {
                        final com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpShipmentId;
                        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                            _tmpShipmentId = null;
                        } else {
                            _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                        }
                        final String _tmpBoxCode;
                        if (_cursor.isNull(_cursorIndexOfBoxCode)) {
                            _tmpBoxCode = null;
                        } else {
                            _tmpBoxCode = _cursor.getString(_cursorIndexOfBoxCode);
                        }
                        final String _tmpExternalRef;
                        if (_cursor.isNull(_cursorIndexOfExternalRef)) {
                            _tmpExternalRef = null;
                        } else {
                            _tmpExternalRef = _cursor.getString(_cursorIndexOfExternalRef);
                        }
                        final String _tmpSource;
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null;
                        } else {
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        }
                        final String _tmpDestination;
                        if (_cursor.isNull(_cursorIndexOfDestination)) {
                            _tmpDestination = null;
                        } else {
                            _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                        }
                        final com.galneto.retail.data.shipment.shared.model.ShipmentStatusData _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // Status is restored with the same converter used for the other reads, so
                        // live and one-shot results map the same text the same way.
                        _tmpStatus = statusDataConverter.restoreEnum(_tmp);
                        final String _tmpShipmentType;
                        if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                            _tmpShipmentType = null;
                        } else {
                            _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                        }
                        final Date _tmpCreatedTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                        }
                        _tmpCreatedTime = dateConverter.timestampToDate(_tmp_1);
                        final Date _tmpLastModifiedTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                        }
                        _tmpLastModifiedTime = dateConverter.timestampToDate(_tmp_2);
                        final Date _tmpReadyToShipTime;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                        }
                        _tmpReadyToShipTime = dateConverter.timestampToDate(_tmp_3);
                        // The constructor call uses the fully qualified entity type, but it is the
                        // same positional order as the other mappings.
                        _item = new com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, _tmpStatus, _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The query is not released here, because
                    // later runs still need it.
                    _cursor.close();
                }
            }

            // Returns the shared query to its pool only when this callable is finalized, which
            // happens at a time chosen by the garbage collector rather than when observers go
            // away.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns the number of rows in send_shipment_summary. count(*) yields one row even for an
    // empty table, so the result is 0 there, and the else branch covers a cursor that has no row
    // at all.
    @Override
    @SuppressWarnings("unchecked")
    public int getCount() throws IOException {
        final String _sql = "SELECT count(*) FROM send_shipment_summary";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The single count value sits in column 0 and is read as an int.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if reading the count throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list: this DAO names no converter classes that must be supplied from
    // outside, because the two converters it uses are created as its own fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
