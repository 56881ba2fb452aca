/*
 * Stores and reads sync timestamps in the send_shipments_sync_meta_data table through Room. Dates
 * cross the database as Long values produced by DateConverter; a null Date is written as SQL NULL
 * and read back as null. saveSyncMetaData writes a whole entity. Each setter updates one timestamp
 * column of the row whose _id is 1. getSyncMetaData maps the first row back to an entity. Every
 * write runs in its own transaction, and update statements are compiled once and reused through
 * acquire and release.
 */
package app.shipment.dao2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class SyncMetaDataDaoImpl implements SyncMetaDataDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SyncMetaDataEntity> insertAdapter;

  /**
   * A single converter instance serves the insert adapter, the three setters and the read.
   */
  private final DateConverter converter = new DateConverter();

  private final SharedSQLiteStatement updateTypesStatement;

  private final SharedSQLiteStatement updateDestinationsStatement;

  private final SharedSQLiteStatement updateParcelTemplatesStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SyncMetaDataDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SyncMetaDataEntity>(database) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means that when the new row conflicts with a unique constraint, the
        // existing row is removed and the new one written.
        return "INSERT OR REPLACE INTO `send_shipments_sync_meta_data` (`_id`,`types_updated`,`destinations_updated`,`parcel_templates_updated`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SyncMetaDataEntity entity) {
        // Placeholders are 1-based in column order: 1 is _id, 2 types_updated, 3
        // destinations_updated and 4 parcel_templates_updated. Each date slot binds NULL when the
        // converter returns null.
        statement.bindLong(1, entity.getId());
        final Long _tmp = converter.dateToTimestamp(entity.getTypesUpdated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = converter.dateToTimestamp(entity.getDestinationsUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = converter.dateToTimestamp(entity.getParcelTemplatesUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
      }
    };
    this.updateTypesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Fixed to _id = 1, so when no such row exists the update changes nothing and inserts
        // nothing. saveSyncMetaData must have written that row first for the timestamp to be kept.
        final String _query = "UPDATE send_shipments_sync_meta_data SET types_updated = ? WHERE _id = 1";
        return _query;
      }
    };
    this.updateDestinationsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE send_shipments_sync_meta_data SET destinations_updated = ? WHERE _id = 1";
        return _query;
      }
    };
    this.updateParcelTemplatesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE send_shipments_sync_meta_data SET parcel_templates_updated = ? WHERE _id = 1";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipments_sync_meta_data";
        return _query;
      }
    };
  }

  /**
   * Writes the parcel_templates_updated column of row 1.
   */
  @Override
  public void setLastPullTime(final Date parcelTemplatesUpdated) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired, bound and run, then released in the outer finally so it
    // can be reused even when the update throws. endTransaction in the inner finally rolls back
    // unless setTransactionSuccessful was reached.
    final SupportSQLiteStatement _stmt = this.updateParcelTemplatesStatement.acquire();
    final Long _tmp = converter.dateToTimestamp(parcelTemplatesUpdated);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateParcelTemplatesStatement.release(_stmt);
    }
  }

  /**
   * Writes types_updated of row 1, with the same acquire, transaction and release steps as
   * setLastPullTime.
   */
  @Override
  public void setLastPushTime(final Date typesUpdated) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateTypesStatement.acquire();
    final Long _tmp = converter.dateToTimestamp(typesUpdated);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateTypesStatement.release(_stmt);
    }
  }

  @Override
  public void saveSyncMetaData(final SyncMetaDataEntity syncMetaData) {
    this.database.assertNotSuspendingTransaction();
    // The insert and its commit happen in one transaction. An exception from insert skips
    // setTransactionSuccessful, so endTransaction rolls it back.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(syncMetaData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public SyncMetaDataEntity getSyncMetaData() {
    // There is no ORDER BY or LIMIT, so when the table holds several rows the one returned is
    // whichever the cursor yields first.
    final String _sql = "SELECT * FROM send_shipments_sync_meta_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name and throw if a column is missing, so a schema
      // change surfaces here rather than as wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTypesUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "types_updated");
      final int _cursorIndexOfDestinationsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations_updated");
      final int _cursorIndexOfParcelTemplatesUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_templates_updated");
      final SyncMetaDataEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmp;
        // isNull is checked first so a NULL column becomes a null Long and then a null Date,
        // rather than a number read from an empty cell.
        if (_cursor.isNull(_cursorIndexOfTypesUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTypesUpdated);
        }
        final Date _tmpTypesUpdated = converter.timestampToDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDestinationsUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDestinationsUpdated);
        }
        final Date _tmpDestinationsUpdated = converter.timestampToDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParcelTemplatesUpdated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfParcelTemplatesUpdated);
        }
        final Date _tmpParcelTemplatesUpdated = converter.timestampToDate(_tmp_2);
        _result = new SyncMetaDataEntity(_tmpId,_tmpTypesUpdated,_tmpDestinationsUpdated,_tmpParcelTemplatesUpdated);
      } else {
        // An empty table yields null rather than an entity with empty fields.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query object are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes destinations_updated of row 1, with the same steps as the other setters; a null date
   * stores NULL.
   */
  @Override
  public void setLastSyncTime(final Date destinationsUpdated) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateDestinationsStatement.acquire();
    final Long _tmp = converter.dateToTimestamp(destinationsUpdated);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateDestinationsStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list, so this DAO declares no type converters that must be supplied to it.
   * DateConverter is created directly in a field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
