/*
 * Persists incoming shipments in the incoming_shipment table and reads them back as ShipmentEntity
 * objects. Writes bind each field by position through small null-aware helpers. The two converter
 * fields turn dates into timestamps and the status enum into a string. query reverses this on
 * read, and date handles NULL time columns. Each insert, delete and clear runs in its own
 * transaction, and every pooled query or shared statement is released in a finally block.
 */
package com.galneto.retail.data.shipment.db.dao.incoming;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.converter.ShipmentStatusDataConverter;
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the incoming_shipment table. Reads map columns by name, writes bind by position in
 * the order of the INSERT's column list.
 */
@SuppressWarnings("unchecked")
public final class ShipmentDao_Impl extends ShipmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShipmentEntity> __insertionAdapterOfShipmentEntity;

  private final ShipmentStatusDataConverter __shipmentStatusDataConverter = new ShipmentStatusDataConverter();

  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteShipmentById;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ShipmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShipmentEntity = new EntityInsertionAdapter<ShipmentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing. The nineteen placeholders must stay in the same order as the bind calls below,
        // or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `incoming_shipment` (`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`description`,`status`,`shipment_type`,`ptcName`,`created_time`,`record_time`,`last_modified_time`,`ready_to_ship_time`,`in_transit_time`,`expected_delivery_time`,`expected_quantity`,`received_time`,`received_accuracy`,`received_quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShipmentEntity value) {
        // The shipment id is bound directly with no null check. Every other column goes through
        // the null-aware helpers.
        stmt.bindString(1, value.getShipmentId());
        bindString(stmt, 2, value.getBoxCode());
        bindString(stmt, 3, value.getExternalRef());
        bindString(stmt, 4, value.getSource());
        bindString(stmt, 5, value.getDestination());
        bindString(stmt, 6, value.getDescription());
        // The status enum is turned into a string by the converter before binding, and a null
        // string is bound as NULL.
        bindString(stmt, 7, __shipmentStatusDataConverter.convertEnumToString(value.getStatus()));
        bindString(stmt, 8, value.getShipmentType());
        bindString(stmt, 9, value.getPtcName());
        // Each date becomes the converter's long timestamp, and a null result is bound as NULL, so
        // a missing time stays NULL in its column.
        bindLong(stmt, 10, __dateConverter.dateToTimestamp(value.getCreatedTime()));
        bindLong(stmt, 11, __dateConverter.dateToTimestamp(value.getRecordTime()));
        bindLong(stmt, 12, __dateConverter.dateToTimestamp(value.getLastModifiedTime()));
        bindLong(stmt, 13, __dateConverter.dateToTimestamp(value.getReadyToShipTime()));
        bindLong(stmt, 14, __dateConverter.dateToTimestamp(value.getInTransitTime()));
        bindLong(stmt, 15, __dateConverter.dateToTimestamp(value.getExpectedDeliveryTime()));
        // Quantities widen from Integer to long for binding, and null stays NULL. Example: 12
        // binds 12L at position 16, and null binds NULL.
        bindLong(stmt, 16, value.getExpectedQuantity() == null ? null : value.getExpectedQuantity().longValue());
        bindLong(stmt, 17, __dateConverter.dateToTimestamp(value.getReceivedTime()));
        // Received accuracy is bound as a double, and query reads it back with getFloat.
        if (value.getReceivedAccuracy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getReceivedAccuracy());
        }
        bindLong(stmt, 19, value.getReceivedQuantity() == null ? null : value.getReceivedQuantity().longValue());
      }
    };
    this.__preparedStmtOfDeleteShipmentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM incoming_shipment WHERE shipment_id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM incoming_shipment";
      }
    };
  }

  /**
   * Null-aware bind: a null value becomes a NULL column, and any other value is bound as it is.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Same pattern as bindString, applied to Long values such as timestamps and widened quantities.
   */
  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  @Override
  public void insertShipment(final ShipmentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A thrown conflict or bind error skips setTransactionSuccessful, so endTransaction rolls
      // the insert back.
      __insertionAdapterOfShipmentEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ShipmentEntity> getShipments() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment", 0);
    return query(_statement);
  }

  @Override
  public ShipmentEntity getShipmentById(final String shipmentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment WHERE shipment_id = ?", 1);
    _statement.bindString(1, shipmentId);
    // Reuses the full-row mapping and keeps its first row. No matching shipment gives null.
    final List<ShipmentEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Resolves all nineteen column indexes by name before reading any row, so a renamed column
   * throws at once. Nullable columns are checked with isNull first, because getInt and getFloat
   * cannot return null. shipment_id and status are read without that check. The cursor is closed
   * and the statement released in finally.
   */
  private List<ShipmentEntity> query(final RoomSQLiteQuery _statement) {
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
      final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_quantity");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
      final int _cursorIndexOfReceivedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "received_accuracy");
      final int _cursorIndexOfReceivedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "received_quantity");
      final List<ShipmentEntity> _result = new ArrayList<ShipmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ShipmentEntity(
            _cursor.getString(_cursorIndexOfShipmentId),
            _cursor.isNull(_cursorIndexOfBoxCode) ? null : _cursor.getString(_cursorIndexOfBoxCode),
            _cursor.isNull(_cursorIndexOfExternalRef) ? null : _cursor.getString(_cursorIndexOfExternalRef),
            _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource),
            _cursor.isNull(_cursorIndexOfDestination) ? null : _cursor.getString(_cursorIndexOfDestination),
            _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
            __shipmentStatusDataConverter.restoreEnum(_cursor.getString(_cursorIndexOfStatus)),
            _cursor.isNull(_cursorIndexOfShipmentType) ? null : _cursor.getString(_cursorIndexOfShipmentType),
            _cursor.isNull(_cursorIndexOfPtcName) ? null : _cursor.getString(_cursorIndexOfPtcName),
            date(_cursor, _cursorIndexOfCreatedTime),
            date(_cursor, _cursorIndexOfRecordTime),
            date(_cursor, _cursorIndexOfLastModifiedTime),
            date(_cursor, _cursorIndexOfReadyToShipTime),
            date(_cursor, _cursorIndexOfInTransitTime),
            date(_cursor, _cursorIndexOfExpectedDeliveryTime),
            _cursor.isNull(_cursorIndexOfExpectedQuantity) ? null : _cursor.getInt(_cursorIndexOfExpectedQuantity),
            date(_cursor, _cursorIndexOfReceivedTime),
            _cursor.isNull(_cursorIndexOfReceivedAccuracy) ? null : _cursor.getFloat(_cursorIndexOfReceivedAccuracy),
            _cursor.isNull(_cursorIndexOfReceivedQuantity) ? null : _cursor.getInt(_cursorIndexOfReceivedQuantity)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Passes null for a NULL column and the stored long otherwise, so the converter alone decides
   * what a missing time becomes.
   */
  private Date date(final Cursor _cursor, final int index) {
    return __dateConverter.timestampToDate(_cursor.isNull(index) ? null : _cursor.getLong(index));
  }

  @Override
  public void deleteShipmentById(final String shipmentId) {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in finally. A
    // shipmentId with no row deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShipmentById.acquire();
    _stmt.bindString(1, shipmentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShipmentById.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Removes every row of incoming_shipment in one transaction. The statement is released in
    // finally even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM incoming_shipment", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row, and 0 is returned only if the cursor is empty.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because both converters are created directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
