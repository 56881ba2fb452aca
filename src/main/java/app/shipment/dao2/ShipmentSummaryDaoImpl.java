/*
 * Stores, deletes and reads shipment summary rows in the send_shipment_summary table through Room.
 * Writes use one insertion adapter and four reusable delete statements, all built in the
 * constructor. Each write first checks it is not inside a suspending transaction, then runs inside
 * its own transaction, and hands any pooled statement back in a finally block. Reads acquire a
 * pooled RoomSQLiteQuery, bind the arguments and map each cursor row into a ShipmentSummaryEntity
 * by column name. The date and status converters are shared by the write and read paths, so stored
 * values read back in the same form. One read returns LiveData that runs its query again whenever
 * the table changes.
 */
package app.shipment.dao2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.shipment.converters.ShipmentStatusConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every operation goes through the single database handle passed to the constructor. Methods that
 * return plain values block the calling thread until SQLite finishes.
 */
public final class ShipmentSummaryDaoImpl extends ShipmentSummaryDao {
    /**
     * Owns the transactions and supplies the invalidation tracker that drives the LiveData query;
     * every statement below is bound to it.
     */
    private final RoomDatabase __db;
    /**
     * Reuses one compiled INSERT statement and binds one entity per execution, so the bind order
     * below must match the column list in createQuery.
     */
    private final EntityInsertionAdapter<ShipmentSummaryEntity> __insertionAdapterOfShipmentSummaryEntity;
    /**
     * Each shared statement hands out one compiled statement per acquire, and it must be released
     * after use so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByBoxCode;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByExternalRef;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByShipmentId;
    /**
     * Used in both directions: dateToTimestamp when binding and timestampToDate when reading, so a
     * stored date reads back as the same instant.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * toName turns the entity status into the stored text and fromName turns that text back into a
     * status; both sides must agree on the names.
     */
    private final ShipmentStatusConverter __shipmentStatusConverter = new ShipmentStatusConverter();

    /**
     * Only builds the statement holders and their SQL text; nothing is executed against the
     * database here.
     */
    public ShipmentSummaryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShipmentSummaryEntity = new EntityInsertionAdapter<ShipmentSummaryEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique or primary key overwrite the
                // existing row instead of failing. nullif(?, 0) stores NULL when the id is 0,
                // which lets SQLite pick a new key when _id is an integer primary key. For
                // example, an entity with id 0 becomes a fresh row, while an entity with id 7
                // replaces row 7.
                return "INSERT OR REPLACE INTO `send_shipment_summary` (`_id`,`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`status`,`shipment_type`,`created_time`,`last_modified_time`,`ready_to_ship_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ShipmentSummaryEntity value) {
                // The id is a primitive long, so it is always bound; the value 0 is turned into
                // NULL by nullif in the SQL.
                stmt.bindLong(1, value.getId());
                // A null string must be bound with bindNull, because the platform statement's
                // bindString rejects null with an IllegalArgumentException.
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
                // The status is stored as its converted name; if the converter yields null, the
                // column gets SQL NULL.
                String _tmp = __shipmentStatusConverter.toName(value.getStatus());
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
                // Dates are stored as Long timestamps. A null result from the converter stores
                // NULL, and that NULL reads back as a null Date.
                Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_1);
                }
                Long _tmp_2 = __dateConverter.dateToTimestamp(value.getLastModifiedTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                // Parameter 11 is the last of the eleven placeholders; adding a column means
                // adding both a placeholder and a bind call at the matching index.
                Long _tmp_3 = __dateConverter.dateToTimestamp(value.getReadyToShipTime());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_3);
                }
            }
        };
        this.__preparedStmtOfDeleteByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding NULL to this parameter deletes nothing, because shipment_id = NULL is
                // never true in SQL.
                return "DELETE FROM send_shipment_summary WHERE shipment_id = ? ";
            }
        };
        this.__preparedStmtOfDeleteByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM send_shipment_summary WHERE box_code = ?";
            }
        };
        this.__preparedStmtOfDeleteByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM send_shipment_summary WHERE external_ref = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and removes every row in the table, so it needs no
                // parameters.
                return "DELETE FROM send_shipment_summary";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; calling add on the result throws
     * UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ShipmentSummaryEntity summaryEntity) {
        // A blocking Room call made inside a coroutine-based transaction is rejected here before
        // any database work starts.
        this.__db.assertNotSuspendingTransaction();
        // Room's transactions ensure that if the insert throws, endTransaction runs without
        // setTransactionSuccessful and the insert is rolled back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfShipmentSummaryEntity.insert(summaryEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<ShipmentSummaryEntity> summaryEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction, so a failure on any entity rolls
            // back the entities already inserted. An empty list commits without changing anything.
            this.__insertionAdapterOfShipmentSummaryEntity.insert(summaryEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void deleteByShipmentId(String shipmentId) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, or a new one if it is in use; the outer finally
        // below gives it back.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByShipmentId.acquire();
        // A null id binds NULL, and since shipment_id = NULL never matches, the call deletes no
        // rows.
        if (shipmentId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, shipmentId);
        }
        try {
            this.__db.beginTransaction();
            try {
                // The returned count of deleted rows is not used, so callers cannot tell whether
                // anything matched.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // The release sits in the outer finally so the statement is returned even when the
            // transaction throws.
            this.__preparedStmtOfDeleteByShipmentId.release(_stmt);
        }
    }

    @Override
    protected void deleteByBoxCode(String boxCode) {
        this.__db.assertNotSuspendingTransaction();
        // Follows the same acquire, bind, transaction and release order as deleteByShipmentId,
        // using its own statement holder.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByBoxCode.acquire();
        // Binding NULL deletes nothing, because box_code = NULL never matches.
        if (boxCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, boxCode);
        }
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByBoxCode.release(_stmt);
        }
    }

    @Override
    protected void deleteByExternalRef(String externalRef) {
        this.__db.assertNotSuspendingTransaction();
        // The external_ref statement is kept separate from the others, so it can be in use at the
        // same time as the other delete statements.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByExternalRef.acquire();
        // A null reference binds NULL and matches no rows.
        if (externalRef == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, externalRef);
        }
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByExternalRef.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // There is nothing to bind; the statement runs as-is inside a transaction, like the other
        // writes.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    protected ShipmentSummaryEntity getSummaryByBoxCode(String boxCode) {
        // LIMIT 1 caps the result at one row. With no ORDER BY, the row returned when several
        // share a box code is whichever SQLite yields first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipment_summary WHERE box_code = ? LIMIT 1", 1);
        if (boxCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, boxCode);
        }
        // The check comes after binding but before the query, so a rejected call still holds the
        // acquired query, which is then never released.
        this.__db.assertNotSuspendingTransaction();
        // The false argument keeps the cursor as returned instead of copying it into memory, and
        // null means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name once per query; a missing column throws, which shows
            // that the table and this mapping no longer match.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            // Stays null when no row matches, so callers receive null rather than an exception.
            ShipmentSummaryEntity _result = null;
            if (_cursor.moveToFirst()) {
                // _id is read without a null check because the entity field is a primitive long.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Each text column is checked for SQL NULL first, so a NULL becomes a Java null
                // instead of being read as text.
                String _tmpShipmentId = _cursor.isNull(_cursorIndexOfShipmentId) ? null : _cursor.getString(_cursorIndexOfShipmentId);
                String _tmpBoxCode = _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode);
                String _tmpExternalRef = _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef);
                String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                String _tmpDestination = _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination);
                // The raw status text is kept here and only converted by fromName when the entity
                // is built.
                String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpShipmentType = _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType);
                // A timestamp is boxed only when the column is not NULL; a NULL column reaches
                // timestampToDate as a null Long.
                Long _tmp2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
                Date _tmpCreatedTime = this.__dateConverter.timestampToDate(_tmp2);
                Long _tmp3 = _cursor.isNull(_cursorIndexOfLastModifiedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifiedTime));
                Date _tmpLastModifiedTime = this.__dateConverter.timestampToDate(_tmp3);
                Long _tmp4 = _cursor.isNull(_cursorIndexOfReadyToShipTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadyToShipTime));
                Date _tmpReadyToShipTime = this.__dateConverter.timestampToDate(_tmp4);
                // The constructor arguments follow the table's column order, ending with the three
                // converted dates.
                ShipmentSummaryEntity shipmentSummaryEntity = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, this.__shipmentStatusConverter.fromName(_tmp), _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
                _result = shipmentSummaryEntity;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both happen in finally, so the pooled
            // query returns even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected ShipmentSummaryEntity getSummaryByExternalRef(String externalRef) {
        // Same single-row lookup as getSummaryByBoxCode, keyed on external_ref; a null argument
        // binds NULL and returns null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipment_summary WHERE external_ref = ? LIMIT 1", 1);
        if (externalRef == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, externalRef);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            ShipmentSummaryEntity _result = null;
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpShipmentId = _cursor.isNull(_cursorIndexOfShipmentId) ? null : _cursor.getString(_cursorIndexOfShipmentId);
                String _tmpBoxCode = _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode);
                String _tmpExternalRef = _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef);
                String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                String _tmpDestination = _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination);
                String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpShipmentType = _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType);
                Long _tmp2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
                Date _tmpCreatedTime = this.__dateConverter.timestampToDate(_tmp2);
                Long _tmp3 = _cursor.isNull(_cursorIndexOfLastModifiedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifiedTime));
                Date _tmpLastModifiedTime = this.__dateConverter.timestampToDate(_tmp3);
                Long _tmp4 = _cursor.isNull(_cursorIndexOfReadyToShipTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadyToShipTime));
                Date _tmpReadyToShipTime = this.__dateConverter.timestampToDate(_tmp4);
                ShipmentSummaryEntity shipmentSummaryEntity = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, this.__shipmentStatusConverter.fromName(_tmp), _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
                _result = shipmentSummaryEntity;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected ShipmentSummaryEntity getSummaryByShipmentId(String shipmentId) {
        // This query has no LIMIT, but only the first row is read through moveToFirst, so any
        // other rows with the same shipment_id are ignored.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipment_summary WHERE shipment_id = ?", 1);
        // A null id binds NULL, matches nothing, and the method then returns null.
        if (shipmentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, shipmentId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            ShipmentSummaryEntity _result = null;
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpShipmentId = _cursor.isNull(_cursorIndexOfShipmentId) ? null : _cursor.getString(_cursorIndexOfShipmentId);
                String _tmpBoxCode = _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode);
                String _tmpExternalRef = _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef);
                String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                String _tmpDestination = _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination);
                String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpShipmentType = _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType);
                Long _tmp2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
                Date _tmpCreatedTime = this.__dateConverter.timestampToDate(_tmp2);
                Long _tmp3 = _cursor.isNull(_cursorIndexOfLastModifiedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifiedTime));
                Date _tmpLastModifiedTime = this.__dateConverter.timestampToDate(_tmp3);
                Long _tmp4 = _cursor.isNull(_cursorIndexOfReadyToShipTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadyToShipTime));
                Date _tmpReadyToShipTime = this.__dateConverter.timestampToDate(_tmp4);
                ShipmentSummaryEntity shipmentSummaryEntity = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, this.__shipmentStatusConverter.fromName(_tmp), _tmpShipmentType, _tmpCreatedTime, _tmpLastModifiedTime, _tmpReadyToShipTime);
                _result = shipmentSummaryEntity;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ShipmentSummaryEntity> getByStatus(String status) {
        // IS, unlike =, treats NULL as a comparable value, so getByStatus(null) returns the rows
        // whose status is NULL. Rows with a NULL last_modified_time are always excluded. The
        // ascending created_time order puts rows with a NULL created_time first, since SQLite
        // sorts NULLs lowest.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipment_summary WHERE status IS ? AND last_modified_time IS NOT NULL ORDER BY created_time", 1);
        if (status == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, status);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            // Sized from the row count; the result is an empty list when nothing matches, never
            // null.
            List<ShipmentSummaryEntity> _result = new ArrayList<>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one,
            // and the loop ends after the last row.
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpShipmentId = _cursor.isNull(_cursorIndexOfShipmentId) ? null : _cursor.getString(_cursorIndexOfShipmentId);
                String _tmpBoxCode = _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode);
                String _tmpExternalRef = _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef);
                String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                String _tmpDestination = _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination);
                String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpShipmentType = _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType);
                Long _tmp2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
                Date _tmpCreatedTime = this.__dateConverter.timestampToDate(_tmp2);
                Long _tmp3 = _cursor.isNull(_cursorIndexOfLastModifiedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifiedTime));
                // The last two dates are converted inline, with the same null handling as the
                // single-row lookups.
                ShipmentSummaryEntity item = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, this.__shipmentStatusConverter.fromName(_tmp), _tmpShipmentType, _tmpCreatedTime, this.__dateConverter.timestampToDate(_tmp3), this.__dateConverter.timestampToDate(_cursor.isNull(_cursorIndexOfReadyToShipTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadyToShipTime))));
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ShipmentSummaryEntity> getClosedShipmentSummaries(long firstFilterDate, String status1, String status2) {
        // Both statuses share one IN list, and the date filter drops rows whose ready_to_ship_time
        // is NULL, because NULL >= x is not true. Results come newest first. For example, with
        // firstFilterDate 1000, rows stamped 1500 and 1000 are returned in that order, and a row
        // stamped 999 is excluded.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipment_summary WHERE status IN ( ?, ? ) AND ready_to_ship_time >= ? ORDER BY ready_to_ship_time DESC", 3);
        // A null status binds NULL, and NULL inside IN never matches. Passing (date, "A", null)
        // returns only the rows with status "A".
        if (status1 == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, status1);
        }
        if (status2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, status2);
        }
        // The cutoff is bound as a raw long and does not pass through DateConverter, so it must
        // use the same units that dateToTimestamp stores.
        _statement.bindLong(3, firstFilterDate);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
            int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
            int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
            List<ShipmentSummaryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpShipmentId = _cursor.isNull(_cursorIndexOfShipmentId) ? null : _cursor.getString(_cursorIndexOfShipmentId);
                String _tmpBoxCode = _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode);
                String _tmpExternalRef = _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef);
                String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                String _tmpDestination = _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination);
                String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String _tmpShipmentType = _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType);
                Long _tmp2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
                Date _tmpCreatedTime = this.__dateConverter.timestampToDate(_tmp2);
                Long _tmp3 = _cursor.isNull(_cursorIndexOfLastModifiedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifiedTime));
                // Both the last-modified and ready-to-ship timestamps are read as nullable Longs
                // before conversion, even though the WHERE clause already excludes a NULL ready
                // time.
                Long _tmp4 = _cursor.isNull(_cursorIndexOfReadyToShipTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadyToShipTime));
                ShipmentSummaryEntity item = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, this.__shipmentStatusConverter.fromName(_tmp), _tmpShipmentType, _tmpCreatedTime, this.__dateConverter.timestampToDate(_tmp3), this.__dateConverter.timestampToDate(_tmp4));
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // The 0 means this query has no bind parameters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM send_shipment_summary", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // count(*) always yields one row, so the 0 fallback only applies if the cursor has no
            // row at all; getInt(0) reads that single column.
            int _result = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData getSummariesLiveData() {
        // The query is acquired once and kept for the LiveData's lifetime, because each re-run
        // reuses it; it is not released after a run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipment_summary ORDER BY created_time", 0);
        // The callable runs again whenever the invalidation tracker reports a change to
        // send_shipment_summary, and false means each run is not wrapped in a transaction.
        // Observers receive a new list each time.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"send_shipment_summary"}, false, new Callable<List<ShipmentSummaryEntity>>() {
            @Override
            public List<ShipmentSummaryEntity> call() {
                // Runs through the outer instance's database and converters, which the anonymous
                // callable reaches via ShipmentSummaryDaoImpl.this.
                Cursor _cursor = DBUtil.query(ShipmentSummaryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
                    int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
                    int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
                    int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfShipmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type");
                    int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
                    int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
                    int _cursorIndexOfReadyToShipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_to_ship_time");
                    // Each run builds a new list from the current rows, ordered by created_time,
                    // and the list is empty when the table is empty.
                    List<ShipmentSummaryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpShipmentId = _cursor.isNull(_cursorIndexOfShipmentId) ? null : _cursor.getString(_cursorIndexOfShipmentId);
                        String _tmpBoxCode = _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode);
                        String _tmpExternalRef = _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef);
                        String _tmpSource = _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource);
                        String _tmpDestination = _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination);
                        String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        String _tmpShipmentType = _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
                        Date _tmpCreatedTime = ShipmentSummaryDaoImpl.this.__dateConverter.timestampToDate(_tmp2);
                        Long _tmp3 = _cursor.isNull(_cursorIndexOfLastModifiedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifiedTime));
                        // The same column mapping as the other list queries, applied to every row
                        // with no filter.
                        ShipmentSummaryEntity item = new ShipmentSummaryEntity(_tmpId, _tmpShipmentId, _tmpBoxCode, _tmpExternalRef, _tmpSource, _tmpDestination, ShipmentSummaryDaoImpl.this.__shipmentStatusConverter.fromName(_tmp), _tmpShipmentType, _tmpCreatedTime, ShipmentSummaryDaoImpl.this.__dateConverter.timestampToDate(_tmp3), ShipmentSummaryDaoImpl.this.__dateConverter.timestampToDate(_cursor.isNull(_cursorIndexOfReadyToShipTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadyToShipTime))));
                        _result.add(item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query stays held so the next run can
                    // bind and execute it again.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the callable is garbage collected, so it
            // stays out of the pool until the garbage collector runs finalize.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
