/*
 * Room-style implementation of ObservationDaoBase over a RoomDatabase. The constructor builds the
 * insertion and deletion adapters and two shared statements once, and the methods reuse them on
 * every call. The type column holds a string key: KeyMapper turns an OffsiteActionType into that
 * key when binding and back when reading rows. Every method first asserts it is not inside a
 * suspending transaction, and all of them except countByType run in their own transaction. The
 * inherited deleteAllOfType calls deleteBatchOfType repeatedly, so each batch of 4000 rows commits
 * separately.
 */
package app.observation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.offsite.OffsiteActionType;

import com.galneto.retail.data.observation.db.entity.ObservationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import refill.mapping2.KeyMapper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ObservationDaoImpl extends ObservationDaoBase {
  // Single mapper shared by both adapters and findByType, so writes and reads use the same key for
  // each type.
  private final KeyMapper __refillmapperKeyMapper = new KeyMapper();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ObservationEntity> __insertionAdapterOfObservationEntity;

  private final EntityDeletionOrUpdateAdapter<ObservationEntity> __deletionAdapterOfObservationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBatchOfType;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ObservationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObservationEntity = new EntityInsertionAdapter<ObservationEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE gives the OnConflictStrategy.REPLACE behavior declared on the base
        // insert.
        return "INSERT OR REPLACE INTO `observation` (`epc`,`rssi`,`type`,`location_id`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ObservationEntity entity) {
        // Parameter indexes 1 to 5 follow the column order in the query; nullable strings go
        // through bindNull rather than bindString.
        if (entity.getEpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getEpc());
        }
        stmt.bindLong(2, entity.getRssi());
        // A null key from the mapper is stored as SQL NULL.
        final String _tmp = __refillmapperKeyMapper.toKey(entity.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (entity.getLocationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLocationId());
        }
        stmt.bindLong(5, entity.getTimestamp());
      }
    };
    this.__deletionAdapterOfObservationEntity = new EntityDeletionOrUpdateAdapter<ObservationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched only on epc and type, so the other fields of a passed entity do not
        // affect which row is deleted; a NULL epc or type key matches nothing, since "= NULL" is
        // never true in SQL.
        return "DELETE FROM `observation` WHERE `epc` = ? AND `type` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ObservationEntity entity) {
        if (entity.getEpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getEpc());
        }
        final String _tmp = __refillmapperKeyMapper.toKey(entity.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteBatchOfType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the base @Query. SQLite's DELETE only takes LIMIT when built with a special
        // option, so the batch is chosen through a rowid subquery instead.
        return "DELETE FROM observation WHERE rowid IN (SELECT rowid FROM observation WHERE type = ? LIMIT 4000 )";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM observation";
      }
    };
  }

  @Override
  public void insert(final List<ObservationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes into one transaction, so a failure on any entity rolls back the rows
    // already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ObservationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete statement once for each entity inside the single transaction.
      __deletionAdapterOfObservationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected int deleteBatchOfType(final String type) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try, so the outer finally always hands it back for
    // reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBatchOfType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed; deleteAllOfType stops once this is 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBatchOfType.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<ObservationEntity> findByType(final String type, final long limit, final long offset) {
    final String _sql = "SELECT * FROM observation WHERE type = ? LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // "LIMIT ?, ?" takes the offset first, so offset binds to index 2 and limit to 3. For example,
    // findByType(t, 100, 200) skips 200 rows and returns at most 100.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction; the cursor and statement are closed in the inner
    // finally, before the transaction ends in the outer one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of returning wrong data.
        final int _cursorIndexOfEpc = CursorUtil.getColumnIndexOrThrow(_cursor, "epc");
        final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final List<ObservationEntity> _result = new ArrayList<ObservationEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ObservationEntity _item;
          final String _tmpEpc;
          if (_cursor.isNull(_cursorIndexOfEpc)) {
            _tmpEpc = null;
          } else {
            _tmpEpc = _cursor.getString(_cursorIndexOfEpc);
          }
          final short _tmpRssi;
          // rssi is read as a short, matching the entity's constructor.
          _tmpRssi = _cursor.getShort(_cursorIndexOfRssi);
          final OffsiteActionType _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // A NULL type column reaches fromKey as null.
          _tmpType = __refillmapperKeyMapper.fromKey(_tmp);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item = new ObservationEntity(_tmpEpc,_tmpRssi,_tmpType,_tmpLocationId,_tmpTimestamp);
          _result.add(_item);
        }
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
  public int countByType(final String type) {
    final String _sql = "SELECT COUNT(*) FROM observation WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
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

  // No extra type converters are needed, because KeyMapper is created and used directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
