/*
 * Implements ExpectedStockDao on a Room database for three tables: stock headers in
 * expected_stock_list, their GTIN quantities in expected_stock_gtin_quantity, and sync metadata in
 * expected_stock_sync_meta_data. Writes go through insertion adapters that bind entity fields to
 * INSERT OR REPLACE statements, or through shared DELETE and UPDATE statements that are acquired,
 * run inside a transaction and then released. Reads that return ExpectedStockListEntity scan the
 * header rows twice inside one transaction. The first pass gathers header ids, a helper loads the
 * matching quantity rows into a list per id, and the second pass builds the entities. Writes and
 * reads use the same date and grouping converter instances, so stored values round-trip through
 * the same conversions.
 */
package com.galneto.retail.data.expectedstock.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.expectedstock.db.converter.ExpectedStockGroupingByTypeConverter;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockListEntity;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity;
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity;
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpectedStockDao_Impl implements ExpectedStockDao {
  // Database that every statement, cursor and transaction below runs against; the constructor
  // binds the adapters and shared statements to it.
  private final RoomDatabase __db;

  // Binds the six fields of an ExpectedStockEntity, in column order, into the header insert.
  private final EntityInsertionAdapter __insertionAdapterOfExpectedStockEntity;

  // Inserts quantity rows; the entity's parent id goes into the `_id` column, which is the key the
  // relation helper later matches against header ids.
  private final EntityInsertionAdapter __insertionAdapterOfGtinQuantityEntity;

  // Inserts the sync metadata row, storing the flag as 1 or 0 and the date as a nullable
  // timestamp.
  private final EntityInsertionAdapter __insertionAdapterOfExpectedStockSyncMetaDataEntity;

  // Each shared statement is acquired by a write method, run inside a transaction and released in
  // finally, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStock;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncMetaData;

  // Both UPDATE statements have no WHERE clause, so they change every metadata row and change
  // nothing while the table is empty.
  private final SharedSQLiteStatement __preparedStmtOfSetLastSyncFailed;

  private final SharedSQLiteStatement __preparedStmtOfSetRetrievedOn;

  // Maps ExpectedStockGroupingByDataType to and from the text stored in the groupingBy column.
  private final ExpectedStockGroupingByTypeConverter __expectedStockGroupingByTypeConverter = new ExpectedStockGroupingByTypeConverter();

  // Turns a Date into a nullable Long timestamp and back; used for time, retrieved_on and the
  // setRetrievedOn argument.
  private final DateConverter __dateConverter = new DateConverter();

  // Builds the three insertion adapters and four shared statements against the given database;
  // each later write uses these instead of building its own SQL.
  public ExpectedStockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpectedStockEntity = new EntityInsertionAdapter<ExpectedStockEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a header without an id is not stored with id
        // 0; OR REPLACE means a conflicting row is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `expected_stock_list` (`groupingBy`,`location_id`,`totalQuantity`,`gtinCount`,`time`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpectedStockEntity value) {
        // The grouping is stored as the converter's string, and a null string becomes SQL NULL.
        final String _tmp;
        _tmp = __expectedStockGroupingByTypeConverter.convertEnumToString(value.getGroupingBy());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        // Quantities are bound as longs, so the int values widen without loss.
        stmt.bindLong(3, value.getTotalQuantity());
        stmt.bindLong(4, value.getGtinCount());
        // A null time maps to a null timestamp and is stored as NULL; reads turn NULL back into a
        // Date through timestampToDate.
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Bound last to fill the sixth placeholder, the one wrapped in nullif.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__insertionAdapterOfGtinQuantityEntity = new EntityInsertionAdapter<GtinQuantityEntity>(__db) {
      @Override
      public String createQuery() {
        // `_id` here receives the parent header id (see bind below), not an id of the quantity row
        // itself.
        return "INSERT OR REPLACE INTO `expected_stock_gtin_quantity` (`gtin`,`quantity`,`_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GtinQuantityEntity value) {
        if (value.getGtin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGtin());
        }
        stmt.bindLong(2, value.getQuantity());
        // The parent id fills the third placeholder, the `_id` column.
        stmt.bindLong(3, value.getParentId());
      }
    };
    this.__insertionAdapterOfExpectedStockSyncMetaDataEntity = new EntityInsertionAdapter<ExpectedStockSyncMetaDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `expected_stock_sync_meta_data` (`retrieved_on`,`is_last_sync_failed`,`_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpectedStockSyncMetaDataEntity value) {
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getRetrievedOn());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0; reads treat any non-zero value as true.
        _tmp_1 = value.isLastSyncFailed() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every header row; this statement touches no other table.
        final String _query = "DELETE FROM expected_stock_list";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncMetaData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every metadata row; after this the two UPDATE methods change nothing until a row
        // is inserted again.
        final String _query = "DELETE FROM expected_stock_sync_meta_data";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastSyncFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expected_stock_sync_meta_data SET is_last_sync_failed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRetrievedOn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expected_stock_sync_meta_data SET retrieved_on = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertExpectedStockList(ExpectedStockEntity expectedStockEntity) {
    // Each insert runs in its own transaction, so the row is committed only when insert returns
    // normally; if it throws, endTransaction in finally rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpectedStockEntity.insert(expectedStockEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExpectedStockItemsList(List<GtinQuantityEntity> gtinQuantityEntity) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so if any insert throws, none of the list is
    // kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGtinQuantityEntity.insert(gtinQuantityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExpectedStockMetaData(
      ExpectedStockSyncMetaDataEntity expectedStockMetaDataEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting metadata row is replaced rather than duplicated; metadata reads only ever
      // map the first row.
      __insertionAdapterOfExpectedStockSyncMetaDataEntity.insert(expectedStockMetaDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpectedStock() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released after it ends, so the shared statement is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStock.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStock.release(_stmt);
    }
  }

  @Override
  public void deleteExpectedStockSyncMetaData() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, run and release order as deleteExpectedStock, applied to the metadata table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncMetaData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncMetaData.release(_stmt);
    }
  }

  @Override
  public void setIsLastSyncFailed(boolean isLastSyncFailed) {
    __db.assertNotSuspendingTransaction();
    // Updates every metadata row; with an empty table this changes nothing without any error, so a
    // row must be inserted first.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastSyncFailed.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Bound before the transaction opens; true binds 1 and false binds 0.
    _tmp = isLastSyncFailed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastSyncFailed.release(_stmt);
    }
  }

  @Override
  public void setRetrievedOn(Date retrievedOn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRetrievedOn.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // A null date binds NULL, which clears retrieved_on on every metadata row.
    _tmp = __dateConverter.dateToTimestamp(retrievedOn);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetRetrievedOn.release(_stmt);
    }
  }

  @Override
  public int getNumberOfEntities() {
    // COUNT(*) yields one row, so the 0 fallback only covers a cursor that returns no row at all.
    final String _sql = "SELECT COUNT(*) FROM expected_stock_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<ExpectedStockListEntity> getExpectedStock() {
    final String _sql = "SELECT * FROM expected_stock_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The header query and the quantity query share one transaction, so both read the same state
    // of the tables.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfGroupingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "groupingBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
        final int _cursorIndexOfTotalQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuantity");
        final int _cursorIndexOfGtinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gtinCount");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        // Maps each header id to the list its quantities will be added to; repeated ids share one
        // list.
        final LongSparseArray<ArrayList<GtinQuantityEntity>> _collectionGtinQuantities = new LongSparseArray<ArrayList<GtinQuantityEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<GtinQuantityEntity> _tmpGtinQuantitiesCollection = _collectionGtinQuantities.get(_tmpKey);
          if (_tmpGtinQuantitiesCollection == null) {
            _tmpGtinQuantitiesCollection = new ArrayList<GtinQuantityEntity>();
            _collectionGtinQuantities.put(_tmpKey, _tmpGtinQuantitiesCollection);
          }
        }
        // Rewinds to before the first row so the second loop starts at row 0 again; without this
        // the cursor would stay past the end and the second loop would see no rows.
        _cursor.moveToPosition(-1);
        // Fills the lists in place; ids with no quantity rows keep their empty list.
        __fetchRelationshipgtinQuantityAscomGalnetoRetailDataExpectedstockDbEntityGtinQuantityEntity(_collectionGtinQuantities);
        // Sized to the number of header rows, one result per row.
        final List<ExpectedStockListEntity> _result = new ArrayList<ExpectedStockListEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExpectedStockListEntity _item;
          final ExpectedStockEntity _tmpExpectedStockEntity;
          final ExpectedStockGroupingByDataType _tmpGroupingBy;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfGroupingBy)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfGroupingBy);
          }
          _tmpGroupingBy = __expectedStockGroupingByTypeConverter.restoreEnum(_tmp);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          final int _tmpTotalQuantity;
          _tmpTotalQuantity = _cursor.getInt(_cursorIndexOfTotalQuantity);
          final int _tmpGtinCount;
          _tmpGtinCount = _cursor.getInt(_cursorIndexOfGtinCount);
          final Date _tmpTime;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
          }
          _tmpTime = __dateConverter.timestampToDate(_tmp_1);
          _tmpExpectedStockEntity = new ExpectedStockEntity(_tmpGroupingBy,_tmpLocationId,_tmpTotalQuantity,_tmpGtinCount,_tmpTime);
          // The id is set after construction because the constructor takes only the five data
          // columns.
          _tmpExpectedStockEntity.setId(_cursor.getLong(_cursorIndexOfId));
          ArrayList<GtinQuantityEntity> _tmpGtinQuantitiesCollection_1 = _collectionGtinQuantities.get(_cursor.getLong(_cursorIndexOfId));
          // Fallback only; the first pass put every id in the map, so this lookup normally finds a
          // list.
          if (_tmpGtinQuantitiesCollection_1 == null) {
            _tmpGtinQuantitiesCollection_1 = new ArrayList<GtinQuantityEntity>();
          }
          _item = new ExpectedStockListEntity(_tmpExpectedStockEntity,_tmpGtinQuantitiesCollection_1);
          _result.add(_item);
        }
        // Marking success before returning commits the read transaction; an exception skips this
        // and endTransaction rolls back.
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
  public ExpectedStockListEntity getExpectedStockByLocation(String orderId) {
    // orderId is matched against location_id. A null argument binds NULL, and `location_id = NULL`
    // matches no row in SQL, so the method then returns null.
    final String _sql = "SELECT * FROM expected_stock_list WHERE location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfGroupingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "groupingBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
        final int _cursorIndexOfTotalQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuantity");
        final int _cursorIndexOfGtinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gtinCount");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final LongSparseArray<ArrayList<GtinQuantityEntity>> _collectionGtinQuantities = new LongSparseArray<ArrayList<GtinQuantityEntity>>();
        // Quantities are loaded for every matching header, even though only the first one becomes
        // the result.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<GtinQuantityEntity> _tmpGtinQuantitiesCollection = _collectionGtinQuantities.get(_tmpKey);
          if (_tmpGtinQuantitiesCollection == null) {
            _tmpGtinQuantitiesCollection = new ArrayList<GtinQuantityEntity>();
            _collectionGtinQuantities.put(_tmpKey, _tmpGtinQuantitiesCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipgtinQuantityAscomGalnetoRetailDataExpectedstockDbEntityGtinQuantityEntity(_collectionGtinQuantities);
        final ExpectedStockListEntity _result;
        // Only the first matching row is mapped; with no match the result is null.
        if(_cursor.moveToFirst()) {
          final ExpectedStockEntity _tmpExpectedStockEntity;
          final ExpectedStockGroupingByDataType _tmpGroupingBy;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfGroupingBy)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfGroupingBy);
          }
          _tmpGroupingBy = __expectedStockGroupingByTypeConverter.restoreEnum(_tmp);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          final int _tmpTotalQuantity;
          _tmpTotalQuantity = _cursor.getInt(_cursorIndexOfTotalQuantity);
          final int _tmpGtinCount;
          _tmpGtinCount = _cursor.getInt(_cursorIndexOfGtinCount);
          final Date _tmpTime;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
          }
          _tmpTime = __dateConverter.timestampToDate(_tmp_1);
          _tmpExpectedStockEntity = new ExpectedStockEntity(_tmpGroupingBy,_tmpLocationId,_tmpTotalQuantity,_tmpGtinCount,_tmpTime);
          _tmpExpectedStockEntity.setId(_cursor.getLong(_cursorIndexOfId));
          ArrayList<GtinQuantityEntity> _tmpGtinQuantitiesCollection_1 = _collectionGtinQuantities.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpGtinQuantitiesCollection_1 == null) {
            _tmpGtinQuantitiesCollection_1 = new ArrayList<GtinQuantityEntity>();
          }
          _result = new ExpectedStockListEntity(_tmpExpectedStockEntity,_tmpGtinQuantitiesCollection_1);
        } else {
          _result = null;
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
  public LiveData<ExpectedStockSyncMetaDataEntity> getLiveSyncMetaData() {
    final String _sql = "SELECT * FROM expected_stock_sync_meta_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever expected_stock_sync_meta_data is invalidated; false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expected_stock_sync_meta_data"}, false, new Callable<ExpectedStockSyncMetaDataEntity>() {
      @Override
      public ExpectedStockSyncMetaDataEntity call() throws Exception {
        // The same statement is reused on every re-run, so it is released only in finalize and not
        // after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRetrievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieved_on");
          final int _cursorIndexOfIsLastSyncFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_sync_failed");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final ExpectedStockSyncMetaDataEntity _result;
          if(_cursor.moveToFirst()) {
            final Date _tmpRetrievedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRetrievedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRetrievedOn);
            }
            _tmpRetrievedOn = __dateConverter.timestampToDate(_tmp);
            final boolean _tmpIsLastSyncFailed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastSyncFailed);
            // Any non-zero value reads as true, which matches the 1 or 0 written by the adapter
            // and by setIsLastSyncFailed.
            _tmpIsLastSyncFailed = _tmp_1 != 0;
            _result = new ExpectedStockSyncMetaDataEntity(_tmpRetrievedOn,_tmpIsLastSyncFailed);
            // The id is set separately because the constructor takes only the date and the flag.
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ExpectedStockSyncMetaDataEntity getExpectedStockSyncMetaData() throws IOException {
    final String _sql = "SELECT * FROM expected_stock_sync_meta_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads once, outside a transaction. The mapping matches the LiveData callable: only the first
    // row is used, and an empty table yields null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRetrievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieved_on");
      final int _cursorIndexOfIsLastSyncFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_sync_failed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final ExpectedStockSyncMetaDataEntity _result;
      if(_cursor.moveToFirst()) {
        final Date _tmpRetrievedOn;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRetrievedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRetrievedOn);
        }
        _tmpRetrievedOn = __dateConverter.timestampToDate(_tmp);
        final boolean _tmpIsLastSyncFailed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastSyncFailed);
        _tmpIsLastSyncFailed = _tmp_1 != 0;
        _result = new ExpectedStockSyncMetaDataEntity(_tmpRetrievedOn,_tmpIsLastSyncFailed);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the quantity rows whose `_id` is a key of the map and appends each row to that key's
  // list. It returns nothing, so callers see the results only through the lists they placed in the
  // map. An empty map returns before any query is built.
  private void __fetchRelationshipgtinQuantityAscomGalnetoRetailDataExpectedstockDbEntityGtinQuantityEntity(
      LongSparseArray<ArrayList<GtinQuantityEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches to stay within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch maps hold the same list objects as _map, so filling a batch fills the caller's
      // lists. For example, were the limit 1,000, 2,500 keys would run as batches of 1,000, 1,000
      // and a final 500. No batch exceeds the limit, so each recursive call goes straight to the
      // query path.
      LongSparseArray<ArrayList<GtinQuantityEntity>> __mapTmp = new LongSparseArray<ArrayList<GtinQuantityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int __limit = _map.size();
      int __tmpIndex = 0;
      int __bulkIndex = 0;
      while (__tmpIndex < __limit) {
        __mapTmp.put(_map.keyAt(__tmpIndex), _map.valueAt(__tmpIndex));
        __tmpIndex++;
        __bulkIndex++;
        if (__bulkIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipgtinQuantityAscomGalnetoRetailDataExpectedstockDbEntityGtinQuantityEntity(__mapTmp);
          __mapTmp = new LongSparseArray<ArrayList<GtinQuantityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __bulkIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of the limit, this
      // count is zero and the call is skipped.
      if (__bulkIndex > 0) {
        __fetchRelationshipgtinQuantityAscomGalnetoRetailDataExpectedstockDbEntityGtinQuantityEntity(__mapTmp);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `gtin`,`quantity`,`_id` FROM `expected_stock_gtin_quantity` WHERE `_id` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated placeholder per key, so three keys produce `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, filling placeholders 1 to n.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no `_id` column, the lists are left unfilled, and the finally block
      // still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT column order: gtin, quantity, _id.
      final int _cursorIndexOfGtin = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfParentId = 2;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<GtinQuantityEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key is not in this map are skipped.
        if (_tmpRelation != null) {
          final GtinQuantityEntity _item_1;
          final String _tmpGtin;
          if (_cursor.isNull(_cursorIndexOfGtin)) {
            _tmpGtin = null;
          } else {
            _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
          }
          final int _tmpQuantity;
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
          final long _tmpParentId;
          // The parent id is read from the same `_id` column that served as the lookup key.
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          _item_1 = new GtinQuantityEntity(_tmpGtin,_tmpQuantity,_tmpParentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports no converters that must be supplied from outside; this class creates both of its
  // converters itself.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
