/*
 * Stores and loads JalbeVelEntity objects as rows of the incoming_shipment_notice table through a
 * Room database handle. Writes bind each entity's seventeen fields to numbered placeholders,
 * converting status with ShipmentStatusConverter and dates with DateConverter, and run inside a
 * transaction; deleteAll reuses one shared compiled DELETE. The three list reads look up every
 * column by name, apply the same conversions in reverse and build one entity per row, while count
 * returns the row total. Each database method checks that it is off the main thread before
 * touching the database, and the reads close their cursor and release their pooled query in
 * finally blocks even when mapping throws.
 */
package app.shipment3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.galneto.retail.data.db.converter.DateConverter;
import app.shipment.converters.ShipmentStatusConverter;
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity;
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Database access for the incoming_shipment_notice table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalbeVelDaoImpl extends JalbeVelDao {
    // Database handle used for transactions, main-thread checks and running queries; the insertion
    // adapter and the delete statement are built on this same handle in the constructor.
    private final RoomDatabase __db;

    // Adapter shared by insert and insertAll; it writes through createQuery and bind below, with
    // one bind call per entity.
    private final EntityInsertionAdapter<JalbeVelEntity> __insertionAdapterOfJalbeVelEntity;

    // Turns ShipmentStatusData into the text stored in the status column on write, and back
    // through fromName on read; a null name is bound as SQL NULL.
    private final ShipmentStatusConverter __shipmentStatusConverter = new ShipmentStatusConverter();

    // A single instance serves the insertion adapter and every read path, so both directions of
    // date conversion go through the same converter object.
    private final DateConverter __dateConverter = new DateConverter();

    // Holds the compiled DELETE for deleteAll; acquire lends the statement out and release hands
    // it back so later calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Builds the insertion adapter and the shared delete statement once, so every later call
    // reuses their SQL text.
    public JalbeVelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJalbeVelEntity = new EntityInsertionAdapter<JalbeVelEntity>(__db) {
            @Override
            protected String createQuery() {
                // The column list and placeholder order fix the bind indexes: placeholder 1 is
                // shipment_id and 17 is expected, so adding or moving a column means renumbering
                // every bind call below. OR REPLACE makes a clash on a unique constraint delete
                // the old row and insert the new one instead of failing.
                return "INSERT OR REPLACE INTO `incoming_shipment_notice` (`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`status`,`shipment_type`,`created_time`,`last_modified_time`,`ready_to_ship_time`,`in_transit_time`,`expected_delivery_time`,`sent_quantity`,`received_accuracy`,`received_quantity`,`refill_quantity`,`expected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity. Each nullable value is checked before binding, because
            // unboxing a null boxed number for bindLong or bindDouble would throw; nulls go to
            // bindNull at the same index instead.
            @Override
            protected void bind(SupportSQLiteStatement stmt, JalbeVelEntity value) {
                // Column 1 holds shipment_id, which getByShipmentIds filters on; a null id is
                // stored as NULL here, and such a row can never be found by that method.
                if (value.getShipmentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getShipmentId());
                }
                if (value.getBoxCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBoxCode());
                }
                if (value.getExternalRef() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getExternalRef());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSource());
                }
                if (value.getDestination() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDestination());
                }
                // Status is stored as the text from toName, not as the object; if toName yields
                // null the column gets SQL NULL, and reads must pass that text back through
                // fromName to get the value again.
                final String _tmp = __shipmentStatusConverter.toName(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getShipmentType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShipmentType());
                }
                // Dates are stored as the Long from dateToTimestamp and read back through
                // timestampToDate. A null Long takes the same absent-value branch as the other
                // nullable fields.
                final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getLastModifiedTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_2);
                }
                final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getReadyToShipTime());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_3);
                }
                final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getInTransitTime());
                if (_tmp_4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_4);
                }
                final Long _tmp_5 = __dateConverter.dateToTimestamp(value.getExpectedDeliveryTime());
                if (_tmp_5 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_5);
                }
                // A null quantity stays NULL, distinct from 0: a notice with no sent count keeps
                // sent_quantity NULL and reads back as null, while a count of 0 is stored as 0 and
                // reads back as 0.
                if (value.getSentQuantity() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getSentQuantity());
                }
                // Accuracy goes in through bindDouble and comes out through getFloat as a Float,
                // so the column carries a real number while the entity sees float precision.
                if (value.getReceivedAccuracy() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getReceivedAccuracy());
                }
                if (value.getReceivedQuantity() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getReceivedQuantity());
                }
                if (value.getRefillQuantity() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getRefillQuantity());
                }
                // expected is a primitive boolean, so it is never NULL: true is stored as 1 and
                // false as 0, the same encoding getByExpected binds for its filter.
                final int _tmp_6 = value.isExpected() ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
            }
        };
        // The DELETE has no WHERE clause and no parameters, so one compiled statement serves every
        // call to deleteAll.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM incoming_shipment_notice";
                return _query;
            }
        };
    }

    // No type converters have to be supplied from outside for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Writes one entity, replacing a clashing row. Room's assertNotMainThread throws on the main
    // thread unless the database was built to allow main-thread queries, and endTransaction rolls
    // the write back when the success mark was not set.
    @Override
    public void insert(JalbeVelEntity obj) {
        // The write sits between paired calls on __db. The call in finally runs even when binding
        // or writing throws, and __db.setTransactionSuccessful() is reached only if the write did not throw.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfJalbeVelEntity.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes the whole list as one unit: with three entities where the third fails to bind,
    // endTransaction rolls back the first two as well, so either every entity is stored or none
    // is. An empty list opens and commits a transaction that writes nothing, and within the list a
    // later entity with the same unique key replaces an earlier one.
    @Override
    public void insertAll(List<JalbeVelEntity> obj) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // All entities go through one call inside a single bracketed block. __db.setTransactionSuccessful() runs only
            // if that whole call returns without throwing.
            __insertionAdapterOfJalbeVelEntity.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table in one transaction; the statement is acquired before the transaction opens
    // and released in the outer finally, after endTransaction, so it goes back for reuse even if
    // the delete throws.
    @Override
    public void deleteAll() {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            // The transaction opens only after the statement is acquired, so a failing acquire
            // never leaves a transaction open.
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of removed rows, which is dropped here;
                // an empty table simply removes zero rows.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns the number of rows. COUNT(*) always yields exactly one row, so the fallback to 0 is
    // reached only if the cursor comes back empty; with five stored notices the cursor's single
    // cell holds 5.
    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM incoming_shipment_notice";
        // RoomSQLiteQuery.acquire takes a query object from a shared pool, with room for zero bind
        // arguments; release in finally returns it, after which it must not be touched.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // false keeps the live cursor instead of a copied one, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both steps
            // run even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row as an entity, ordered by created_time ascending; SQLite sorts NULL before
    // any value, so notices without a creation time come first, and rows with equal times have no
    // fixed order between them. An empty table yields an empty list, never null.
    @Override
    public List<JalbeVelEntity> getAll() {
        final String _sql = "SELECT * FROM incoming_shipment_notice ORDER BY created_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks a column, so a table missing any of the seventeen columns
            // fails before a single row is read.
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
            final int _cursorIndexOfInTransitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_transit_time");
            final int _cursorIndexOfExpectedDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_delivery_time");
            final int _cursorIndexOfSentQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_quantity");
            final int _cursorIndexOfReceivedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_accuracy");
            final int _cursorIndexOfReceivedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "received_quantity");
            final int _cursorIndexOfRefillQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "refill_quantity");
            final int _cursorIndexOfExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "expected");
            // The list is sized to the cursor's row count so it does not grow while rows are
            // added.
            final List<JalbeVelEntity> _result = new ArrayList<JalbeVelEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop once it returns false after the last row.
            while(_cursor.moveToNext()) {
                final JalbeVelEntity _item;
                final String _tmpShipmentId;
                // Text columns are checked with isNull and mapped to null explicitly, mirroring
                // how the writer binds a null field as SQL NULL.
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
                final ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // fromName receives the stored text, or null when the column is NULL, and produces
                // the ShipmentStatusData passed to the entity.
                _tmpStatus = __shipmentStatusConverter.fromName(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                // getLong returns a primitive long, which cannot express absence, so the isNull
                // check is what keeps a missing time as null instead of turning it into a number
                // before timestampToDate.
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = __dateConverter.timestampToDate(_tmp_1);
                final Date _tmpLastModifiedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                _tmpLastModifiedTime = __dateConverter.timestampToDate(_tmp_2);
                final Date _tmpReadyToShipTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                _tmpReadyToShipTime = __dateConverter.timestampToDate(_tmp_3);
                final Date _tmpInTransitTime;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfInTransitTime)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfInTransitTime);
                }
                _tmpInTransitTime = __dateConverter.timestampToDate(_tmp_4);
                final Date _tmpExpectedDeliveryTime;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfExpectedDeliveryTime)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfExpectedDeliveryTime);
                }
                _tmpExpectedDeliveryTime = __dateConverter.timestampToDate(_tmp_5);
                final Integer _tmpSentQuantity;
                if (_cursor.isNull(_cursorIndexOfSentQuantity)) {
                    _tmpSentQuantity = null;
                } else {
                    // sent_quantity was bound as a long and is read as an int, then boxed to
                    // Integer; the isNull branch keeps a missing count distinct from zero.
                    _tmpSentQuantity = _cursor.getInt(_cursorIndexOfSentQuantity);
                }
                final Float _tmpReceivedAccuracy;
                if (_cursor.isNull(_cursorIndexOfReceivedAccuracy)) {
                    _tmpReceivedAccuracy = null;
                } else {
                    _tmpReceivedAccuracy = _cursor.getFloat(_cursorIndexOfReceivedAccuracy);
                }
                final Integer _tmpReceivedQuantity;
                if (_cursor.isNull(_cursorIndexOfReceivedQuantity)) {
                    _tmpReceivedQuantity = null;
                } else {
                    _tmpReceivedQuantity = _cursor.getInt(_cursorIndexOfReceivedQuantity);
                }
                final Integer _tmpRefillQuantity;
                if (_cursor.isNull(_cursorIndexOfRefillQuantity)) {
                    _tmpRefillQuantity = null;
                } else {
                    _tmpRefillQuantity = _cursor.getInt(_cursorIndexOfRefillQuantity);
                }
                final boolean _tmpExpected;
                final int _tmp_6;
                // No isNull check here: the writer always stores expected as 1 or 0, and any
                // nonzero integer reads back as true, so 1 becomes true and 0 becomes false.
                _tmp_6 = _cursor.getInt(_cursorIndexOfExpected);
                _tmpExpected = _tmp_6 != 0;
                // All seventeen fields are passed by position. The order must match the
                // JalbeVelEntity constructor, which here follows the column order.
                _item = new JalbeVelEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpStatus,_tmpShipmentType,_tmpCreatedTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpSentQuantity,_tmpReceivedAccuracy,_tmpReceivedQuantity,_tmpRefillQuantity,_tmpExpected);
                _result.add(_item);
            }
            // The returned list is a new ArrayList owned by the caller; the cursor and statement
            // are released in finally before the caller receives it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows whose expected column equals the given flag. The query has no ORDER BY, so
    // callers must not rely on row order, and with no match the list is empty.
    @Override
    public List<JalbeVelEntity> getByExpected(boolean expected) {
        final String _sql = "SELECT * FROM incoming_shipment_notice WHERE expected = ?";
        // One bind slot is reserved because the SQL holds a single ? placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The flag is bound with the writer's encoding: getByExpected(true) binds 1 and matches
        // rows that insert stored with expected = true, while false binds 0.
        _tmp = expected ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Only building and binding the query happen before this check; nothing has touched the
        // database yet.
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfInTransitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_transit_time");
            final int _cursorIndexOfExpectedDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_delivery_time");
            final int _cursorIndexOfSentQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_quantity");
            final int _cursorIndexOfReceivedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_accuracy");
            final int _cursorIndexOfReceivedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "received_quantity");
            final int _cursorIndexOfRefillQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "refill_quantity");
            final int _cursorIndexOfExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "expected");
            // Row mapping from here down matches getAll field for field, with only the temporary
            // names differing, so a change to the entity's columns has to be made in all three
            // list methods.
            final List<JalbeVelEntity> _result = new ArrayList<JalbeVelEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JalbeVelEntity _item;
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
                final ShipmentStatusData _tmpStatus;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                // Status text goes through the same fromName conversion as in getAll, so how a
                // NULL or unfamiliar status turns out is decided by the converter, not by this
                // method.
                _tmpStatus = __shipmentStatusConverter.fromName(_tmp_1);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final Date _tmpCreatedTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = __dateConverter.timestampToDate(_tmp_2);
                final Date _tmpLastModifiedTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                }
                _tmpLastModifiedTime = __dateConverter.timestampToDate(_tmp_3);
                final Date _tmpReadyToShipTime;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                }
                _tmpReadyToShipTime = __dateConverter.timestampToDate(_tmp_4);
                final Date _tmpInTransitTime;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfInTransitTime)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfInTransitTime);
                }
                _tmpInTransitTime = __dateConverter.timestampToDate(_tmp_5);
                final Date _tmpExpectedDeliveryTime;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfExpectedDeliveryTime)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfExpectedDeliveryTime);
                }
                _tmpExpectedDeliveryTime = __dateConverter.timestampToDate(_tmp_6);
                final Integer _tmpSentQuantity;
                if (_cursor.isNull(_cursorIndexOfSentQuantity)) {
                    _tmpSentQuantity = null;
                } else {
                    _tmpSentQuantity = _cursor.getInt(_cursorIndexOfSentQuantity);
                }
                final Float _tmpReceivedAccuracy;
                if (_cursor.isNull(_cursorIndexOfReceivedAccuracy)) {
                    _tmpReceivedAccuracy = null;
                } else {
                    _tmpReceivedAccuracy = _cursor.getFloat(_cursorIndexOfReceivedAccuracy);
                }
                final Integer _tmpReceivedQuantity;
                if (_cursor.isNull(_cursorIndexOfReceivedQuantity)) {
                    _tmpReceivedQuantity = null;
                } else {
                    _tmpReceivedQuantity = _cursor.getInt(_cursorIndexOfReceivedQuantity);
                }
                final Integer _tmpRefillQuantity;
                if (_cursor.isNull(_cursorIndexOfRefillQuantity)) {
                    _tmpRefillQuantity = null;
                } else {
                    _tmpRefillQuantity = _cursor.getInt(_cursorIndexOfRefillQuantity);
                }
                final boolean _tmpExpected;
                final int _tmp_7;
                // Same 1-or-0 reading as in getAll: the value that matched the bound flag in the
                // WHERE clause is turned back into the boolean just filtered on.
                _tmp_7 = _cursor.getInt(_cursorIndexOfExpected);
                _tmpExpected = _tmp_7 != 0;
                // Built with the same positional arguments as in getAll; two Date, Integer or
                // String arguments swapped with each other would still compile, so the order has
                // to be checked by eye against the constructor.
                _item = new JalbeVelEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpStatus,_tmpShipmentType,_tmpCreatedTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpSentQuantity,_tmpReceivedAccuracy,_tmpReceivedQuantity,_tmpRefillQuantity,_tmpExpected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows whose shipment_id is in the given list. Each id becomes its own ?
    // placeholder, bound in list order; a null list throws NullPointerException at size(), and
    // duplicate ids still return each matching row once because IN only tests membership.
    @Override
    public List<JalbeVelEntity> getByShipmentIds(List<String> shipmentIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM incoming_shipment_notice WHERE shipment_id IN (");
        final int _inputSize = shipmentIds.size();
        // With three ids the SQL becomes ...IN (?,?,?) and the ids are bound at indexes 1, 2 and
        // 3. An empty list gives IN (), which SQLite accepts and which matches no row, so the
        // result is an empty list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The bind slot count equals the number of ids; SQLite limits how many ? parameters one
        // statement may hold, so a very long list can fail when the statement is prepared.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (String _item : shipmentIds) {
            // A null entry is bound as NULL, and shipment_id IN (NULL) is never true in SQL, so
            // null ids match nothing rather than rows with a NULL shipment_id.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // _argIndex starts at 1 because SQLite bind indexes are 1-based.
            _argIndex++;}
        __db.assertNotMainThread();
        // Unlike the other two list reads, this one runs inside a transaction, so the query and
        // the stepping of the cursor over all rows see one database state.
        __db.beginTransaction();
        try {
            // If the query itself throws, no cursor exists; only the outer finally runs, and
            // endTransaction rolls back the unmarked transaction.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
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
                final int _cursorIndexOfInTransitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_transit_time");
                final int _cursorIndexOfExpectedDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_delivery_time");
                final int _cursorIndexOfSentQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_quantity");
                final int _cursorIndexOfReceivedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_accuracy");
                final int _cursorIndexOfReceivedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "received_quantity");
                final int _cursorIndexOfRefillQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "refill_quantity");
                final int _cursorIndexOfExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "expected");
                // Same per-column mapping as getAll, so every conversion rule there holds for
                // these rows too.
                final List<JalbeVelEntity> _result = new ArrayList<JalbeVelEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final JalbeVelEntity _item_1;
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
                    final ShipmentStatusData _tmpStatus;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _tmpStatus = __shipmentStatusConverter.fromName(_tmp);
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
                    _tmpCreatedTime = __dateConverter.timestampToDate(_tmp_1);
                    final Date _tmpLastModifiedTime;
                    final Long _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                    }
                    _tmpLastModifiedTime = __dateConverter.timestampToDate(_tmp_2);
                    final Date _tmpReadyToShipTime;
                    final Long _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfReadyToShipTime)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfReadyToShipTime);
                    }
                    _tmpReadyToShipTime = __dateConverter.timestampToDate(_tmp_3);
                    final Date _tmpInTransitTime;
                    final Long _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfInTransitTime)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfInTransitTime);
                    }
                    _tmpInTransitTime = __dateConverter.timestampToDate(_tmp_4);
                    final Date _tmpExpectedDeliveryTime;
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfExpectedDeliveryTime)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfExpectedDeliveryTime);
                    }
                    _tmpExpectedDeliveryTime = __dateConverter.timestampToDate(_tmp_5);
                    final Integer _tmpSentQuantity;
                    if (_cursor.isNull(_cursorIndexOfSentQuantity)) {
                        _tmpSentQuantity = null;
                    } else {
                        _tmpSentQuantity = _cursor.getInt(_cursorIndexOfSentQuantity);
                    }
                    final Float _tmpReceivedAccuracy;
                    if (_cursor.isNull(_cursorIndexOfReceivedAccuracy)) {
                        _tmpReceivedAccuracy = null;
                    } else {
                        _tmpReceivedAccuracy = _cursor.getFloat(_cursorIndexOfReceivedAccuracy);
                    }
                    final Integer _tmpReceivedQuantity;
                    if (_cursor.isNull(_cursorIndexOfReceivedQuantity)) {
                        _tmpReceivedQuantity = null;
                    } else {
                        _tmpReceivedQuantity = _cursor.getInt(_cursorIndexOfReceivedQuantity);
                    }
                    final Integer _tmpRefillQuantity;
                    if (_cursor.isNull(_cursorIndexOfRefillQuantity)) {
                        _tmpRefillQuantity = null;
                    } else {
                        _tmpRefillQuantity = _cursor.getInt(_cursorIndexOfRefillQuantity);
                    }
                    final boolean _tmpExpected;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpected);
                    _tmpExpected = _tmp_6 != 0;
                    _item_1 = new JalbeVelEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpStatus,_tmpShipmentType,_tmpCreatedTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpSentQuantity,_tmpReceivedAccuracy,_tmpReceivedQuantity,_tmpRefillQuantity,_tmpExpected);
                    _result.add(_item_1);
                }
                // __db.setTransactionSuccessful() is reached only after every row has been built without an exception.
                // The outer finally still runs after the cursor is closed.
                __db.setTransactionSuccessful();
                // Rows come back in whatever order SQLite yields them, not in the order of
                // shipmentIds, so callers needing that order must sort.
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // endTransaction commits when the success mark was set, which for this read ends the
            // transaction without changes; if mapping threw, it rolls back instead.
            __db.endTransaction();
        }
    }
}
