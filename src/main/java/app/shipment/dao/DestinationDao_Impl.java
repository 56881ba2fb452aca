/*
 * Room implementation of DestinationDao that maps DestinationEntity to and from the destination
 * table. Writes go through an insertion adapter and a reusable DELETE statement, each wrapped in a
 * transaction. The two finders and getCount run pooled one-off queries and turn the cursor rows
 * back into entities column by column. store_type is the one column that passes through a
 * converter, shared by writes and reads, while every other nullable field maps straight to SQL
 * NULL. Before touching the database, each method first asserts that it is not inside a suspending
 * transaction.
 */
package app.shipment.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.shipment.converters.StoreDataTypeConverter;

import com.galneto.retail.data.shipment.db.entity.DestinationEntity;
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DestinationDao_Impl implements DestinationDao {
    /**
     * Turns StoreDataType into its stored text with toName and back with fromName; one instance
     * serves both the insert binder and the finders.
     */
    private final StoreDataTypeConverter __storeDataTypeConverter = new StoreDataTypeConverter();
    private final RoomDatabase __db;
    /**
     * Holds the INSERT statement and binds each entity passed to insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDestinationEntity;
    /**
     * Reusable DELETE statement; in clear, each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DestinationDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDestinationEntity = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE lets an entity whose id already exists overwrite that row, and
                // nullif(?, 0) turns id 0 into NULL so that SQLite generates one. Example: id 0
                // inserts a fresh row, while id 12 replaces row 12 if it exists.
                return "INSERT OR REPLACE INTO `destination` (`id`,`location`,`store_type`,`shipment_type_name`,`name`,`address_line_1`,`address_line_2`,`city`,`region`,`postal_code`,`country_code`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object value) {
                // Generic entry point from the adapter; it casts to DestinationEntity and hands
                // off to the typed overload, so a value of any other type fails with
                // ClassCastException.
                bind(stmt, (DestinationEntity) value);
            }

            protected void bind(SupportSQLiteStatement stmt, DestinationEntity value) {
                // Parameters 1 to 13 must stay in the same order as the column list in
                // createQuery.
                stmt.bindLong(1, value.getId());
                // A missing value is bound explicitly as NULL, because bindString and bindDouble
                // take non-null values.
                if (value.getLocationId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLocationId());
                }
                // Whatever name the converter returns is stored as text, and a null name becomes
                // SQL NULL.
                String _tmp = DestinationDao_Impl.this.__storeDataTypeConverter.toName(value.getStoreType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getShipmentTypeName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getShipmentTypeName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getAddressLine1() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAddressLine1());
                }
                if (value.getAddressLine2() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAddressLine2());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCity());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRegion());
                }
                if (value.getPostalCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPostalCode());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCountryCode());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(12);
                } else {
                    // Latitude and longitude are boxed Doubles and are unboxed only after the null
                    // check.
                    stmt.bindDouble(12, value.getLatitude().doubleValue());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getLongitude().doubleValue());
                }
            }
        };
        // Single shared DELETE that clear acquires and releases around each run.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM destination";
            }
        };
    }

    /**
     * No type converters need to be supplied from outside, because this class creates its own
     * StoreDataTypeConverter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Fails at once if called inside a suspending transaction, where this blocking call must
        // not run.
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken from the shared holder and returned in the outer finally, even
        // when the delete or the transaction fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // Deletes every destination row; setTransactionSuccessful is reached only if the
                // delete did not throw, and otherwise endTransaction rolls back.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void insert(List<DestinationEntity> destinations) {
        this.__db.assertNotSuspendingTransaction();
        // One transaction covers the whole list: either every entity is written or, if any bind or
        // insert throws, none are.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDestinationEntity.insert(destinations);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public DestinationEntity findByLocation(String location) {
        // Pooled query with one argument slot, handed back to the pool by release in the finally
        // block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM destination WHERE location = ?", 1);
        // A null location binds NULL, and because location = NULL is never true in SQL, the method
        // then always returns null.
        if (location == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, location);
        }
        this.__db.assertNotSuspendingTransaction();
        DestinationEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, and getColumnIndexOrThrow throws if a
            // column is missing from the result.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "store_type");
            int _cursorIndexOfShipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type_name");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
            int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
            int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // Only the first row is read: no match gives null, and several matches give whichever
            // row the query returns first.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Each nullable column is checked with isNull first, so SQL NULL comes back as
                // null instead of a default value.
                String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                String _tmp = _cursor.isNull(_cursorIndexOfStoreType) ? null : _cursor.getString(_cursorIndexOfStoreType);
                // The stored text is turned back into StoreDataType by the same converter that
                // wrote it.
                StoreDataType _tmpStoreType = this.__storeDataTypeConverter.fromName(_tmp);
                String _tmpShipmentTypeName = _cursor.isNull(_cursorIndexOfShipmentTypeName) ? null : _cursor.getString(_cursorIndexOfShipmentTypeName);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpAddressLine1 = _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1);
                String _tmpAddressLine2 = _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2);
                String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
                String _tmpRegion = _cursor.isNull(_cursorIndexOfRegion) ? null : _cursor.getString(_cursorIndexOfRegion);
                String _tmpPostalCode = _cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode);
                String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
                Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
                _result = new DestinationEntity(_tmpId, _tmpLocationId, _tmpStoreType, _tmpShipmentTypeName, _tmpName, _tmpAddressLine1, _tmpAddressLine2, _tmpCity, _tmpRegion, _tmpPostalCode, _tmpCountryCode, _tmpLatitude, _tmpLongitude);
            }
        } finally {
            // The cursor is closed before the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public List<DestinationEntity> findByShipmentTypeName(String shipmentType) {
        // As in findByLocation, a null argument matches no rows and gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM destination WHERE shipment_type_name = ?", 1);
        if (shipmentType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, shipmentType);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        List<DestinationEntity> _result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "store_type");
            int _cursorIndexOfShipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type_name");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
            int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
            int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // Sized from the cursor's row count; an empty result gives an empty list, never null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                String _tmp = _cursor.isNull(_cursorIndexOfStoreType) ? null : _cursor.getString(_cursorIndexOfStoreType);
                StoreDataType _tmpStoreType = this.__storeDataTypeConverter.fromName(_tmp);
                String _tmpShipmentTypeName = _cursor.isNull(_cursorIndexOfShipmentTypeName) ? null : _cursor.getString(_cursorIndexOfShipmentTypeName);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpAddressLine1 = _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1);
                String _tmpAddressLine2 = _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2);
                String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
                String _tmpRegion = _cursor.isNull(_cursorIndexOfRegion) ? null : _cursor.getString(_cursorIndexOfRegion);
                String _tmpPostalCode = _cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode);
                String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
                Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
                _result.add(new DestinationEntity(_tmpId, _tmpLocationId, _tmpStoreType, _tmpShipmentTypeName, _tmpName, _tmpAddressLine1, _tmpAddressLine2, _tmpCity, _tmpRegion, _tmpPostalCode, _tmpCountryCode, _tmpLatitude, _tmpLongitude));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public int getCount() {
        int _result = 0;
        // count(*) always yields exactly one row, so the starting value of 0 is only kept if
        // moveToFirst fails.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM destination", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            // Returning inside try still runs the finally, so the cursor and the query are
            // released.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
