/*
 * Stores and reads shipment types in the shipment_type table through Room. Inserts use one
 * insertion adapter and deletes use one shared statement. Both are built once in the constructor
 * and reused, and each write runs in its own transaction, so a failure leaves the table unchanged.
 * Every read of whole rows goes through the private query helper, which maps each row to a
 * ShipmentTypeEntity and releases the pooled query in a finally block. The lookup by name keeps
 * only the first row of that list.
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

import com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the shipment_type table. The four flags are stored as 0/1 integers.
 */
@SuppressWarnings("unchecked")
public final class ShipmentTypesDao_Impl implements ShipmentTypesDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. bind fills positions 1 to 7 in the same order as the
   * column list in the INSERT.
   */
  private final EntityInsertionAdapter<ShipmentTypeEntity> __insertionAdapterOfShipmentTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShipmentTypes;

  public ShipmentTypesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShipmentTypeEntity = new EntityInsertionAdapter<ShipmentTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing. nullif sends an id of 0 as NULL, so an entity with id 0 is written without a
        // key value of its own.
        return "INSERT OR REPLACE INTO `shipment_type` (`_id`,`name`,`allowed_destination_type`,`same_root_division_only`,`requires_description`,`requires_ptc`,`requires_external_ref`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShipmentTypeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getAllowedDestinationType());
        // Each flag is written as 1 for true and 0 for false, and query reads any nonzero value
        // back as true.
        stmt.bindLong(4, value.getSameRootDivisionOnly() ? 1 : 0);
        stmt.bindLong(5, value.getRequiresDescription() ? 1 : 0);
        stmt.bindLong(6, value.getRequiresPtc() ? 1 : 0);
        stmt.bindLong(7, value.getRequiresExternalRef() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteShipmentTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM shipment_type";
      }
    };
  }

  @Override
  public void insertShipmentTypes(final List<ShipmentTypeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written. An empty list commits with
    // no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShipmentTypeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ShipmentTypeEntity> getShipmentTypes() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM shipment_type", 0));
  }

  @Override
  public int getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM shipment_type", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields exactly one row, so the 0 fallback only covers a cursor that has no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteShipmentTypes() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShipmentTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShipmentTypes.release(_stmt);
    }
  }

  @Override
  public ShipmentTypeEntity getShipmentTypeByName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shipment_type WHERE name = ?", 1);
    _statement.bindString(1, name);
    final List<ShipmentTypeEntity> _result = query(_statement);
    // When several rows share the name, only the first one read is returned; no match gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Looks up every column index by name once, then builds one entity per cursor row. A missing
   * column makes getColumnIndexOrThrow throw before any row is read. The cursor is closed and the
   * pooled statement released in finally, so callers must not touch the statement after this
   * returns.
   */
  private List<ShipmentTypeEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAllowedDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "allowed_destination_type");
      final int _cursorIndexOfSameRootDivisionOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "same_root_division_only");
      final int _cursorIndexOfRequiresDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_description");
      final int _cursorIndexOfRequiresPtc = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_ptc");
      final int _cursorIndexOfRequiresExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_external_ref");
      final List<ShipmentTypeEntity> _result = new ArrayList<ShipmentTypeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ShipmentTypeEntity(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfAllowedDestinationType),
            _cursor.getInt(_cursorIndexOfSameRootDivisionOnly) != 0,
            _cursor.getInt(_cursorIndexOfRequiresDescription) != 0,
            _cursor.getInt(_cursorIndexOfRequiresPtc) != 0,
            _cursor.getInt(_cursorIndexOfRequiresExternalRef) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty: no type converter has to be supplied from outside for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
