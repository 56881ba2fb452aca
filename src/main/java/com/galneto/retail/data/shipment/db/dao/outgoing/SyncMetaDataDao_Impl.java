/*
 * Reads and writes the shipment sync timestamps through Room. The insertion adapter and the four
 * shared statements are built once in the constructor and reused for every call. Each write runs
 * in its own transaction and binds each Date as the Long that DateConverter gives, or as SQL NULL.
 * The three update methods only touch the row with _id 1, so they change nothing until
 * insertSyncMetaData has stored such a row. After deleteSyncMetaData empties the table,
 * getSyncMetaData returns null.
 */
package com.galneto.retail.data.shipment.db.dao.outgoing;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the send_shipments_sync_meta_data table, a single row with _id 1 holding when
 * types, destinations and parcel templates were last synced.
 */
@SuppressWarnings("unchecked")
public final class SyncMetaDataDao_Impl implements SyncMetaDataDao {
  /**
   * The one database behind every statement here. Each method checks that it is not called from
   * inside a suspending transaction before it touches the database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncMetaDataEntity> __insertionAdapterOfSyncMetaDataEntity;

  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncMetaData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTypesLastUpdated;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDestinationsLastUpdated;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLanvaRiaLastUpdated;

  public SyncMetaDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an entity whose _id already exists replaces the whole row. All three
    // dates are overwritten, and a null date overwrites a stored one with NULL.
    this.__insertionAdapterOfSyncMetaDataEntity = new EntityInsertionAdapter<SyncMetaDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `send_shipments_sync_meta_data` (`_id`,`types_updated`,`destinations_updated`,`parcel_templates_updated`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncMetaDataEntity value) {
        // Values are bound in placeholder order: 1 is _id, and 2 to 4 are the three dates,
        // matching the column list above.
        stmt.bindLong(1, value.getId());
        bindDate(stmt, 2, value.getTypesUpdated());
        bindDate(stmt, 3, value.getDestinationsUpdated());
        bindDate(stmt, 4, value.getParcelTemplatesUpdated());
      }
    };
    // There is no WHERE clause, so this removes every row and not just _id 1.
    this.__preparedStmtOfDeleteSyncMetaData = statement(__db, "DELETE FROM send_shipments_sync_meta_data");
    // If no row has _id 1, nothing matches, and the update changes nothing without raising an
    // error.
    this.__preparedStmtOfUpdateTypesLastUpdated = statement(__db, "UPDATE send_shipments_sync_meta_data SET types_updated = ? WHERE _id = 1");
    this.__preparedStmtOfUpdateDestinationsLastUpdated = statement(__db, "UPDATE send_shipments_sync_meta_data SET destinations_updated = ? WHERE _id = 1");
    this.__preparedStmtOfUpdateLanvaRiaLastUpdated = statement(__db, "UPDATE send_shipments_sync_meta_data SET parcel_templates_updated = ? WHERE _id = 1");
  }

  /**
   * A SharedSQLiteStatement compiles sql once, then hands the same statement out through acquire
   * and takes it back through release.
   */
  private static SharedSQLiteStatement statement(RoomDatabase __db, final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /**
   * bindLong takes only a primitive long. A null date, or one the converter maps to null, is
   * therefore bound as SQL NULL instead.
   */
  private void bindDate(SupportSQLiteStatement stmt, int index, Date date) {
    final Long _tmp = __dateConverter.dateToTimestamp(date);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  @Override
  public void insertSyncMetaData(final SyncMetaDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfSyncMetaDataEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSyncMetaData() {
    // The DELETE has no placeholder, so bindsDate is false and the null date is never bound.
    execute(__preparedStmtOfDeleteSyncMetaData, null, false);
  }

  @Override
  public SyncMetaDataEntity getSyncMetaData() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM send_shipments_sync_meta_data", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTypesUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "types_updated");
      final int _cursorIndexOfDestinationsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations_updated");
      final int _cursorIndexOfParcelTemplatesUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_templates_updated");
      // An empty table gives null. If the table holds several rows, only the first one is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new SyncMetaDataEntity(
          _cursor.getLong(_cursorIndexOfId),
          date(_cursor, _cursorIndexOfTypesUpdated),
          date(_cursor, _cursorIndexOfDestinationsUpdated),
          date(_cursor, _cursorIndexOfParcelTemplatesUpdated));
    } finally {
      // Closing the cursor and releasing the query in finally covers both the null path and the
      // row path.
      _cursor.close();
      _statement.release();
    }
  }

  private Date date(final Cursor _cursor, final int index) {
    // A NULL column reaches the converter as null, so a date that was never set comes back as
    // whatever the converter maps null to.
    return __dateConverter.timestampToDate(_cursor.isNull(index) ? null : _cursor.getLong(index));
  }

  @Override
  public void updateTypesLastUpdated(final Date date) {
    execute(__preparedStmtOfUpdateTypesLastUpdated, date, true);
  }

  @Override
  public void updateDestinationsLastUpdated(final Date date) {
    execute(__preparedStmtOfUpdateDestinationsLastUpdated, date, true);
  }

  @Override
  public void updateLanvaRiaLastUpdated(final Date date) {
    execute(__preparedStmtOfUpdateLanvaRiaLastUpdated, date, true);
  }

  /**
   * The statement is bound before the transaction begins and released only after it ends, so it
   * returns to the shared pool even when the update throws. With bindsDate true, date fills
   * placeholder 1; a null date is bound as NULL.
   */
  private void execute(final SharedSQLiteStatement statement, final Date date, final boolean bindsDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    if (bindsDate) {
      bindDate(_stmt, 1, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
