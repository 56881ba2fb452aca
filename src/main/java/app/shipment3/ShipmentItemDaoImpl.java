/*
 * Reads and writes four item tables keyed by shipment_id: expected SGTINs, expected GTIN
 * quantities, received SGTINs and received GTIN quantities. The constructor builds one INSERT OR
 * REPLACE adapter per table, and each list write method uses one adapter to insert every item of
 * its list inside a single transaction. Each read method either counts all rows of one table or
 * selects the rows of one table whose gtin or shipment_id equals its argument. Every cursor row is
 * mapped to the matching entity, whose _id is then set. The SQL string in each method fixes which
 * table and which column it uses.
 */
package app.shipment3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShipmentItemDaoImpl extends ShipmentSgtinDao {
    /**
     * Database for every query here and for the transactions that the list write methods open.
     */
    private final RoomDatabase __db;

    /**
     * Used only by updateAll, to write ExpectedSgtinEntity rows.
     */
    private final EntityInsertionAdapter __insertionAdapterOfExpectedSgtinEntity;

    /**
     * Used only by insertAll, to write ExpectedGtinQuantityEntity rows.
     */
    private final EntityInsertionAdapter __insertionAdapterOfExpectedGtinQuantityEntity;

    /**
     * Used only by upsertAll, to write ReceivedSgtinEntity rows.
     */
    private final EntityInsertionAdapter __insertionAdapterOfReceivedSgtinEntity;

    /**
     * Used only by deleteAll(List), to write ReceivedGtinQuantityEntity rows.
     */
    private final EntityInsertionAdapter __insertionAdapterOfReceivedGtinQuantityEntity;

    /**
     * Only builds the four adapters; Room compiles each one's SQL when it is first used.
     */
    public ShipmentItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExpectedSgtinEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 sends NULL
                // for _id, while an id of 7 is written as 7. OR REPLACE replaces a row that
                // conflicts on a unique or primary key instead of failing.
                return "INSERT OR REPLACE INTO `incoming_shipment_expected_sgtin` (`shipment_id`,`sgtin`,`gtin`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // Shipment id, sgtin and gtin may be null and are then written as SQL NULL. The id
                // is bound on every call, and nullif in the SQL decides whether it is kept or
                // becomes NULL.
                final ExpectedSgtinEntity entity = (ExpectedSgtinEntity) item;
                if (entity.getShipmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getShipmentId());
                }
                if (entity.getSgtin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSgtin());
                }
                if (entity.getGtin() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGtin());
                }
                statement.bindLong(4, entity.getId());
            }
        };
        this.__insertionAdapterOfExpectedGtinQuantityEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The id follows the same rule as the expected SGTIN insert: 0 is stored as NULL
                // through nullif, and any other value is kept.
                return "INSERT OR REPLACE INTO `incoming_shipment_expected_gtin_quantity` (`shipment_id`,`gtin`,`quantity`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                final ExpectedGtinQuantityEntity entity = (ExpectedGtinQuantityEntity) item;
                if (entity.getShipmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getShipmentId());
                }
                if (entity.getGtin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGtin());
                }
                // Quantity goes to bindLong with no null branch, so the column always receives a
                // number.
                statement.bindLong(3, entity.getQuantity());
                statement.bindLong(4, entity.getId());
            }
        };
        this.__insertionAdapterOfReceivedSgtinEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The same column layout and id rule as the expected SGTIN insert, applied to the
                // received SGTIN table.
                return "INSERT OR REPLACE INTO `incoming_shipment_received_sgtin` (`shipment_id`,`sgtin`,`gtin`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                final ReceivedSgtinEntity entity = (ReceivedSgtinEntity) item;
                if (entity.getShipmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getShipmentId());
                }
                if (entity.getSgtin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSgtin());
                }
                if (entity.getGtin() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGtin());
                }
                statement.bindLong(4, entity.getId());
            }
        };
        this.__insertionAdapterOfReceivedGtinQuantityEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The same column layout and id rule as the expected GTIN quantity insert, applied
                // to the received GTIN quantity table.
                return "INSERT OR REPLACE INTO `incoming_shipment_received_gtin_quantity` (`shipment_id`,`gtin`,`quantity`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                final ReceivedGtinQuantityEntity entity = (ReceivedGtinQuantityEntity) item;
                if (entity.getShipmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getShipmentId());
                }
                if (entity.getGtin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGtin());
                }
                statement.bindLong(3, entity.getQuantity());
                statement.bindLong(4, entity.getId());
            }
        };
    }

    // This DAO needs no type converters.
    public static List requiredTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public List findByLocation(String location) {
        final String sql = "SELECT * FROM incoming_shipment_expected_gtin_quantity WHERE gtin = ?";
        // Pooled query with one argument; the finally releases it after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (location == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, location);
        }
        // Room's check against making this blocking read from within a suspending transaction; it
        // runs before the cursor is opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Sized to the cursor's row count so the list does not regrow; for example, 3 matching
            // rows give a capacity of 3 and, after the loop, a size of 3.
            final List<ExpectedGtinQuantityEntity> _result = new ArrayList<ExpectedGtinQuantityEntity>(_cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits each row once, and an
            // empty cursor leaves the list empty.
            while (_cursor.moveToNext()) {
                final ExpectedGtinQuantityEntity _item;
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpGtin;
                if (_cursor.isNull(_cursorIndexOfGtin)) {
                    _tmpGtin = null;
                } else {
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                }
                final int _tmpQuantity;
                // Read into an int with no NULL check, matching bind, which always writes a number
                // for quantity.
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item = new ExpectedGtinQuantityEntity(_tmpShipmentId,_tmpGtin,_tmpQuantity);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The id is not a constructor argument, so setId copies the stored _id onto the
                // entity after it is built; a nonzero id is kept by nullif if the entity is
                // written again.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on normal return and
            // when mapping throws.
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public List findByStatus(String location) {
        final String sql = "SELECT * FROM incoming_shipment_expected_gtin_quantity WHERE shipment_id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (location == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, location);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<ExpectedGtinQuantityEntity> _result = new ArrayList<ExpectedGtinQuantityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExpectedGtinQuantityEntity _item;
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpGtin;
                if (_cursor.isNull(_cursorIndexOfGtin)) {
                    _tmpGtin = null;
                } else {
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                }
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item = new ExpectedGtinQuantityEntity(_tmpShipmentId,_tmpGtin,_tmpQuantity);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public int countAll() {
        final String sql = "SELECT COUNT(*) FROM incoming_shipment_expected_gtin_quantity";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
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
            statement.release();
        }
    }

    @Override
    public int countDistinct() {
        final String sql = "SELECT COUNT(*) FROM incoming_shipment_expected_sgtin";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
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
            statement.release();
        }
    }

    @Override
    public List findByShipmentId(String locationGtin) {
        final String sql = "SELECT * FROM incoming_shipment_expected_sgtin WHERE gtin = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (locationGtin == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, locationGtin);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
            final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Each ExpectedSgtinEntity is built from shipment id, sgtin and gtin, and then gets
            // its _id through setId, as in the quantity queries.
            final List<ExpectedSgtinEntity> _result = new ArrayList<ExpectedSgtinEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExpectedSgtinEntity _item;
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpSgtin;
                if (_cursor.isNull(_cursorIndexOfSgtin)) {
                    _tmpSgtin = null;
                } else {
                    _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
                }
                final String _tmpGtin;
                if (_cursor.isNull(_cursorIndexOfGtin)) {
                    _tmpGtin = null;
                } else {
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                }
                _item = new ExpectedSgtinEntity(_tmpShipmentId,_tmpSgtin,_tmpGtin);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public List findBySgtin(String locationId) {
        final String sql = "SELECT * FROM incoming_shipment_expected_sgtin WHERE shipment_id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (locationId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, locationId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
            final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<ExpectedSgtinEntity> _result = new ArrayList<ExpectedSgtinEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExpectedSgtinEntity _item;
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpSgtin;
                if (_cursor.isNull(_cursorIndexOfSgtin)) {
                    _tmpSgtin = null;
                } else {
                    _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
                }
                final String _tmpGtin;
                if (_cursor.isNull(_cursorIndexOfGtin)) {
                    _tmpGtin = null;
                } else {
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                }
                _item = new ExpectedSgtinEntity(_tmpShipmentId,_tmpSgtin,_tmpGtin);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public List findByUseCase(String shipmentId) {
        final String sql = "SELECT * FROM incoming_shipment_received_gtin_quantity WHERE shipment_id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (shipmentId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, shipmentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<ReceivedGtinQuantityEntity> _result = new ArrayList<ReceivedGtinQuantityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReceivedGtinQuantityEntity _item;
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpGtin;
                if (_cursor.isNull(_cursorIndexOfGtin)) {
                    _tmpGtin = null;
                } else {
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                }
                final int _tmpQuantity;
                // Read into an int without a NULL check, since the received quantity adapter
                // always binds a number.
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item = new ReceivedGtinQuantityEntity(_tmpShipmentId,_tmpGtin,_tmpQuantity);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public int countPending() {
        final String sql = "SELECT COUNT(*) FROM incoming_shipment_received_gtin_quantity";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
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
            statement.release();
        }
    }

    @Override
    public int countErrors() {
        final String sql = "SELECT COUNT(*) FROM incoming_shipment_received_sgtin";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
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
            statement.release();
        }
    }

    @Override
    public List findByTimestamp(String locationId) {
        final String sql = "SELECT * FROM incoming_shipment_received_sgtin WHERE shipment_id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (locationId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, locationId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
            final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<ReceivedSgtinEntity> _result = new ArrayList<ReceivedSgtinEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReceivedSgtinEntity _item;
                final String _tmpShipmentId;
                if (_cursor.isNull(_cursorIndexOfShipmentId)) {
                    _tmpShipmentId = null;
                } else {
                    _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
                }
                final String _tmpSgtin;
                if (_cursor.isNull(_cursorIndexOfSgtin)) {
                    _tmpSgtin = null;
                } else {
                    _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
                }
                final String _tmpGtin;
                if (_cursor.isNull(_cursorIndexOfGtin)) {
                    _tmpGtin = null;
                } else {
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                }
                _item = new ReceivedSgtinEntity(_tmpShipmentId,_tmpSgtin,_tmpGtin);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAll(List items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExpectedGtinQuantityEntity.insert(items);
            // Reached only after every item has been inserted; if it is skipped, endTransaction
            // rolls back the whole list.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExpectedSgtinEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReceivedGtinQuantityEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsertAll(List items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReceivedSgtinEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, committing only if setTransactionSuccessful ran
            // first.
            __db.endTransaction();
        }
    }
}
