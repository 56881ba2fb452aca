package app.shipment.dao;

import A1.j_2;
import A1.r_2;
import A1.u_2;
import A1.z_2;

import E1.l_2;

import app.shipment.converters.StoreDataTypeConverter;

import com.galneto.retail.data.shipment.db.entity.DestinationEntity;
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps the destination table to DestinationEntity. The store type is stored as a name string
 * through StoreDataTypeConverter.
 */
public final class DestinationDao_Impl implements DestinationDao {
    private final StoreDataTypeConverter __storeDataTypeConverter = new StoreDataTypeConverter();
    private final r_2 __db;
    private final j_2 __insertionAdapterOfDestinationEntity;
    private final z_2 __preparedStmtOfClear;

    public DestinationDao_Impl(r_2 database) {
        this.__db = database;
        this.__insertionAdapterOfDestinationEntity = new j_2(database) {
            @Override
            protected String e() {
                // Binding id 0 goes through nullif, so 0 is stored as NULL, while any other id is
                // written as given. A row that conflicts is replaced instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `destination` (`id`,`location`,`store_type`,`shipment_type_name`,`name`,`address_line_1`,`address_line_2`,`city`,`region`,`postal_code`,`country_code`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(l_2 stmt, Object value) {
                bind(stmt, (DestinationEntity) value);
            }

            // Parameter indexes 1 to 13 must follow the column order in the INSERT text above.
            // Null fields are bound explicitly as NULL.
            protected void bind(l_2 stmt, DestinationEntity value) {
                stmt.Q(1, value.getId());
                if (value.getLocationId() == null) {
                    stmt.w0(2);
                } else {
                    stmt.d(2, value.getLocationId());
                }
                // A null name from the converter is stored as NULL in store_type.
                String _tmp = DestinationDao_Impl.this.__storeDataTypeConverter.toName(value.getStoreType());
                if (_tmp == null) {
                    stmt.w0(3);
                } else {
                    stmt.d(3, _tmp);
                }
                if (value.getShipmentTypeName() == null) {
                    stmt.w0(4);
                } else {
                    stmt.d(4, value.getShipmentTypeName());
                }
                if (value.getName() == null) {
                    stmt.w0(5);
                } else {
                    stmt.d(5, value.getName());
                }
                if (value.getAddressLine1() == null) {
                    stmt.w0(6);
                } else {
                    stmt.d(6, value.getAddressLine1());
                }
                if (value.getAddressLine2() == null) {
                    stmt.w0(7);
                } else {
                    stmt.d(7, value.getAddressLine2());
                }
                if (value.getCity() == null) {
                    stmt.w0(8);
                } else {
                    stmt.d(8, value.getCity());
                }
                if (value.getRegion() == null) {
                    stmt.w0(9);
                } else {
                    stmt.d(9, value.getRegion());
                }
                if (value.getPostalCode() == null) {
                    stmt.w0(10);
                } else {
                    stmt.d(10, value.getPostalCode());
                }
                if (value.getCountryCode() == null) {
                    stmt.w0(11);
                } else {
                    stmt.d(11, value.getCountryCode());
                }
                if (value.getLatitude() == null) {
                    stmt.w0(12);
                } else {
                    // Coordinates are stored as REAL, and a missing value is stored as NULL rather
                    // than 0.0.
                    stmt.G(12, value.getLatitude().doubleValue());
                }
                if (value.getLongitude() == null) {
                    stmt.w0(13);
                } else {
                    stmt.G(13, value.getLongitude().doubleValue());
                }
            }
        };
        this.__preparedStmtOfClear = new z_2(database) {
            @Override
            public String e() {
                // There is no WHERE clause, so every destination row is removed.
                return "DELETE FROM destination";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        this.__db.d();
        l_2 _stmt = this.__preparedStmtOfClear.b();
        try {
            this.__db.e();
            try {
                _stmt.z();
                this.__db.G();
            } finally {
                // This runs in finally, so it is reached even when the delete throws and G() is
                // skipped.
                this.__db.j();
            }
        } finally {
            // The prepared statement is handed back through h() whether or not the delete
            // succeeded.
            this.__preparedStmtOfClear.h(_stmt);
        }
    }

    @Override
    public void insert(List<DestinationEntity> destinations) {
        this.__db.d();
        this.__db.e();
        try {
            // The whole list is written inside one e()/j() bracket. If any row throws, G() is
            // skipped and j() still runs.
            this.__insertionAdapterOfDestinationEntity.j(destinations);
            this.__db.G();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public DestinationEntity findByLocation(String location) {
        u_2 _statement = u_2.b("SELECT * FROM destination WHERE location = ?", 1);
        // A null location is bound as NULL. "= NULL" matches no row in SQL, so this lookup then
        // returns null.
        if (location == null) {
            _statement.w0(1);
        } else {
            _statement.d(1, location);
        }
        this.__db.d();
        DestinationEntity _result = null;
        Cursor _cursor = C1.b_2.c(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = C1.a_2.d(_cursor, "id");
            int _cursorIndexOfLocation = C1.a_2.d(_cursor, "location");
            int _cursorIndexOfStoreType = C1.a_2.d(_cursor, "store_type");
            int _cursorIndexOfShipmentTypeName = C1.a_2.d(_cursor, "shipment_type_name");
            int _cursorIndexOfName = C1.a_2.d(_cursor, "name");
            int _cursorIndexOfAddressLine1 = C1.a_2.d(_cursor, "address_line_1");
            int _cursorIndexOfAddressLine2 = C1.a_2.d(_cursor, "address_line_2");
            int _cursorIndexOfCity = C1.a_2.d(_cursor, "city");
            int _cursorIndexOfRegion = C1.a_2.d(_cursor, "region");
            int _cursorIndexOfPostalCode = C1.a_2.d(_cursor, "postal_code");
            int _cursorIndexOfCountryCode = C1.a_2.d(_cursor, "country_code");
            int _cursorIndexOfLatitude = C1.a_2.d(_cursor, "latitude");
            int _cursorIndexOfLongitude = C1.a_2.d(_cursor, "longitude");
            // Only the first row is read. With no rows, the result stays null.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                String _tmp = _cursor.isNull(_cursorIndexOfStoreType) ? null : _cursor.getString(_cursorIndexOfStoreType);
                // The store_type text, which may be null, is passed to the converter to rebuild
                // the enum value.
                StoreDataType _tmpStoreType = this.__storeDataTypeConverter.fromName(_tmp);
                String _tmpShipmentTypeName = _cursor.isNull(_cursorIndexOfShipmentTypeName) ? null : _cursor.getString(_cursorIndexOfShipmentTypeName);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpAddressLine1 = _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1);
                String _tmpAddressLine2 = _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2);
                String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
                String _tmpRegion = _cursor.isNull(_cursorIndexOfRegion) ? null : _cursor.getString(_cursorIndexOfRegion);
                String _tmpPostalCode = _cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode);
                String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                // Coordinates are boxed, so a NULL column becomes null instead of 0.0.
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
                Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
                _result = new DestinationEntity(_tmpId, _tmpLocationId, _tmpStoreType, _tmpShipmentTypeName, _tmpName, _tmpAddressLine1, _tmpAddressLine2, _tmpCity, _tmpRegion, _tmpPostalCode, _tmpCountryCode, _tmpLatitude, _tmpLongitude);
            }
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            _cursor.close();
            _statement.p();
        }
        return _result;
    }

    @Override
    public List<DestinationEntity> findByShipmentTypeName(String shipmentType) {
        u_2 _statement = u_2.b("SELECT * FROM destination WHERE shipment_type_name = ?", 1);
        // A null shipmentType is bound as NULL, which matches nothing, so the result is an empty
        // list.
        if (shipmentType == null) {
            _statement.w0(1);
        } else {
            _statement.d(1, shipmentType);
        }
        this.__db.d();
        Cursor _cursor = C1.b_2.c(this.__db, _statement, false, null);
        List<DestinationEntity> _result;
        try {
            int _cursorIndexOfId = C1.a_2.d(_cursor, "id");
            int _cursorIndexOfLocation = C1.a_2.d(_cursor, "location");
            int _cursorIndexOfStoreType = C1.a_2.d(_cursor, "store_type");
            int _cursorIndexOfShipmentTypeName = C1.a_2.d(_cursor, "shipment_type_name");
            int _cursorIndexOfName = C1.a_2.d(_cursor, "name");
            int _cursorIndexOfAddressLine1 = C1.a_2.d(_cursor, "address_line_1");
            int _cursorIndexOfAddressLine2 = C1.a_2.d(_cursor, "address_line_2");
            int _cursorIndexOfCity = C1.a_2.d(_cursor, "city");
            int _cursorIndexOfRegion = C1.a_2.d(_cursor, "region");
            int _cursorIndexOfPostalCode = C1.a_2.d(_cursor, "postal_code");
            int _cursorIndexOfCountryCode = C1.a_2.d(_cursor, "country_code");
            int _cursorIndexOfLatitude = C1.a_2.d(_cursor, "latitude");
            int _cursorIndexOfLongitude = C1.a_2.d(_cursor, "longitude");
            // The list is presized to the cursor's row count.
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
            _statement.p();
        }
        return _result;
    }

    @Override
    public int getCount() {
        int _result = 0;
        u_2 _statement = u_2.b("SELECT count(*) FROM destination", 0);
        this.__db.d();
        Cursor _cursor = C1.b_2.c(this.__db, _statement, false, null);
        try {
            // count(*) always yields exactly one row, so the 0 default applies only if no row is
            // present.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }
}
