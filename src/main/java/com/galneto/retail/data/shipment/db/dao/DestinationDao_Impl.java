/*
 * Reads and writes DestinationEntity rows in the destination table. Inserts go through one
 * EntityInsertionAdapter that binds all thirteen columns, turns the store type enum into text with
 * StoreTypeConverter, and writes NULL for absent optional fields. The delete reuses one shared
 * statement. Every row-returning query hands its RoomSQLiteQuery to the private query helper,
 * which maps each cursor row back into an entity. Every method first asserts it is not inside a
 * suspending transaction, then runs on the calling thread.
 */
package com.galneto.retail.data.shipment.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.shipment.db.converter.StoreTypeConverter;
import com.galneto.retail.data.shipment.db.entity.DestinationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the destination table. The entity's locationId is stored in the location column.
 */
@SuppressWarnings("unchecked")
public final class DestinationDao_Impl implements DestinationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DestinationEntity> __insertionAdapterOfDestinationEntity;

  /**
   * Used in both directions: convertEnumToString when binding an insert and restoreEnum when
   * reading rows.
   */
  private final StoreTypeConverter __storeTypeConverter = new StoreTypeConverter();

  /**
   * Acquired and released around each delete so that the compiled DELETE is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDestinationItems;

  public DestinationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDestinationEntity = new EntityInsertionAdapter<DestinationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 is not stored under
        // 0. Any other id, say 7, is written as 7, and OR REPLACE replaces a row that conflicts
        // with it.
        return "INSERT OR REPLACE INTO `destination` (`id`,`location`,`store_type`,`shipment_type_name`,`name`,`address_line_1`,`address_line_2`,`city`,`region`,`postal_code`,`country_code`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DestinationEntity value) {
        // Parameters 1-3 are bound directly with no null check, so the entity must supply
        // locationId and a convertible store type; parameters 4-13 go through the null-aware
        // helpers below.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getLocationId());
        stmt.bindString(3, __storeTypeConverter.convertEnumToString(value.getStoreType()));
        bindString(stmt, 4, value.getShipmentTypeName());
        bindString(stmt, 5, value.getName());
        bindString(stmt, 6, value.getAddressLine1());
        bindString(stmt, 7, value.getAddressLine2());
        bindString(stmt, 8, value.getCity());
        bindString(stmt, 9, value.getRegion());
        bindString(stmt, 10, value.getPostalCode());
        bindString(stmt, 11, value.getCountryCode());
        bindDouble(stmt, 12, value.getLatitude());
        bindDouble(stmt, 13, value.getLongitude());
      }
    };
    this.__preparedStmtOfDeleteDestinationItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM destination";
      }
    };
  }

  /**
   * Binds SQL NULL for a null string, otherwise the text.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Takes a boxed Double so that an absent coordinate is bound as NULL; the value is unboxed only
   * when not null.
   */
  private static void bindDouble(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  @Override
  public void insertDestinationItems(final List<DestinationEntity> entity) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any row throws, endTransaction runs without
    // success, and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDestinationEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DestinationEntity> getDestinationItems() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM destination", 0));
  }

  @Override
  public int getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM destination", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) yields one row; the 0 fallback only covers a cursor with no first row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDestinationItems() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDestinationItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDestinationItems.release(_stmt);
    }
  }

  @Override
  public DestinationEntity getDestinationItemById(final String destinationId) {
    // Matches destinationId against the location column, not id. If two rows hold location "L1",
    // only the first row the cursor gives is returned; no match returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM destination WHERE location = ?", 1);
    _statement.bindString(1, destinationId);
    final List<DestinationEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<DestinationEntity> getDestinationItemsByShipmentType(final String shipmentTypeName) {
    // Exact text match; rows whose shipment_type_name is NULL never match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM destination WHERE shipment_type_name = ?", 1);
    _statement.bindString(1, shipmentTypeName);
    return query(_statement);
  }

  private List<DestinationEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name and throw if a column is absent; each row then
      // becomes one entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "store_type");
      final int _cursorIndexOfShipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_type_name");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<DestinationEntity> _result = new ArrayList<DestinationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable text columns go through string(), and the coordinates are checked with isNull,
        // so NULL stays null; location and store type are read directly.
        _result.add(new DestinationEntity(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfLocationId),
            __storeTypeConverter.restoreEnum(_cursor.getString(_cursorIndexOfStoreType)),
            string(_cursor, _cursorIndexOfShipmentTypeName),
            string(_cursor, _cursorIndexOfName),
            string(_cursor, _cursorIndexOfAddressLine1),
            string(_cursor, _cursorIndexOfAddressLine2),
            string(_cursor, _cursorIndexOfCity),
            string(_cursor, _cursorIndexOfRegion),
            string(_cursor, _cursorIndexOfPostalCode),
            string(_cursor, _cursorIndexOfCountryCode),
            _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude),
            _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude)));
      }
      return _result;
    } finally {
      // Runs on every path, including a failed mapping, so the cursor and the pooled statement are
      // always freed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null for a NULL column instead of reading it as a string.
   */
  private static String string(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  /**
   * No converters need to be supplied from outside; StoreTypeConverter is created by this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
