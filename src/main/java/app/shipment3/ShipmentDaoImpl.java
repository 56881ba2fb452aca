/*
 * Stores and reads shipment rows in the incoming_shipment table through Room. The constructor
 * builds one insert adapter and the shared delete statements from the given RoomDatabase, and each
 * DAO method reuses them. Writes run inside a transaction that is marked successful only after the
 * statement finishes, so a throw rolls it back. Reads borrow a pooled query, walk the returned
 * cursor and release both in finally. The status goes through ShipmentStatusConverter and the Date
 * fields through DateConverter, with the same instances on write and on read, so a loaded row
 * passes back through the converters that wrote it.
 */
package app.shipment3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.shipment.converters.ShipmentStatusConverter;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity;
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ShipmentDaoImpl extends ShipmentDao {
    /**
     * Database that every statement and query in this DAO runs against, and the owner of the
     * transactions begun here.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused by each insertShipment call; it holds the INSERT OR REPLACE below and
     * binds one entity per execution.
     */
    private final EntityInsertionAdapter __insertionAdapterOfShipmentEntity;

    /**
     * Shared DELETE with no WHERE clause; each acquire must be paired with a release, as deleteAll
     * does in finally, so the statement is handed back for the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * One converter instance serves both bind and getShipmentById, turning the status object into
     * its stored name and back again.
     */
    private final ShipmentStatusConverter __shipmentStatusConverter = new ShipmentStatusConverter();

    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Only builds the statement helpers; no SQL runs here, because Room compiles each shared
     * statement when it is first acquired.
     */
    public ShipmentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShipmentEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that conflicts with an existing one on a unique or
                // primary key replaces it instead of failing the insert. The 19 placeholders are
                // bound by position in bind, so this column order and the bind indexes must change
                // together.
                return "INSERT OR REPLACE INTO `incoming_shipment` (`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`description`,`status`,`shipment_type`,`ptcName`,`created_time`,`record_time`,`last_modified_time`,`ready_to_ship_time`,`in_transit_time`,`expected_delivery_time`,`expected_quantity`,`received_time`,`received_accuracy`,`received_quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // The raw adapter passes an Object, so an item that is not a ShipmentEntity fails
                // at this cast with ClassCastException. Each nullable text field takes the
                // bindNull branch because a null cannot be handed to bindString.
                final ShipmentEntity entity = (ShipmentEntity) item;
                if (entity.getShipmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getShipmentId());
                }
                if (entity.getBoxCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBoxCode());
                }
                if (entity.getExternalRef() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExternalRef());
                }
                if (entity.getSource() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSource());
                }
                if (entity.getDestination() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDestination());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
                // The status is stored as the text that toName returns; a null result is written
                // as SQL NULL, and getShipmentById later passes that NULL back through fromName.
                final String _tmp = __shipmentStatusConverter.toName(entity.getStatus());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getShipmentType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getShipmentType());
                }
                if (entity.getPtcName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPtcName());
                }
                // Each time column is stored as the Long from dateToTimestamp, and a null result takes
                // the null branch. Reads reverse this with timestampToDate.
                final Long _tmp_1 = __dateConverter.dateToTimestamp(entity.getCreatedTime());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                final Long _tmp_2 = __dateConverter.dateToTimestamp(entity.getRecordTime());
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                final Long _tmp_3 = __dateConverter.dateToTimestamp(entity.getLastModifiedTime());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_3);
                }
                final Long _tmp_4 = __dateConverter.dateToTimestamp(entity.getReadyToShipTime());
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_4);
                }
                final Long _tmp_5 = __dateConverter.dateToTimestamp(entity.getInTransitTime());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_5);
                }
                final Long _tmp_6 = __dateConverter.dateToTimestamp(entity.getExpectedDeliveryTime());
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_6);
                }
                // The Integer is widened to long for bindLong; a null quantity is written as SQL
                // NULL rather than 0, and getShipmentById keeps the two apart on read through
                // isNull.
                if (entity.getExpectedQuantity() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getExpectedQuantity());
                }
                final Long _tmp_7 = __dateConverter.dateToTimestamp(entity.getReceivedTime());
                if (_tmp_7 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_7);
                }
                // The accuracy is bound as a double with bindDouble, while getShipmentById reads
                // the column back with getFloat, so the loaded value has float precision.
                if (entity.getReceivedAccuracy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.getReceivedAccuracy());
                }
                if (entity.getReceivedQuantity() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getReceivedQuantity());
                }
            }
        };
        // No arguments to bind, so the same compiled DELETE can be reused by every deleteAll call
        // as it is.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM incoming_shipment";
                return _query;
            }
        };
        // The single placeholder is the shipment_id to match; it must be bound on the acquired
        // statement before the statement is executed.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM incoming_shipment WHERE shipment_id = ?";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List requiredTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // on the database, and this happens before any statement is borrowed.
        __db.assertNotMainThread();
        // Acquired before the transaction begins, so the outer finally hands it back even if
        // beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Reached only if executeUpdateDelete returned normally; without this mark,
                // endTransaction rolls the delete back and the rows stay.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Runs in every case after the transaction has ended, returning the statement to its
            // shared slot for the next deleteAll.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countShipments() {
        // COUNT(*) with no WHERE counts every row of incoming_shipment, including rows whose
        // columns are NULL.
        final String sql = "SELECT COUNT(*) FROM incoming_shipment";
        // Borrowed from Room's query pool with zero arguments; the finally releases it after the
        // cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotMainThread();
        // false leaves the cursor uncopied, and null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row even for an empty table, where column 0 reads 0; the else
            // branch only covers a cursor that has no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public ShipmentEntity getShipmentById(String shipmentId) {
        final String sql = "SELECT * FROM incoming_shipment WHERE shipment_id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (shipmentId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, shipmentId);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up by name once per call, so the column order of SELECT *
            // does not matter; a missing column throws IllegalArgumentException before any row is
            // read.
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            final int _cursorIndexOfPtcName = CursorUtil.getColumnIndexOrThrow(_cursor, "ptcName");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            final int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            final int _cursorIndexOfInTransitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_transit_time");
            final int _cursorIndexOfExpectedDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_delivery_time");
            final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_quantity");
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfReceivedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_accuracy");
            final int _cursorIndexOfReceivedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "received_quantity");
            final ShipmentEntity _result;
            // Only the first row is mapped; any further matching rows are left unread, and an
            // empty cursor gives null.
            if (_cursor.moveToFirst()) {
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
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final ShipmentStatusData _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // fromName receives null for a NULL status column, so the converter decides what a
                // missing status becomes.
                _tmpStatus = __shipmentStatusConverter.fromName(_tmp);
                final String _tmpShipmentType;
                if (_cursor.isNull(_cursorIndexOfShipmentType)) {
                    _tmpShipmentType = null;
                } else {
                    _tmpShipmentType = _cursor.getString(_cursorIndexOfShipmentType);
                }
                final String _tmpPtcName;
                if (_cursor.isNull(_cursorIndexOfPtcName)) {
                    _tmpPtcName = null;
                } else {
                    _tmpPtcName = _cursor.getString(_cursorIndexOfPtcName);
                }
                // Each time column is read as a Long only when non-NULL, and timestampToDate
                // receives null for a NULL column.
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _tmpCreatedTime = __dateConverter.timestampToDate(_tmp_1);
                final Date _tmpRecordTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRecordTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfRecordTime);
                }
                _tmpRecordTime = __dateConverter.timestampToDate(_tmp_2);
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
                final Integer _tmpExpectedQuantity;
                if (_cursor.isNull(_cursorIndexOfExpectedQuantity)) {
                    _tmpExpectedQuantity = null;
                } else {
                    // A NULL column becomes a null Integer rather than 0, mirroring bind, which
                    // wrote NULL for a null quantity.
                    _tmpExpectedQuantity = _cursor.getInt(_cursorIndexOfExpectedQuantity);
                }
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final Float _tmpReceivedAccuracy;
                if (_cursor.isNull(_cursorIndexOfReceivedAccuracy)) {
                    _tmpReceivedAccuracy = null;
                } else {
                    // getFloat narrows the stored value, which bind wrote with bindDouble, to
                    // float precision.
                    _tmpReceivedAccuracy = _cursor.getFloat(_cursorIndexOfReceivedAccuracy);
                }
                final Integer _tmpReceivedQuantity;
                if (_cursor.isNull(_cursorIndexOfReceivedQuantity)) {
                    _tmpReceivedQuantity = null;
                } else {
                    _tmpReceivedQuantity = _cursor.getInt(_cursorIndexOfReceivedQuantity);
                }
                // The arguments follow the same order as the INSERT column list. Swapping two
                // arguments of the same type, such as source and destination, would still compile
                // but would put each value in the other's field.
                _result = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpExpectedQuantity,_tmpReceivedTime,_tmpReceivedAccuracy,_tmpReceivedQuantity);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on the found and not-found
            // paths and also when mapping throws.
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertShipment(ShipmentEntity shipment) {
        // Throws on the main thread before the transaction is opened, so no transaction is left
        // begun.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The single entity is bound and executed once; if the cast, the bind or the insert
            // throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
            // back.
            __insertionAdapterOfShipmentEntity.insert(shipment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
