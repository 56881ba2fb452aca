/*
 * Reads and writes the search list tables through Room on the calling thread. Inserts go through
 * one EntityInsertionAdapter per table inside a transaction; fixed updates and deletes reuse
 * SharedSQLiteStatement objects built once in the constructor; reads bind a pooled
 * RoomSQLiteQuery, walk the cursor into entities and release the query. Dates pass through one
 * DateConverter and the two enum columns through their own converters, so each column is converted
 * the same way on write and read. Every overridden method except getLiveSyncMetaData first asserts
 * it is not inside a suspending transaction.
 */
package searchlist.db;

import android.database.Cursor;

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
import com.galneto.retail.data.searchlists.db.converter.SearchListDataTypeConverter;
import com.galneto.retail.data.searchlists.db.converter.SearchListItemDataTypeConverter;
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao;
import com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity;
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity;
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity;
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for SearchListDatabase_Impl: the queries of SearchListsDao on the search_lists,
 * search_list_items, search_lists_sync_meta_data and prepare_checked_observation tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchListDaoImpl implements SearchListsDao {
  // The database every statement and transaction goes through; it is also handed to each adapter
  // and shared statement built in the constructor.
  private final RoomDatabase __db;

  // Turns a Date into a nullable Long for binding and back when reading; bindDate and date are its
  // only users here.
  private final DateConverter __dateConverter = new DateConverter();

  // Converts the search list type to and from the text in search_lists.type; a null result is
  // bound as SQL NULL.
  private final SearchListDataTypeConverter __searchListDataTypeConverter = new SearchListDataTypeConverter();

  // Same role for search_lists.item_type, the column findSearchListsBy compares with the caller's
  // type strings.
  private final SearchListItemDataTypeConverter __searchListItemDataTypeConverter = new SearchListItemDataTypeConverter();

  // Each insert adapter holds an INSERT OR REPLACE, so a row that clashes with an existing unique
  // key replaces the old row instead of failing.
  private final EntityInsertionAdapter<SearchListItemEntity> __insertionAdapterOfSearchListItemEntity;

  private final EntityInsertionAdapter<SearchListEntity> __insertionAdapterOfSearchListEntity;

  private final EntityInsertionAdapter<SearchListSyncMetaDataEntity> __insertionAdapterOfSearchListSyncMetaDataEntity;

  private final EntityInsertionAdapter<PrepareItemCheckedObservationEntity> __insertionAdapterOfPrepareItemCheckedObservationEntity;

  // Shared statements are reused across calls: acquire hands one out and release must follow,
  // which both execute helpers do in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchLists;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchListItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchListSyncData;

  // The four sync metadata updates have no WHERE clause, so each changes every row of
  // search_lists_sync_meta_data.
  private final SharedSQLiteStatement __preparedStmtOfSetInitialSyncFinished;

  private final SharedSQLiteStatement __preparedStmtOfSetIsLastSyncFailed;

  private final SharedSQLiteStatement __preparedStmtOfSetRetrievedOn;

  private final SharedSQLiteStatement __preparedStmtOfSetCounts;

  // setChecked and deleteCheckedObservations act only on rows that match both searchListId and
  // item.
  private final SharedSQLiteStatement __preparedStmtOfSetChecked;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckedObservations;

  // Builds every adapter and shared statement once, so the methods below only bind and run them.
  public SearchListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchListItemEntity = new EntityInsertionAdapter<SearchListItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 5 in bind below; reordering one requires
        // changing the other.
        return "INSERT OR REPLACE INTO `search_list_items` (`searchListId`,`item`,`quantity`,`action`,`checked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchListItemEntity value) {
        stmt.bindString(1, value.getSearchListId());
        stmt.bindString(2, value.getItem());
        // quantity and action are nullable and go in as SQL NULL when absent; checked is stored as
        // 1 or 0.
        if (value.getQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuantity());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        stmt.bindLong(5, value.getChecked() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfSearchListEntity = new EntityInsertionAdapter<SearchListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_lists` (`id`,`location`,`name`,`description`,`type`,`created_at`,`start_date`,`end_date`,`finished_at`,`item_type`,`hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchListEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getLocation());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getDescription());
        // Columns 5 and 10 hold converted enum text and 6 to 9 the converted dates; the helpers
        // bind NULL whenever a conversion gives null.
        bindString(stmt, 5, __searchListDataTypeConverter.convertEnumToString(value.getType()));
        bindDate(stmt, 6, value.getCreatedAt());
        bindDate(stmt, 7, value.getStartDate());
        bindDate(stmt, 8, value.getEndDate());
        bindDate(stmt, 9, value.getFinishedAt());
        bindString(stmt, 10, __searchListItemDataTypeConverter.convertEnumToString(value.getItemType()));
        stmt.bindString(11, value.getHash());
      }
    };
    this.__insertionAdapterOfSearchListSyncMetaDataEntity = new EntityInsertionAdapter<SearchListSyncMetaDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_lists_sync_meta_data` (`_id`,`retrieved_on`,`count`,`total_count`,`is_initial_sync_finished`,`is_last_sync_failed`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchListSyncMetaDataEntity value) {
        // Booleans go in as 1 or 0, matching readSyncMetaData, which reads any non-zero int as
        // true.
        stmt.bindLong(1, value.getId());
        bindDate(stmt, 2, value.getRetrievedOn());
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getTotalCount());
        stmt.bindLong(5, value.isInitialSyncFinished() ? 1 : 0);
        stmt.bindLong(6, value.isLastSyncFailed() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfPrepareItemCheckedObservationEntity = new EntityInsertionAdapter<PrepareItemCheckedObservationEntity>(__db) {
      @Override
      public String createQuery() {
        // Links one EPC, as hex text, to an item of a search list; all three columns are bound
        // without a null branch.
        return "INSERT OR REPLACE INTO `prepare_checked_observation` (`searchListId`,`item`,`epcHex`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrepareItemCheckedObservationEntity value) {
        stmt.bindString(1, value.getSearchListId());
        stmt.bindString(2, value.getItem());
        stmt.bindString(3, value.getEpcHex());
      }
    };
    // Each delete-all statement empties one whole table; no delete here touches another table.
    this.__preparedStmtOfDeleteAllSearchLists = statement(__db, "DELETE FROM search_lists");
    this.__preparedStmtOfDeleteAllSearchListItems = statement(__db, "DELETE FROM search_list_items");
    this.__preparedStmtOfDeleteSearchListSyncData = statement(__db, "DELETE FROM search_lists_sync_meta_data");
    this.__preparedStmtOfSetInitialSyncFinished = statement(__db, "UPDATE search_lists_sync_meta_data SET is_initial_sync_finished = ?");
    this.__preparedStmtOfSetIsLastSyncFailed = statement(__db, "UPDATE search_lists_sync_meta_data SET is_last_sync_failed = ?");
    this.__preparedStmtOfSetRetrievedOn = statement(__db, "UPDATE search_lists_sync_meta_data SET retrieved_on = ?");
    this.__preparedStmtOfSetCounts = statement(__db, "UPDATE search_lists_sync_meta_data SET count = ?, total_count = ?");
    this.__preparedStmtOfSetChecked = statement(__db, "UPDATE search_list_items SET checked = ? WHERE searchListId = ? AND item = ?");
    this.__preparedStmtOfDeleteCheckedObservations = statement(__db, "DELETE FROM prepare_checked_observation WHERE searchListId = ? AND item = ?");
  }

  // Wraps fixed SQL in a SharedSQLiteStatement so each statement above takes one line; createQuery
  // returns the same text on every call.
  private static SharedSQLiteStatement statement(RoomDatabase __db, final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  // Binds NULL for a null string instead of passing null to bindString; used for the two converted
  // enum columns.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Binds NULL when the converter yields null, otherwise the Long it returns.
  private void bindDate(SupportSQLiteStatement stmt, int index, Date date) {
    final Long _tmp = __dateConverter.dateToTimestamp(date);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  // Reverse of bindDate: isNull is checked first, so a NULL column reaches the converter as null
  // rather than as a number.
  private Date date(final Cursor _cursor, final int index) {
    return __dateConverter.timestampToDate(_cursor.isNull(index) ? null : _cursor.getLong(index));
  }

  // Runs the whole batch in one transaction: if any row throws, setTransactionSuccessful is
  // skipped and endTransaction in finally rolls back every row of the batch.
  private <T> void insert(final EntityInsertionAdapter<T> adapter, final Iterable<? extends T> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a shared statement that takes no arguments; the outer finally returns it to the pool even
  // when the update or the transaction fails.
  private void execute(final SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  // Variant for statements the caller has already asserted, acquired and bound; it releases the
  // statement whether or not the update succeeds.
  private void execute(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  // Maps every row of a search_lists query to an entity, finding columns by name so the query may
  // select them in any order and throwing if one is missing. It also releases the query, so
  // callers must not release or reuse it.
  private List<SearchListEntity> readSearchLists(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      // getCount sizes the list up front; a query with no rows gives an empty list, never null.
      final List<SearchListEntity> _result = new ArrayList<SearchListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SearchListEntity(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfLocation),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfDescription),
            __searchListDataTypeConverter.restoreEnum(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)),
            date(_cursor, _cursorIndexOfCreatedAt),
            date(_cursor, _cursorIndexOfStartDate),
            date(_cursor, _cursorIndexOfEndDate),
            date(_cursor, _cursorIndexOfFinishedAt),
            __searchListItemDataTypeConverter.restoreEnum(_cursor.isNull(_cursorIndexOfItemType) ? null : _cursor.getString(_cursorIndexOfItemType)),
            _cursor.getString(_cursorIndexOfHash)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same pattern for search_list_items: quantity and action may come back null, and checked is
  // true for any non-zero value.
  private List<SearchListItemEntity> readSearchListItems(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchListId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchListId");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final List<SearchListItemEntity> _result = new ArrayList<SearchListItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SearchListItemEntity(
            _cursor.getString(_cursorIndexOfSearchListId),
            _cursor.getString(_cursorIndexOfItem),
            _cursor.isNull(_cursorIndexOfQuantity) ? null : _cursor.getInt(_cursorIndexOfQuantity),
            _cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction),
            _cursor.getInt(_cursorIndexOfChecked) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the first row and returns null when the table is empty. Unlike the other readers,
  // it closes the cursor but leaves releasing the query to its caller, because the LiveData query
  // runs the same statement again on every refresh.
  private SearchListSyncMetaDataEntity readSyncMetaData(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRetrievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieved_on");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIsInitialSyncFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_initial_sync_finished");
      final int _cursorIndexOfIsLastSyncFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_sync_failed");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new SearchListSyncMetaDataEntity(
          _cursor.getLong(_cursorIndexOfId),
          date(_cursor, _cursorIndexOfRetrievedOn),
          _cursor.getInt(_cursorIndexOfCount),
          _cursor.getInt(_cursorIndexOfTotalCount),
          _cursor.getInt(_cursorIndexOfIsInitialSyncFinished) != 0,
          _cursor.getInt(_cursorIndexOfIsLastSyncFailed) != 0);
    } finally {
      _cursor.close();
    }
  }

  // Returns the first column of the first row, or 0 when there is no row; isSyncFinished relies on
  // that 0 to give false for an empty table.
  private int readInt(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches an item under any of three codes, each only with its own item type: a gtin matches
  // only lists whose item_type equals gtinType. With no DISTINCT or GROUP BY, a list is returned
  // once for each joined item row that matches.
  @Override
  public List<SearchListEntity> findSearchListsBy(final String skuCode, final String optionCode,
      final String gtin, final String skuCodeType, final String optionCodeType, final String gtinType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT search_lists.* FROM search_lists JOIN search_list_items ON search_lists.id = search_list_items.searchListId WHERE (search_list_items.item = ? AND search_lists.item_type = ?) OR (search_list_items.item = ? AND search_lists.item_type = ?) OR (search_list_items.item = ? AND search_lists.item_type = ?)", 6);
    _statement.bindString(1, skuCode);
    _statement.bindString(2, skuCodeType);
    _statement.bindString(3, optionCode);
    _statement.bindString(4, optionCodeType);
    _statement.bindString(5, gtin);
    _statement.bindString(6, gtinType);
    // The read runs in a transaction, and readSearchLists closes the cursor and releases the query
    // before endTransaction runs in finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<SearchListEntity> _result = readSearchLists(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSearchListItems(final List<SearchListItemEntity> entities) {
    insert(__insertionAdapterOfSearchListItemEntity, entities);
  }

  @Override
  public void insertSearchLists(final List<SearchListEntity> entities) {
    insert(__insertionAdapterOfSearchListEntity, entities);
  }

  // Clears search_lists only; search_list_items is emptied separately by deleteAllSearchListItems.
  @Override
  public void deleteAllSearchLists() {
    execute(__preparedStmtOfDeleteAllSearchLists);
  }

  @Override
  public void deleteAllSearchListItems() {
    execute(__preparedStmtOfDeleteAllSearchListItems);
  }

  @Override
  public List<SearchListEntity> getAllSearchLists() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_lists", 0);
    __db.assertNotSuspendingTransaction();
    return readSearchLists(_statement);
  }

  // A list is current when end_date is later than currentDate and finished_at is NULL; currentDate
  // is compared with the stored column value, so it must be in the same units as the converter's
  // output.
  @Override
  public List<SearchListEntity> getCurrentSearchListsSince(final long currentDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_lists WHERE search_lists.end_date > ? AND search_lists.finished_at IS NULL GROUP BY search_lists.id", 1);
    _statement.bindLong(1, currentDate);
    __db.assertNotSuspendingTransaction();
    return readSearchLists(_statement);
  }

  @Override
  public List<SearchListEntity> getArchivedSearchListsSince(final long currentDate) {
    // Archived means end_date at or before currentDate, or finished. For currentDate 2000, an
    // unfinished list with end_date 2000 is archived and one with end_date 2001 is current; a row
    // with NULL end_date and no finished_at matches neither query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_lists WHERE search_lists.end_date <= ? OR search_lists.finished_at NOT NULL GROUP BY search_lists.id", 1);
    _statement.bindLong(1, currentDate);
    __db.assertNotSuspendingTransaction();
    return readSearchLists(_statement);
  }

  @Override
  public int getNumberOfSearchLists() {
    // COUNT(*) always yields one row, so the 0 fallback in readInt never applies here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM search_lists", 0);
    __db.assertNotSuspendingTransaction();
    return readInt(_statement);
  }

  @Override
  public SearchListEntity getSearchListById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_lists WHERE id = ?", 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final List<SearchListEntity> _result = readSearchLists(_statement);
    // Returns the first matching row, or null when no row has this id.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SearchListItemEntity> getSearchListItems() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_list_items", 0);
    __db.assertNotSuspendingTransaction();
    return readSearchListItems(_statement);
  }

  @Override
  public List<SearchListItemEntity> getSearchListItemsById(final String searchListId) {
    // Gives an empty list when the search list has no items or does not exist.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_list_items WHERE searchListId = ?", 1);
    _statement.bindString(1, searchListId);
    __db.assertNotSuspendingTransaction();
    return readSearchListItems(_statement);
  }

  @Override
  public LiveData<SearchListSyncMetaDataEntity> getLiveSyncMetaData() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_lists_sync_meta_data", 0);
    // The LiveData runs the query again whenever search_lists_sync_meta_data is invalidated and
    // emits null while the table is empty. It keeps one query for its whole lifetime and releases
    // it only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[] {"search_lists_sync_meta_data"}, false, new Callable<SearchListSyncMetaDataEntity>() {
      @Override
      public SearchListSyncMetaDataEntity call() {
        return readSyncMetaData(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SearchListSyncMetaDataEntity getSyncMetaData() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_lists_sync_meta_data", 0);
    __db.assertNotSuspendingTransaction();
    // Releases the query here because readSyncMetaData does not; the result is null for an empty
    // table.
    try {
      return readSyncMetaData(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public void deleteSearchListSyncData() {
    execute(__preparedStmtOfDeleteSearchListSyncData);
  }

  @Override
  public int getNumberOfSearchListItems() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM search_list_items", 0);
    __db.assertNotSuspendingTransaction();
    return readInt(_statement);
  }

  @Override
  public void deleteSearchListsForIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds IN with one placeholder per id, so three ids give IN (?,?,?) bound at indices 1 to 3.
    // This statement is compiled for one call and not pooled like the shared ones.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM search_lists WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setInitialSyncFinished(final boolean isInitialSyncFinished) {
    // An UPDATE on an empty metadata table changes nothing, so insertSyncMetaData must run before
    // this or any other metadata setter for the value to stick.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInitialSyncFinished.acquire();
    _stmt.bindLong(1, isInitialSyncFinished ? 1 : 0);
    execute(__preparedStmtOfSetInitialSyncFinished, _stmt);
  }

  @Override
  public boolean isSyncFinished() {
    // Reads the flag from one row with LIMIT 1 and no ORDER BY; an empty table gives false through
    // readInt's 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_initial_sync_finished FROM search_lists_sync_meta_data LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    return readInt(_statement) != 0;
  }

  @Override
  public void setIsLastSyncFailed(final boolean failed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsLastSyncFailed.acquire();
    _stmt.bindLong(1, failed ? 1 : 0);
    execute(__preparedStmtOfSetIsLastSyncFailed, _stmt);
  }

  @Override
  public void insertSyncMetaData(final SearchListSyncMetaDataEntity entity) {
    // Wraps the single entity in a list to reuse the batch insert; a clash with an existing unique
    // key replaces that row.
    insert(__insertionAdapterOfSearchListSyncMetaDataEntity, Collections.singletonList(entity));
  }

  @Override
  public void setRetrievedOn(final Date retrievedOn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRetrievedOn.acquire();
    // A null date is bound as NULL through bindDate.
    bindDate(_stmt, 1, retrievedOn);
    execute(__preparedStmtOfSetRetrievedOn, _stmt);
  }

  @Override
  public void setCounts(final int count, final int totalCount) {
    // Both counts change in one statement and one transaction, so a reader never sees one updated
    // without the other.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCounts.acquire();
    _stmt.bindLong(1, count);
    _stmt.bindLong(2, totalCount);
    execute(__preparedStmtOfSetCounts, _stmt);
  }

  @Override
  public void setChecked(final String searchListId, final String item, final boolean checked) {
    // Updates no row when the list and item pair is unknown; it never inserts one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetChecked.acquire();
    _stmt.bindLong(1, checked ? 1 : 0);
    _stmt.bindString(2, searchListId);
    _stmt.bindString(3, item);
    execute(__preparedStmtOfSetChecked, _stmt);
  }

  @Override
  public void insertCheckedObservations(final List<PrepareItemCheckedObservationEntity> entities) {
    insert(__insertionAdapterOfPrepareItemCheckedObservationEntity, entities);
  }

  @Override
  public void deleteCheckedObservations(final String searchListId, final String item) {
    // Removes every observation for this list and item and leaves those of other items in place.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckedObservations.acquire();
    _stmt.bindString(1, searchListId);
    _stmt.bindString(2, item);
    execute(__preparedStmtOfDeleteCheckedObservations, _stmt);
  }

  @Override
  public List<PrepareItemCheckedObservationEntity> getCheckedObservations(final String searchListId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prepare_checked_observation WHERE searchListId = ?", 1);
    _statement.bindString(1, searchListId);
    __db.assertNotSuspendingTransaction();
    // Maps the rows inline, using the same close-and-release pattern in finally as the helpers, so
    // both happen even when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchListId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchListId");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfEpcHex = CursorUtil.getColumnIndexOrThrow(_cursor, "epcHex");
      final List<PrepareItemCheckedObservationEntity> _result = new ArrayList<PrepareItemCheckedObservationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PrepareItemCheckedObservationEntity(
            _cursor.getString(_cursorIndexOfSearchListId),
            _cursor.getString(_cursorIndexOfItem),
            _cursor.getString(_cursorIndexOfEpcHex)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns Collections.emptyList(), so the list cannot be modified and is the same instance on
  // every call.
  public static List<Class<?>> createEmptyList() {
    return Collections.emptyList();
  }
}
