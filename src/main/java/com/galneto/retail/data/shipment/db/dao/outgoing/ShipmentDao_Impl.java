/*
 * Keeps outgoing shipment rows in the SQLite table send_shipment through Room, as the concrete
 * subclass of ShipmentDao. Each write binds its arguments into a reusable statement held in a
 * field, runs it inside a database transaction, then hands the statement back. Each read binds
 * into a pooled RoomSQLiteQuery, walks the cursor and rebuilds ShipmentEntity objects, with two
 * converter fields turning status values and dates to and from their column form. Rows move
 * between states through two flags and one timestamp: the markShipmentAsPending methods set
 * finished to 1 and stored_on_server to 0, which is the set getPendingShipments returns, while the
 * setLastModifiedDate methods clear both flags and stamp last_modified_time. getShipmentsByStatus
 * requires that timestamp, deleteUnconfirmedShipments removes rows lacking it, and
 * getLiveShipments returns LiveData that reruns its query whenever send_shipment changes.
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
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity;
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ShipmentDao's abstract queries and updates with plain Room primitives. Every method
 * blocks its calling thread until SQLite returns, and Room rejects main-thread database access
 * unless the database was built to allow it, so callers run these methods on a background thread.
 * Apart from the shared statement holders and converters, no state is kept between calls.
 */
@SuppressWarnings("unchecked")
public final class ShipmentDao_Impl extends ShipmentDao {
    /**
     * The database that every statement, query and transaction in this class runs on. It also
     * supplies the invalidation tracker that tells getLiveShipments when send_shipment has
     * changed.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole ShipmentEntity as one row, and insertShipment is its only user. Each insert
     * call takes the compiled statement, runs bind with the entity, executes it and gives the
     * statement back, so the SQL from createQuery is compiled once and reused.
     */
    private final EntityInsertionAdapter<ShipmentEntity> __insertionAdapterOfShipmentEntity;

    /**
     * A single converter instance is shared by the insert binding and every row read. The text
     * written to the status column and the ShipmentStatusData rebuilt from it therefore always
     * pass through the same pair of methods, and changing that pair changes how existing rows are
     * read.
     */
    private final ShipmentStatusDataConverter __shipmentStatusDataConverter = new ShipmentStatusDataConverter();

    /**
     * Shared by the insert binding, the three setLastModifiedDate methods and every row read.
     * Dates go in as the Long that dateToTimestamp returns and come back through timestampToDate,
     * so the numeric form of every time column, and of the long bounds passed to the
     * closed-shipment methods, is whatever this converter defines.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * This statement and the next two share one SET clause and differ only in the key column:
     * shipment_id, box_code or external_ref. Each setLastModifiedDate method uses one of them, so
     * a change to the SET clause has to be made in all three, or the same call would have
     * different effects depending on the key used.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateModifiedTimeByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateModifiedTimeByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfUpdateModifiedTimeByExternalRef;

    /**
     * Description, shipment type, ptcName and destination each get three statements, one per key
     * column. A single column can then be changed without rewriting the whole row through
     * insertShipment's INSERT OR REPLACE, which would also overwrite the flags and times.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDescriptionByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDescriptionByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDescriptionByExternalRef;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTypeByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTypeByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTypeByExternalRef;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePtcNameByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePtcNameByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePtcNameByExternalRef;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDestinationByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDestinationByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDestinationByExternalRef;

    /**
     * These three back the markShipmentAsPending methods and nothing else in this class. Each sets
     * the pair of flags that getPendingShipments filters on, so the two SQL texts must stay in
     * step.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkFinishedByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfMarkFinishedByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfMarkFinishedByExternalRef;

    /**
     * These back the setNotStoredOnServer methods. They clear only stored_on_server and leave
     * finished untouched.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkNotStoredByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfMarkNotStoredByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfMarkNotStoredByExternalRef;

    /**
     * Holds the unfiltered DELETE behind deleteAllShipments. Unlike the keyed statements it binds
     * no arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The three keyed deletes back the deleteShipmentBy methods. Every row that shares the bound
     * key is removed, not only the first.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByShipmentId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByBoxCode;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByExternalRef;

    /**
     * Removes rows whose last_modified_time is NULL. These are exactly the rows that
     * getShipmentsByStatus leaves out.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUnconfirmed;

    /**
     * Takes two status strings and a time bound. getClosedShipments reads with the same status
     * test and the opposite time comparison.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteClosedBefore;

    /**
     * Only creates the statement holders; no SQL is compiled here, because each holder calls its
     * createQuery the first time it is acquired. Construction therefore does not touch the
     * database, and a syntax error in any query string shows up on the first call of the method
     * that uses it.
     */
    public ShipmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is bound to the same database as every other statement, so its inserts take
        // part in the transaction that insertShipment opens.
        this.__insertionAdapterOfShipmentEntity = new EntityInsertionAdapter<ShipmentEntity>(__db) {
            // An _id of 0 is stored as NULL so that SQLite assigns a new row id
            @Override
            public String createQuery() {
                // The 19 column names and the 19 placeholders are positional, so bind must put
                // each value at the index of its column here; moving a column without changing
                // bind writes values into the wrong columns. With OR REPLACE, a conflicting row is
                // deleted and this one is inserted in its place, so every column, including both
                // flags and all seven times, is rewritten from the entity.
                return "INSERT OR REPLACE INTO `send_shipment` (`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`description`,`status`,`shipment_type`,`ptcName`,`created_time`,`record_time`,`last_modified_time`,`ready_to_ship_time`,`in_transit_time`,`expected_delivery_time`,`received_time`,`finished`,`stored_on_server`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Binds one entity into the compiled INSERT. Indices 1 to 19 follow the column list in
            // createQuery exactly, and each getter of the entity is read once.
            @Override
            public void bind(SupportSQLiteStatement stmt, ShipmentEntity value) {
                // For each string column a null value becomes SQL NULL rather than an empty
                // string. The read paths detect it with isNull and restore a Java null, so null
                // round-trips unchanged.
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
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                // Only the converter's String output is tested for null. If it returns null,
                // column 7 is stored as NULL, and such a row then matches neither the equality
                // test in getShipmentsByStatus nor the IN tests of deleteShipmentsClosedBefore and
                // getClosedShipments.
                final String _tmp = __shipmentStatusDataConverter.convertEnumToString(value.getStatus());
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
                if (value.getPtcName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPtcName());
                }
                // The seven time columns, indices 10 to 16, each take the converter's Long, and a
                // null result is stored as NULL.
                final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1);
                }
                final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getRecordTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_2);
                }
                // A NULL last_modified_time written here marks the row as one that
                // deleteUnconfirmedShipments removes and that getShipmentsByStatus hides until a
                // setLastModifiedDate method stamps it.
                final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getLastModifiedTime());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_3);
                }
                // A NULL ready_to_ship_time fails both the < test in deleteShipmentsClosedBefore
                // and the >= test in getClosedShipments, so such a row is neither deleted nor
                // listed by them.
                final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getReadyToShipTime());
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_4);
                }
                final Long _tmp_5 = __dateConverter.dateToTimestamp(value.getInTransitTime());
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_5);
                }
                final Long _tmp_6 = __dateConverter.dateToTimestamp(value.getExpectedDeliveryTime());
                if (_tmp_6 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_6);
                }
                final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getReceivedTime());
                if (_tmp_7 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_7);
                }
                // The two flags are primitive booleans stored as 1 or 0. Finished true with
                // storedOnServer false is exactly the state that getPendingShipments selects, so
                // an entity can be inserted straight into the pending set.
                final int _tmp_8 = value.getFinished() ? 1 : 0;
                stmt.bindLong(17, _tmp_8);
                // Within this class, stored_on_server only becomes 1 through this binding: every
                // UPDATE statement here writes 0 to it, never 1.
                final int _tmp_9 = value.getStoredOnServer() ? 1 : 0;
                stmt.bindLong(18, _tmp_9);
                // A non-zero id such as 42 passes through nullif unchanged, so OR REPLACE
                // overwrites an existing row 42 with the new values, or inserts row 42 if there is
                // none.
                stmt.bindLong(19, value.getId());
            }
        };
        // Each SharedSQLiteStatement wraps one fixed SQL string. acquire hands out the cached
        // compiled statement when it is free and compiles a fresh copy when it is in use, and
        // release frees the cached one. If a method ever skipped release, every later acquire
        // would compile a new copy instead of reusing the cached one.
        this.__preparedStmtOfUpdateModifiedTimeByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new time and placeholder 2 the key. Setting a time also
                // resets finished and stored_on_server to 0, so a row that was pending drops out
                // of getPendingShipments until it is marked again.
                final String _query = "UPDATE send_shipment SET finished = 0, stored_on_server = 0 , last_modified_time = ? WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateModifiedTimeByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The same SET clause as the shipment_id statement, with box_code as the key;
                // several rows sharing a box code are all stamped with the same time.
                final String _query = "UPDATE send_shipment SET finished = 0, stored_on_server = 0 , last_modified_time = ? WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateModifiedTimeByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The external_ref form of the same update, used by
                // setLastModifiedDateByExternalRef.
                final String _query = "UPDATE send_shipment SET finished = 0, stored_on_server = 0 , last_modified_time = ? WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDescriptionByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new description and 2 the shipment_id; the box_code and
                // external_ref variants below keep this order, and their methods bind in it.
                final String _query = "UPDATE send_shipment SET description = ? WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDescriptionByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET description = ? WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDescriptionByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET description = ? WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTypeByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only shipment_type changes here. The flags and times stay as they were, unlike
                // in the last-modified update above.
                final String _query = "UPDATE send_shipment SET shipment_type = ? WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTypeByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET shipment_type = ? WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTypeByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET shipment_type = ? WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePtcNameByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The column is named ptcName, and that name has to match here, in the INSERT
                // column list and in the read paths' column lookups, or the lookups throw.
                final String _query = "UPDATE send_shipment SET ptcName = ? WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePtcNameByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET ptcName = ? WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePtcNameByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET ptcName = ? WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDestinationByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only destination changes. Binding a null value clears the column rather than
                // leaving it unchanged.
                final String _query = "UPDATE send_shipment SET destination = ? WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDestinationByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET destination = ? WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDestinationByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET destination = ? WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFinishedByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets both flags at once, which puts matching rows into the set
                // getPendingShipments returns. last_modified_time is not touched, so a row keeps
                // whatever stamp it had.
                final String _query = "UPDATE send_shipment SET finished = 1, stored_on_server = 0 WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFinishedByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET finished = 1, stored_on_server = 0 WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFinishedByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET finished = 1, stored_on_server = 0 WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkNotStoredByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Leaves finished alone: a row that is already finished becomes pending again,
                // while an unfinished row stays out of getPendingShipments.
                final String _query = "UPDATE send_shipment SET stored_on_server = 0 WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkNotStoredByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET stored_on_server = 0 WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkNotStoredByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE send_shipment SET stored_on_server = 0 WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in send_shipment goes, whatever its flags, status
                // or times.
                final String _query = "DELETE FROM send_shipment";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByShipmentId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment WHERE shipment_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByBoxCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment WHERE box_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByExternalRef = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM send_shipment WHERE external_ref = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUnconfirmed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS NULL is required here; last_modified_time = NULL would never be true in
                // SQLite and would delete nothing.
                final String _query = "DELETE FROM send_shipment WHERE last_modified_time IS NULL";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteClosedBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 2 are the two statuses and 3 the time bound, in that order.
                // With a bound of 1000, a matching row at 999 is deleted and one at exactly 1000
                // is kept, and getClosedShipments with the same bound lists that kept row.
                final String _query = "DELETE FROM send_shipment WHERE status IN ( ?, ? ) AND ready_to_ship_time < ?";
                return _query;
            }
        };
    }

    /**
     * Writes the entity as one row inside its own transaction. If a row with the same _id exists
     * it is replaced; an _id of 0 produces a new row. This method neither reads back the id SQLite
     * assigns nor sets it on the entity.
     */
    @Override
    public void insertShipment(final ShipmentEntity shipment) {
        // Room's check that throws if this blocking call is made while a suspending transaction is
        // active. It runs before any statement is acquired, so a failure here leaves nothing to
        // release.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back. Once the transaction commits, observers of send_shipment,
        // such as getLiveShipments, are told the table changed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfShipmentEntity.insert(shipment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets finished to 1 and stored_on_server to 0 on every row whose shipment_id equals the
     * argument, which is the state getPendingShipments selects. Because it is protected it is
     * reachable from ShipmentDao, its package and its subclasses, not from arbitrary callers. The
     * number of rows changed is not returned, so a key that matches nothing passes silently.
     */
    @Override
    protected void markShipmentAsPendingByShipmentId(final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released in the finally block, so the
        // statement goes back to its holder even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFinishedByShipmentId.acquire();
        int _argIndex = 1;
        // A null key binds SQL NULL, and shipment_id = NULL is never true, so the update then
        // changes no row at all, not even rows whose shipment_id is NULL.
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        // Binding happens outside the transaction and only the execution is wrapped in it. A throw
        // before setTransactionSuccessful makes endTransaction roll the update back.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of affected rows, and this method discards
            // it.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFinishedByShipmentId.release(_stmt);
        }
    }

    /**
     * The same flag change as the shipment_id variant, keyed on box_code. Every row sharing the
     * box code is marked, and a null argument marks none.
     */
    @Override
    protected void markShipmentAsPendingByBoxCode(final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFinishedByBoxCode.acquire();
        int _argIndex = 1;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFinishedByBoxCode.release(_stmt);
        }
    }

    /**
     * Keyed on external_ref. A null argument updates nothing, because an equality test against
     * NULL is never true.
     */
    @Override
    protected void markShipmentAsPendingByExternalRef(final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFinishedByExternalRef.acquire();
        int _argIndex = 1;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkFinishedByExternalRef.release(_stmt);
        }
    }

    /**
     * Clears stored_on_server on rows with this shipment_id. A row whose finished is already 1
     * reappears in getPendingShipments, while one with finished 0 stays out of it.
     */
    @Override
    protected void setNotStoredOnServerByShipmentId(final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotStoredByShipmentId.acquire();
        int _argIndex = 1;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkNotStoredByShipmentId.release(_stmt);
        }
    }

    /**
     * The box_code form of clearing stored_on_server; finished keeps its value on every matched
     * row.
     */
    @Override
    protected void setNotStoredOnServerByBoxCode(final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotStoredByBoxCode.acquire();
        int _argIndex = 1;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkNotStoredByBoxCode.release(_stmt);
        }
    }

    /**
     * The external_ref form; as with the other keys, a null argument binds NULL and matches
     * nothing.
     */
    @Override
    protected void setNotStoredOnServerByExternalRef(final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotStoredByExternalRef.acquire();
        int _argIndex = 1;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkNotStoredByExternalRef.release(_stmt);
        }
    }

    /**
     * Stamps last_modified_time and clears finished and stored_on_server in the same UPDATE, for
     * rows with this shipment_id. Afterwards the row is no longer pending and, as long as the
     * stored time is non-null, it is visible to getShipmentsByStatus and safe from
     * deleteUnconfirmedShipments.
     */
    @Override
    protected void setLastModifiedDateByShipmentId(final String shipmentId,
            final Date lastModifiedTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModifiedTimeByShipmentId.acquire();
        int _argIndex = 1;
        // The Date goes through the same converter that insertShipment uses, so the stored number
        // is comparable with the times written there. A null result binds NULL, which leaves the
        // row one that deleteUnconfirmedShipments will remove.
        final Long _tmp = __dateConverter.dateToTimestamp(lastModifiedTime);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        // The key is bound second because the SQL names it after the SET value. Swapping the two
        // bindings would compare the key column against the timestamp and update nothing.
        _argIndex = 2;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateModifiedTimeByShipmentId.release(_stmt);
        }
    }

    /**
     * The Java signature puts the key first, but the SQL expects it second, so the time is bound
     * at index 1 and externalRef at index 2.
     */
    @Override
    protected void setLastModifiedDateByExternalRef(final String externalRef,
            final Date lastModifiedTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModifiedTimeByExternalRef.acquire();
        int _argIndex = 1;
        final Long _tmp = __dateConverter.dateToTimestamp(lastModifiedTime);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateModifiedTimeByExternalRef.release(_stmt);
        }
    }

    /**
     * Box-code variant of the stamp: every row sharing boxCode gets the same time and loses both
     * flags.
     */
    @Override
    protected void setLastModifiedDateByBoxCode(final String boxCode, final Date lastModifiedTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModifiedTimeByBoxCode.acquire();
        int _argIndex = 1;
        final Long _tmp = __dateConverter.dateToTimestamp(lastModifiedTime);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateModifiedTimeByBoxCode.release(_stmt);
        }
    }

    /**
     * Replaces description on every row whose shipment_id matches. The Java arguments come value
     * first and key second, the same order as the SQL placeholders, and a null description clears
     * the column.
     */
    @Override
    protected void updateDescriptionByShipmentId(final String description,
            final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescriptionByShipmentId.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 2;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDescriptionByShipmentId.release(_stmt);
        }
    }

    /**
     * Keyed on external_ref, with the new description at index 1 and the key at index 2. No flag
     * or time is touched, so a pending row stays pending.
     */
    @Override
    protected void updateDescriptionByExternalRef(final String description,
            final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescriptionByExternalRef.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 2;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDescriptionByExternalRef.release(_stmt);
        }
    }

    /**
     * Box-code variant; every row in the box gets the same description.
     */
    @Override
    protected void updateDescriptionByBoxCode(final String description, final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescriptionByBoxCode.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 2;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDescriptionByBoxCode.release(_stmt);
        }
    }

    /**
     * A null destination clears the column, while a null shipmentId matches no row, so the two
     * nulls have different effects.
     */
    @Override
    protected void updateDestinationByShipmentId(final String destination, final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDestinationByShipmentId.acquire();
        int _argIndex = 1;
        if (destination == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, destination);
        }
        _argIndex = 2;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDestinationByShipmentId.release(_stmt);
        }
    }

    /**
     * Keyed on external_ref; the row count is not reported, so the caller cannot tell whether any
     * row had that reference.
     */
    @Override
    protected void updateDestinationByExternalRef(final String destination,
            final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDestinationByExternalRef.acquire();
        int _argIndex = 1;
        if (destination == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, destination);
        }
        _argIndex = 2;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDestinationByExternalRef.release(_stmt);
        }
    }

    /**
     * Box-code variant of the destination update, changing all rows that share the code.
     */
    @Override
    protected void updateDestinationByBoxCode(final String destination, final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDestinationByBoxCode.acquire();
        int _argIndex = 1;
        if (destination == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, destination);
        }
        _argIndex = 2;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDestinationByBoxCode.release(_stmt);
        }
    }

    /**
     * Writes shipment_type as given; it is a plain string column with no converter, so any text,
     * or null, is stored as is.
     */
    @Override
    protected void updateShipmentTypeByShipmentId(final String shipmentType,
            final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTypeByShipmentId.acquire();
        int _argIndex = 1;
        if (shipmentType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentType);
        }
        _argIndex = 2;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTypeByShipmentId.release(_stmt);
        }
    }

    /**
     * external_ref form of the type update, bound value first, key second.
     */
    @Override
    protected void updateShipmentTypeByExternalRef(final String shipmentType,
            final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTypeByExternalRef.acquire();
        int _argIndex = 1;
        if (shipmentType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentType);
        }
        _argIndex = 2;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTypeByExternalRef.release(_stmt);
        }
    }

    /**
     * Box-code form of the type update.
     */
    @Override
    protected void updateShipmentTypeByBoxCode(final String shipmentType, final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTypeByBoxCode.acquire();
        int _argIndex = 1;
        if (shipmentType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentType);
        }
        _argIndex = 2;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTypeByBoxCode.release(_stmt);
        }
    }

    /**
     * Sets ptcName on rows with this shipment_id; a null ptcName clears it.
     */
    @Override
    protected void updatePtcByShipmentId(final String ptcName, final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePtcNameByShipmentId.acquire();
        int _argIndex = 1;
        if (ptcName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ptcName);
        }
        _argIndex = 2;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePtcNameByShipmentId.release(_stmt);
        }
    }

    /**
     * external_ref form of the ptcName update.
     */
    @Override
    protected void updatePtcByExternalRef(final String ptcName, final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePtcNameByExternalRef.acquire();
        int _argIndex = 1;
        if (ptcName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ptcName);
        }
        _argIndex = 2;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePtcNameByExternalRef.release(_stmt);
        }
    }

    /**
     * Box-code form of the ptcName update; like every keyed update here, it runs in its own
     * transaction.
     */
    @Override
    protected void updatePtcByBoxCode(final String ptcName, final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePtcNameByBoxCode.acquire();
        int _argIndex = 1;
        if (ptcName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ptcName);
        }
        _argIndex = 2;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePtcNameByBoxCode.release(_stmt);
        }
    }

    /**
     * Empties send_shipment in one transaction. Once it commits, the invalidation tracker marks
     * the table changed, and an active observer of getLiveShipments then receives an empty list.
     */
    @Override
    public void deleteAllShipments() {
        __db.assertNotSuspendingTransaction();
        // The statement binds nothing, so it is acquired and executed directly.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes every row with this shipment_id. A null argument deletes nothing, because the
     * equality test against NULL is never true.
     */
    @Override
    protected void deleteShipmentByShipmentId(final String shipmentId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShipmentId.acquire();
        int _argIndex = 1;
        if (shipmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipmentId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByShipmentId.release(_stmt);
        }
    }

    /**
     * Deletes by external_ref, removing all rows that share the reference.
     */
    @Override
    protected void deleteShipmentByExternalRef(final String externalRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExternalRef.acquire();
        int _argIndex = 1;
        if (externalRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, externalRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByExternalRef.release(_stmt);
        }
    }

    /**
     * Deletes by box_code; the deleted count is discarded, as in the other deletes.
     */
    @Override
    protected void deleteShipmentByBoxCode(final String boxCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBoxCode.acquire();
        int _argIndex = 1;
        if (boxCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, boxCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByBoxCode.release(_stmt);
        }
    }

    /**
     * Deletes every row with a NULL last_modified_time: rows inserted without that time and not
     * stamped since, or stamped with a date the converter turned into null.
     */
    @Override
    public void deleteUnconfirmedShipments() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnconfirmed.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUnconfirmed.release(_stmt);
        }
    }

    /**
     * Deletes rows whose status equals either string and whose ready_to_ship_time is below
     * readyToShipBefore. The statuses must be given in the text form the status converter writes,
     * or nothing matches. The Java parameters put the time first, while the SQL wants the statuses
     * first, and the bindings below follow the SQL.
     */
    @Override
    public void deleteShipmentsClosedBefore(final long readyToShipBefore,
            final String shipped_status, final String confirmed_status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClosedBefore.acquire();
        int _argIndex = 1;
        // A null status binds NULL, which matches no row inside IN. Passing the same string twice
        // is allowed and simply tests a single status.
        if (shipped_status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shipped_status);
        }
        _argIndex = 2;
        if (confirmed_status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, confirmed_status);
        }
        _argIndex = 3;
        // The bound is a primitive long, so it cannot be null. It is compared numerically with the
        // stored converter output, so it must be in the same unit that dateToTimestamp produces.
        _stmt.bindLong(_argIndex, readyToShipBefore);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteClosedBefore.release(_stmt);
        }
    }

    /**
     * Counts every row regardless of flags, status or times.
     */
    @Override
    public int getCount() {
        final String _sql = "SELECT count(*) FROM send_shipment";
        // RoomSQLiteQuery.acquire takes a query object from a shared pool sized for the given
        // argument count, 0 here. release in finally returns it to the pool, so it must not be
        // used after this method ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false flag asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal; the cursor stays open against the database until the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) with no GROUP BY yields exactly one row, so the 0 branch only guards
            // against an empty cursor.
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

    /**
     * Returns every row as an entity, in no guaranteed order because the query has no ORDER BY. An
     * empty table yields an empty list, never null.
     */
    @Override
    public List<ShipmentEntity> getShipments() {
        final String _sql = "SELECT * FROM send_shipment";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up once by name before the loop, so the code does not
            // depend on the column order of SELECT *. A missing column throws here, before any row
            // is read.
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // The list is presized to the cursor's row count, so adding the rows never has to grow
            // it.
            final List<ShipmentEntity> _result = new ArrayList<ShipmentEntity>(_cursor.getCount());
            // The cursor starts before the first row, so each pass of moveToNext reads one row and
            // the loop ends after the last.
            while(_cursor.moveToNext()) {
                final ShipmentEntity _item;
                final String _tmpShipmentId;
                // Each string column checks isNull first, turning a NULL into a Java null; this
                // mirrors the bindNull calls in the insert binding.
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
                // The raw status text, or null for a NULL column, goes through restoreEnum. What a
                // null or unknown string turns into is decided by the converter, not here.
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpCreatedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                // Time columns are read as a Long only when not NULL, and the converter turns that
                // Long, or null, into a Date.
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                // Any non-zero integer reads as true, so a stored 2 would come back as finished
                // although the SQL filter finished = 1 does not select it.
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                // The constructor takes 18 values in column order without _id. A reordering here
                // or in ShipmentEntity would silently swap fields of the same type, such as the
                // seven dates.
                _item = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                // _id is set after construction because the constructor has no id parameter.
                // Passing this entity back to insertShipment reuses this id, so OR REPLACE
                // overwrites this same row.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData that runs the query on Room's query executor when it becomes active and
     * again after each committed change to send_shipment, delivering a fresh list each time.
     * Nothing runs until an observer subscribes.
     */
    @Override
    public LiveData<List<ShipmentEntity>> getLiveShipments() {
        // Ascending created_time puts rows with a NULL created_time first, because SQLite sorts
        // NULL before any other value.
        final String _sql = "SELECT * FROM send_shipment ORDER BY created_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names the tables whose changes trigger a rerun, and false means the
        // query is not wrapped in a transaction. The same _statement object is reused for every
        // run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"send_shipment"}, false, new Callable<List<ShipmentEntity>>() {
            @Override
            public List<ShipmentEntity> call() throws Exception {
                // A new cursor is opened on every run and closed in that run's finally block,
                // while the statement stays ready for the next run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
                    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                    final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Presized to this run's row count; each run builds a new list, so an earlier
                    // emission is never changed afterwards.
                    final List<ShipmentEntity> _result = new ArrayList<ShipmentEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShipmentEntity _item;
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
                        _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                        final Date _tmpReceivedTime;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                        }
                        _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                        final boolean _tmpFinished;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                        _tmpFinished = _tmp_8 != 0;
                        final boolean _tmpStoredOnServer;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                        _tmpStoredOnServer = _tmp_9 != 0;
                        _item = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every run of the callable, so it is only released once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns rows with the given status text and a non-null last_modified_time, oldest
     * created_time first. The argument is compared as text, so it must be the string the status
     * converter writes, and a null argument yields an empty list.
     */
    @Override
    public List<ShipmentEntity> getShipmentsByStatus(final String status) {
        // The IS NOT NULL test is the counterpart of deleteUnconfirmedShipments: a row that method
        // would delete never appears here.
        final String _sql = "SELECT * FROM send_shipment WHERE status = ? AND last_modified_time IS NOT NULL ORDER BY created_time";
        // The pool entry is sized for one argument, matching the single placeholder bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Same column lookup and row mapping as getShipments; only the filter and the order
            // differ.
            final List<ShipmentEntity> _result = new ArrayList<ShipmentEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShipmentEntity _item;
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
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                _item = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row with this external_ref, or null when none matches. LIMIT 1 with no ORDER BY
     * means that, if several rows share the reference, SQLite decides which one comes back.
     */
    @Override
    protected ShipmentEntity getShipmentByExternalRef(final String externalRef) {
        final String _sql = "SELECT * FROM send_shipment WHERE external_ref = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (externalRef == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, externalRef);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final ShipmentEntity _result;
            // moveToFirst is false for an empty result, and that is the only path that returns
            // null.
            if(_cursor.moveToFirst()) {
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
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                // The single row is mapped exactly as in the list reads, with its _id applied
                // afterwards.
                _result = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up by shipment_id without a LIMIT. All matching rows are fetched, but only the first
     * becomes an entity, and null is returned when none match.
     */
    @Override
    protected ShipmentEntity getShipmentByShipmentId(final String id) {
        final String _sql = "SELECT * FROM send_shipment WHERE shipment_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final ShipmentEntity _result;
            // Any rows after the first are left unread in the cursor and discarded when it closes.
            if(_cursor.moveToFirst()) {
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
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                _result = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row for the box code, or null. As with the external_ref lookup, LIMIT 1 without
     * ORDER BY leaves the choice among several matches to SQLite.
     */
    @Override
    protected ShipmentEntity getShipmentByBoxCode(final String boxCode) {
        final String _sql = "SELECT * FROM send_shipment WHERE box_code = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (boxCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, boxCode);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final ShipmentEntity _result;
            // An empty cursor yields null; otherwise the first row is mapped, including its _id.
            if(_cursor.moveToFirst()) {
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
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                _result = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pending means finished = 1 and stored_on_server = 0, the state the markShipmentAsPending
     * methods set and setNotStoredOnServer restores for finished rows. A setLastModifiedDate call
     * takes a row out of this set by clearing finished.
     */
    @Override
    public List<ShipmentEntity> getPendingShipments() {
        // The test is finished = 1 rather than a non-zero check, so only rows stored with exactly
        // 1 are selected.
        final String _sql = "SELECT * FROM send_shipment WHERE finished = 1 AND stored_on_server = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Row order is unspecified, since the query has no ORDER BY; an empty pending set
            // gives an empty list.
            final List<ShipmentEntity> _result = new ArrayList<ShipmentEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShipmentEntity _item;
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
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                _item = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists rows in either status whose ready_to_ship_time is at or after readyToShipFrom, newest
     * first. Among rows in those two statuses, a row appears here exactly when
     * deleteShipmentsClosedBefore with the same bound would spare it, except rows with a NULL
     * ready_to_ship_time, which neither method touches.
     */
    @Override
    public List<ShipmentEntity> getClosedShipments(final long readyToShipFrom, final String shipped_status,
            final String confirmed_status) {
        final String _sql = "SELECT * FROM send_shipment WHERE status IN ( ?, ? ) AND ready_to_ship_time >= ? ORDER BY ready_to_ship_time DESC";
        // The pool entry is sized for three arguments, matching the three placeholders bound
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The statuses are bound first because they come first in the SQL, even though the Java
        // signature lists the time first; a null status matches nothing.
        if (shipped_status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, shipped_status);
        }
        _argIndex = 2;
        if (confirmed_status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, confirmed_status);
        }
        _argIndex = 3;
        // For example, readyToShipFrom 1000 lists matching rows at 1500 and 1000, in that order
        // because of DESC, and skips one at 999.
        _statement.bindLong(_argIndex, readyToShipFrom);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_on_server");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Same row mapping as the other list reads, applied only to the filtered and sorted
            // rows.
            final List<ShipmentEntity> _result = new ArrayList<ShipmentEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShipmentEntity _item;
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
                _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
                final Date _tmpReceivedTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfReceivedTime);
                }
                _tmpReceivedTime = __dateConverter.timestampToDate(_tmp_7);
                final boolean _tmpFinished;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_8 != 0;
                final boolean _tmpStoredOnServer;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfStoredOnServer);
                _tmpStoredOnServer = _tmp_9 != 0;
                _item = new ShipmentEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpDescription,_tmpStatus,_tmpShipmentType,_tmpPtcName,_tmpCreatedTime,_tmpRecordTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpReceivedTime,_tmpFinished,_tmpStoredOnServer);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so no converter instances have to be supplied from outside. Both
     * converters used here are created by this class's own field initialisers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
