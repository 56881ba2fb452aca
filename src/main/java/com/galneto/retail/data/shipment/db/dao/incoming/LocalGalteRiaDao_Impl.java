/*
 * Stores locally received shipment records and the sgtins linked to them through galteRiaId, and
 * reads them back. One of the reads is a LiveData that re-runs its query whenever the shipments
 * table changes. Inserts go through two insertion adapters. Clearing, time-based pruning and
 * status updates use shared prepared statements, and all three run through the execute helper
 * inside a transaction. Every read of full shipment rows uses read, which turns the stored JSON,
 * timestamp, status and use case back into a LocalGalteRiaEntity. The converter fields are created
 * once and used by both the binders and read.
 */
package com.galneto.retail.data.shipment.db.dao.incoming;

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
import com.galneto.retail.data.db.converter.StatusDataTypeConverter;
import com.galneto.retail.data.db.converter.StringListConverter;
import com.galneto.retail.data.db.converter.TypedStringConverter;
import com.galneto.retail.data.db.model.StatusDataType;
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the locally received shipments and their sgtins. Shipment ids are stored as a JSON
 * list, the status by its label and the use case by its name.
 */
@SuppressWarnings("unchecked")
public final class LocalGalteRiaDao_Impl extends LocalGalteRiaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalGalteRiaEntity> __insertionAdapterOfLocalGalteRiaEntity;

  private final EntityInsertionAdapter<LocalGalteRiaSgtinEntity> __insertionAdapterOfLocalGalteRiaSgtinEntity;

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final DateConverter __dateConverter = new DateConverter();

  private final TypedStringConverter __typedStringConverter = new TypedStringConverter();

  private final StatusDataTypeConverter __statusDataTypeConverter = new StatusDataTypeConverter();

  /**
   * Shared statements are compiled once and handed out by acquire. Each must be given back with
   * release after use, which execute does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public LocalGalteRiaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalGalteRiaEntity = new EntityInsertionAdapter<LocalGalteRiaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting insert throw instead of replacing a row. nullif sends an id
        // of 0 as NULL, so the record is written without a key value of its own.
        return "INSERT OR ABORT INTO `incoming_shipment_local_received_shipments` (`id`,`shipmentIds`,`locationId`,`receivedTime`,`sgtinCount`,`status`,`useCase`,`log`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalGalteRiaEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, __stringListConverter.toJson(value.getShipmentIds()));
        stmt.bindString(3, value.getLocationId());
        // receivedTime is stored as the converter's long timestamp, and deleteOlderThan compares
        // this column against a long of the same form.
        stmt.bindLong(4, __dateConverter.dateToTimestamp(value.getReceivedTime()));
        stmt.bindLong(5, value.getSgtinCount());
        stmt.bindString(6, __typedStringConverter.toStringValue(value.getStatus()));
        stmt.bindString(7, value.getUseCase().name());
        // A null log message is stored as NULL. read checks isNull and gives null back, so the
        // value survives the round trip.
        if (value.getLogMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogMessage());
        }
      }
    };
    this.__insertionAdapterOfLocalGalteRiaSgtinEntity = new EntityInsertionAdapter<LocalGalteRiaSgtinEntity>(__db) {
      @Override
      public String createQuery() {
        // Each sgtin row holds the id of its shipment record in galteRiaId, and getSgtins selects
        // on that column.
        return "INSERT OR ABORT INTO `incoming_shipment_local_received_shipment_sgtin` (`id`,`galteRiaId`,`sgtin`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalGalteRiaSgtinEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGalteRiaId());
        stmt.bindString(3, value.getSgtin());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM incoming_shipment_local_received_shipments";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM incoming_shipment_local_received_shipments WHERE receivedTime <= ? AND status NOT IN ( ?, ? )";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE incoming_shipment_local_received_shipments SET status = ?, log = ? WHERE id = ?";
      }
    };
  }

  @Override
  protected long insertShipmentEntity(final LocalGalteRiaEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the new record, and the insert only counts once
      // setTransactionSuccessful has run. An abort conflict throws before that point and the
      // transaction rolls back.
      final long _result = __insertionAdapterOfLocalGalteRiaEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertSgtinEntities(final List<LocalGalteRiaSgtinEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All sgtins in the list go in one transaction, so a single conflicting row rolls back the
      // whole list.
      __insertionAdapterOfLocalGalteRiaSgtinEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LocalGalteRiaEntity>> getLiveShipmentsList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment_local_received_shipments", 0);
    // The statement lives as long as the LiveData. Each change to the table re-runs call, which
    // reads with release false so the same bound statement can be queried again. The statement
    // goes back to the pool only in finalize, when the callable is collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"incoming_shipment_local_received_shipments"}, false, new Callable<List<LocalGalteRiaEntity>>() {
      @Override
      public List<LocalGalteRiaEntity> call() {
        return read(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LocalGalteRiaEntity get(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment_local_received_shipments WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final List<LocalGalteRiaEntity> _result = read(_statement, true);
    // An id with no matching row gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<LocalGalteRiaEntity> getShipmentsWithErrorStatus(final String status) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment_local_received_shipments WHERE status = ?", 1);
    // The status string is compared exactly as given against the stored column value.
    _statement.bindString(1, status);
    __db.assertNotSuspendingTransaction();
    return read(_statement, true);
  }

  /**
   * Column indexes are looked up by name once, then every row is decoded through the converters in
   * the order the cursor returns them. The cursor is always closed. The statement is released only
   * when release is true, which lets the LiveData path keep reusing it.
   */
  private List<LocalGalteRiaEntity> read(final RoomSQLiteQuery _statement, final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShipmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentIds");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfSgtinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtinCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUseCase = CursorUtil.getColumnIndexOrThrow(_cursor, "useCase");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final List<LocalGalteRiaEntity> _result = new ArrayList<LocalGalteRiaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LocalGalteRiaEntity(
            _cursor.getLong(_cursorIndexOfId),
            __stringListConverter.fromJson(_cursor.getString(_cursorIndexOfShipmentIds)),
            _cursor.getString(_cursorIndexOfLocationId),
            __dateConverter.timestampToDate(_cursor.getLong(_cursorIndexOfReceivedTime)),
            _cursor.getInt(_cursorIndexOfSgtinCount),
            __typedStringConverter.fromStringValue(_cursor.getString(_cursorIndexOfStatus)),
            UseCase.Companion.fromName(_cursor.getString(_cursorIndexOfUseCase)),
            _cursor.isNull(_cursorIndexOfLogMessage) ? null : _cursor.getString(_cursorIndexOfLogMessage)));
      }
      return _result;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  @Override
  public List<String> getSgtins(final long galteRiaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sgtin FROM incoming_shipment_local_received_shipment_sgtin WHERE galteRiaId = ?", 1);
    _statement.bindLong(1, galteRiaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the sgtin column is selected, so it is read at index 0. An unknown galteRiaId gives
      // an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    execute(__preparedStmtOfClear, _stmt);
  }

  /**
   * Removes records received at or before timestamp unless their status is one of the two given.
   * Example with timestamp 1000: a record received at 1000 whose status is neither is deleted, one
   * received at 1001 is kept, and one received at 500 with the error status is kept.
   */
  @Override
  public void deleteOlderThan(final long timestamp, final StatusDataType error, final StatusDataType unsent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    _stmt.bindLong(1, timestamp);
    _stmt.bindString(2, __statusDataTypeConverter.convertEnumToString(error));
    _stmt.bindString(3, __statusDataTypeConverter.convertEnumToString(unsent));
    execute(__preparedStmtOfDeleteOlderThan, _stmt);
  }

  @Override
  public void updateStatus(final StatusDataType status, final long id, final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // The status is turned into a string by StatusDataTypeConverter. A null message sets the log
    // column to NULL, and an id with no row changes nothing.
    _stmt.bindString(1, __statusDataTypeConverter.convertEnumToString(status));
    if (message == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, message);
    }
    _stmt.bindLong(3, id);
    execute(__preparedStmtOfUpdateStatus, _stmt);
  }

  /**
   * Runs one update or delete in its own transaction. On an exception endTransaction rolls back.
   * The shared statement is released in finally either way, so it can be acquired again.
   */
  private void execute(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    return count("SELECT COUNT(*) FROM incoming_shipment_local_received_shipments");
  }

  @Override
  public int getSgtinCount() {
    return count("SELECT COUNT(*) FROM incoming_shipment_local_received_shipment_sgtin");
  }

  /**
   * Both counts share this helper. COUNT(*) returns one row, so the 0 fallback only covers a
   * cursor that has no rows.
   */
  private int count(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every converter used here is created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
