/*
 * Stores templates in parcel_template and their items in parcel_template_item, with an insert
 * adapter, a delete-all statement and a count query for each table. A template is found by its
 * name and location pair, and its items by the same pair in their own name and location columns.
 * Dates pass through DateConverter, and the item type enum through LanvaRiaItemDataTypeConverter,
 * on both write and read. The two tables are written and cleared by separate calls, each in its
 * own transaction.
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

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.shipment.db.converter.LanvaRiaItemDataTypeConverter;
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity;
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the parcel_template and parcel_template_item tables. An item's lanvaRiaName and
 * lanvaRiaLocation are stored in the name and location columns that point at its template.
 */
@SuppressWarnings("unchecked")
public final class LanvaRiaDao_Impl extends LanvaRiaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LanvaRiaEntity> __insertionAdapterOfLanvaRiaEntity;

  private final EntityInsertionAdapter<LanvaRiaItemEntity> __insertionAdapterOfLanvaRiaItemEntity;

  /**
   * Turns start and end dates into stored timestamps and back.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Turns the template's item type enum into stored text and back.
   */
  private final LanvaRiaItemDataTypeConverter __lanvaRiaItemDataTypeConverter = new LanvaRiaItemDataTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteLanvaRia;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLanvaRiaItems;

  public LanvaRiaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanvaRiaEntity = new EntityInsertionAdapter<LanvaRiaEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, since templates have no numeric id; OR REPLACE overwrites any row that
        // conflicts with the bound values.
        return "INSERT OR REPLACE INTO `parcel_template` (`name`,`location`,`start_date`,`end_date`,`item_type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanvaRiaEntity value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getLocation());
        // Dates are written as timestamps from DateConverter and bound as longs.
        stmt.bindLong(3, __dateConverter.dateToTimestamp(value.getStartDate()));
        stmt.bindLong(4, __dateConverter.dateToTimestamp(value.getEndDate()));
        stmt.bindString(5, __lanvaRiaItemDataTypeConverter.convertEnumToString(value.getItemType()));
      }
    };
    this.__insertionAdapterOfLanvaRiaItemEntity = new EntityInsertionAdapter<LanvaRiaItemEntity>(__db) {
      @Override
      public String createQuery() {
        // An item id of 0 becomes NULL, so the placeholder 0 is not stored. A nonzero id, say 12,
        // is written as 12 and replaces a conflicting row.
        return "INSERT OR REPLACE INTO `parcel_template_item` (`_id`,`name`,`location`,`item`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanvaRiaItemEntity value) {
        stmt.bindLong(1, value.getId());
        // The item records its template by name and location, the same pair parcel_template
        // stores.
        stmt.bindString(2, value.getLanvaRiaName());
        stmt.bindString(3, value.getLanvaRiaLocation());
        stmt.bindString(4, value.getItem());
      }
    };
    this.__preparedStmtOfDeleteLanvaRia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM parcel_template";
      }
    };
    this.__preparedStmtOfDeleteLanvaRiaItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM parcel_template_item";
      }
    };
  }

  @Override
  public void insertParcelTemplates(final List<LanvaRiaEntity> entities) {
    __db.assertNotSuspendingTransaction();
    // The list is inserted atomically: if any row fails, none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanvaRiaEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLanvaRiaItems(final List<LanvaRiaItemEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanvaRiaItemEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getPtcCount() {
    return count("SELECT count(*) FROM parcel_template");
  }

  @Override
  public int getPtcItemCount() {
    return count("SELECT count(*) FROM parcel_template_item");
  }

  /**
   * Shared by both counters: count(*) returns one row, and 0 is the fallback if the cursor has
   * none.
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

  @Override
  public void deleteLanvaRia() {
    execute(__preparedStmtOfDeleteLanvaRia);
  }

  @Override
  public void deleteLanvaRiaItems() {
    execute(__preparedStmtOfDeleteLanvaRiaItems);
  }

  /**
   * Shared by both delete methods. It acquires the compiled DELETE, runs it in a transaction, and
   * releases it in finally, so it returns to its SharedSQLiteStatement even on failure.
   */
  private void execute(final SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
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
  public LanvaRiaEntity getLanvaRiaBy(final String name, final String location) {
    // Both columns must match. Name "A" with location "L1" finds only that template; the first
    // matching row is returned, or null when none match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM parcel_template WHERE name = ? AND location = ?", 2);
    _statement.bindString(1, name);
    _statement.bindString(2, location);
    final List<LanvaRiaEntity> _result = queryTemplates(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<LanvaRiaItemEntity> getLanvaRiaItemsBy(final String name, final String location) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM parcel_template_item WHERE name = ? AND location = ?", 2);
    _statement.bindString(1, name);
    _statement.bindString(2, location);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Items are mapped inline rather than through a helper, and every column is read directly
      // with no NULL check.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLanvaRiaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLanvaRiaLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final List<LanvaRiaItemEntity> _result = new ArrayList<LanvaRiaItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LanvaRiaItemEntity(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfLanvaRiaName),
            _cursor.getString(_cursorIndexOfLanvaRiaLocation),
            _cursor.getString(_cursorIndexOfItem)));
      }
      return _result;
    } finally {
      // The cursor and statement are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LanvaRiaEntity> getParcelTemplates() {
    return queryTemplates(RoomSQLiteQuery.acquire("SELECT * FROM parcel_template", 0));
  }

  /**
   * Shared by getLanvaRiaBy and getParcelTemplates. It resolves column indexes by name once, then
   * turns each stored timestamp back into a date and the item type text back into its enum.
   */
  private List<LanvaRiaEntity> queryTemplates(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final List<LanvaRiaEntity> _result = new ArrayList<LanvaRiaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LanvaRiaEntity(
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfLocation),
            __dateConverter.timestampToDate(_cursor.getLong(_cursorIndexOfStartDate)),
            __dateConverter.timestampToDate(_cursor.getLong(_cursorIndexOfEndDate)),
            __lanvaRiaItemDataTypeConverter.restoreEnum(_cursor.getString(_cursorIndexOfItemType))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converters to be supplied from outside; both converters are created by this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
