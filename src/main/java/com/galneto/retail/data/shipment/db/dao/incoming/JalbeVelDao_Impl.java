/*
 * Stores incoming shipment notices in a Room-managed SQLite table and reads them back as
 * JalbeVelEntity objects. Writes go through two helpers built once in the constructor: an
 * insertion adapter that binds each entity into sixteen columns, and a shared DELETE statement.
 * Both are wrapped in begin, mark-successful and end calls, so a thrown exception leaves the table
 * unchanged. The three list reads run different SQL filters and orderings, then share the same
 * cursor-to-entity mapping. Status and the five Date fields pass in both directions through the
 * two converter instances held by the DAO.
 */
package com.galneto.retail.data.shipment.db.dao.incoming;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.converter.ShipmentStatusDataConverter;
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity;
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the incoming_shipment_notice table. Every method blocks the calling thread, and
 * each checks that it is not running inside a suspending transaction. All reads map columns by
 * name, so the column lists in the SQL and in the cursor lookups must stay in step with
 * JalbeVelEntity.
 */
@SuppressWarnings("unchecked")
public final class JalbeVelDao_Impl extends JalbeVelDao {
  /**
   * Database used by every instance method. It supplies transaction control, the
   * suspending-transaction check and query execution.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused for every insert. It owns the INSERT OR REPLACE
   * statement and fills it through the bind method defined there.
   */
  private final EntityInsertionAdapter<JalbeVelEntity> __insertionAdapterOfJalbeVelEntity;

  /**
   * Converts ShipmentStatusData to the text stored in the status column and back again. The insert
   * binding and all three list reads use this same instance.
   */
  private final ShipmentStatusDataConverter __shipmentStatusDataConverter = new ShipmentStatusDataConverter();

  /**
   * Converts the five Date fields to the Long values bound into the time columns, and turns those
   * Longs back into Dates on read.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Reusable compiled DELETE used only by clear. Each use must acquire it and then release it, so
   * that the next call can reuse the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only supplies the SQL strings and the binding logic; no SQL runs during construction. The
   * converter fields are already initialised at this point because field initialisers run before
   * the constructor body.
   */
  public JalbeVelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJalbeVelEntity = new EntityInsertionAdapter<JalbeVelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row conflicting with a uniqueness constraint is deleted and this
        // row written in its place, so re-inserting a notice overwrites it instead of failing. The
        // sixteen placeholders are numbered 1 to 16 in the listed column order, which bind must
        // follow exactly.
        return "INSERT OR REPLACE INTO `incoming_shipment_notice` (`shipment_id`,`box_code`,`external_ref`,`source`,`destination`,`status`,`shipment_type`,`created_time`,`last_modified_time`,`ready_to_ship_time`,`in_transit_time`,`expected_delivery_time`,`sent_quantity`,`received_accuracy`,`received_quantity`,`expected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JalbeVelEntity value) {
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
        // The status is converted first and the null test applies to the converter's output. So
        // whatever the converter returns for a given status decides between text and NULL in
        // column 6.
        final String _tmp = __shipmentStatusDataConverter.convertEnumToString(value.getStatus());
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
        // The timestamps follow the same pattern: the converter's Long result, not the Date
        // itself, is checked for null before binding columns 8 to 12.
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
        // The quantities are bound as 64-bit integers but read back with getInt. Only values
        // inside int range therefore come back unchanged.
        if (value.getSentQuantity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSentQuantity());
        }
        // The accuracy is bound as a double and read back with getFloat. Any precision beyond
        // float is therefore not carried into the entity on read.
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
        // expected is a primitive boolean with no null case. It is always stored as 1 or 0, the
        // same encoding getNoticesByExpected binds for its filter.
        final int _tmp_6 = value.isExpected() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM incoming_shipment_notice";
        return _query;
      }
    };
  }

  @Override
  public void insertNotice(final JalbeVelEntity jalbeVel) {
    // Even a single insert gets its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJalbeVelEntity.insert(jalbeVel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotices(final List<JalbeVelEntity> shipmentNotices) {
    // The whole list is inserted inside one transaction, so a failure on any entity discards the
    // entities written before it as well. An empty list inserts nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities are written in list order. Two entities that collide on a uniqueness constraint
      // leave only the later one, because of OR REPLACE.
      __insertionAdapterOfJalbeVelEntity.insert(shipmentNotices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back in the finally
    // block after endTransaction. It is therefore returned whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which clear discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    // COUNT(*) without a filter yields exactly one row, so moveToFirst normally succeeds; the 0
    // branch covers a cursor with no rows. Example: three stored notices give one row whose first
    // column holds 3.
    final String _sql = "SELECT COUNT(*) FROM incoming_shipment_notice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory first, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released both on a normal return and on an
      // exception. After release the RoomSQLiteQuery goes back to Room's pool and must not be used
      // again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JalbeVelEntity> getNoticesByIdList(final List<String> shipmentId) {
    // The SQL is rebuilt on every call because the number of placeholders equals the list size.
    // Example: three ids give IN (?,?,?), bound at indices 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // IN matches each stored row at most once, so duplicate ids in the argument do not duplicate
    // rows in the result. There is no ORDER BY, so the returned order is not tied to the order of
    // the ids.
    _stringBuilder.append("SELECT * FROM incoming_shipment_notice WHERE shipment_id IN (");
    final int _inputSize = shipmentId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is exactly the list size. An empty list appends no placeholders and binds
    // nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The index advances for null items as well, which keeps each id aligned with its own
    // placeholder.
    for (String _item : shipmentId) {
      // A null id binds SQL NULL. NULL never compares equal inside IN, so that slot matches no
      // row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this query and the full row mapping run inside a transaction. The
    // cursor and statement are released in the inner finally, before endTransaction runs in the
    // outer one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop, so each row then reads by
        // index. getColumnIndexOrThrow throws if a named column is missing from the result.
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
        final int _cursorIndexOfExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "expected");
        // The cursor's row count presizes the list. With no matching rows the loop never runs and
        // an empty list, not null, is returned.
        final List<JalbeVelEntity> _result = new ArrayList<JalbeVelEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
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
          // restoreEnum is called even when the column is NULL. The converter therefore decides
          // what status a NULL column becomes.
          _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp);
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
          // Each time column is read as a Long, with NULL kept as null, before the converter turns
          // it into a Date.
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
            // The accuracy is read with getFloat although it was bound with bindDouble.
            _tmpReceivedAccuracy = _cursor.getFloat(_cursorIndexOfReceivedAccuracy);
          }
          final Integer _tmpReceivedQuantity;
          if (_cursor.isNull(_cursorIndexOfReceivedQuantity)) {
            _tmpReceivedQuantity = null;
          } else {
            _tmpReceivedQuantity = _cursor.getInt(_cursorIndexOfReceivedQuantity);
          }
          final boolean _tmpExpected;
          final int _tmp_6;
          // expected is read without a null check. Any non-zero stored integer becomes true, so a
          // stored 2 reads as true.
          _tmp_6 = _cursor.getInt(_cursorIndexOfExpected);
          _tmpExpected = _tmp_6 != 0;
          // Arguments follow the entity constructor's parameter order. The sixteenth is passed
          // null because no column is read for it, so that field is never restored from the table.
          _item_1 = new JalbeVelEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpStatus,_tmpShipmentType,_tmpCreatedTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpSentQuantity,_tmpReceivedAccuracy,_tmpReceivedQuantity,null,_tmpExpected);
          _result.add(_item_1);
        }
        // Success is marked only after every row has been mapped. An exception during mapping
        // skips this call and ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<JalbeVelEntity> getNotices() {
    // ORDER BY created_time sorts rows by the stored Long in ascending order. SQLite places NULL
    // before any value, so notices with no created time come first. Rows with equal times have no
    // fixed order among themselves.
    final String _sql = "SELECT * FROM incoming_shipment_notice ORDER BY created_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getNoticesByIdList, this read runs without an explicit transaction.
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "expected");
      // The row mapping below matches the other two reads field for field. A change to the
      // entity's columns has to be made in all three places and in bind.
      final List<JalbeVelEntity> _result = new ArrayList<JalbeVelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final boolean _tmpExpected;
        final int _tmp_6;
        // As in the other reads, any non-zero value stored in expected becomes true.
        _tmp_6 = _cursor.getInt(_cursorIndexOfExpected);
        _tmpExpected = _tmp_6 != 0;
        // The sixteenth argument is null here as well, so a notice read through this method never
        // carries that field.
        _item = new JalbeVelEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpStatus,_tmpShipmentType,_tmpCreatedTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpSentQuantity,_tmpReceivedAccuracy,_tmpReceivedQuantity,null,_tmpExpected);
        _result.add(_item);
      }
      // An empty table returns an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JalbeVelEntity> getNoticesByExpected(final boolean expected) {
    // There is no ORDER BY here, so callers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM incoming_shipment_notice WHERE expected = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0. A row whose expected column held another non-zero value would
    // read back as true from the other queries but would not match this filter.
    final int _tmp = expected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "expected");
      // The same presizing and empty-result behaviour applies as in the other reads.
      final List<JalbeVelEntity> _result = new ArrayList<JalbeVelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpStatus = __shipmentStatusDataConverter.restoreEnum(_tmp_1);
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
        final boolean _tmpExpected;
        final int _tmp_7;
        // This is the same non-zero test as the other reads; the temporary numbering differs only
        // because _tmp holds the bound flag.
        _tmp_7 = _cursor.getInt(_cursorIndexOfExpected);
        _tmpExpected = _tmp_7 != 0;
        _item = new JalbeVelEntity(_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpSource,_tmpDestination,_tmpStatus,_tmpShipmentType,_tmpCreatedTime,_tmpLastModifiedTime,_tmpReadyToShipTime,_tmpInTransitTime,_tmpExpectedDeliveryTime,_tmpSentQuantity,_tmpReceivedAccuracy,_tmpReceivedQuantity,null,_tmpExpected);
        _result.add(_item);
      }
      // When nothing matches, an empty list is returned, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because both converters this DAO uses are created directly as fields. No
   * converter instance has to be supplied to the database from outside for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
