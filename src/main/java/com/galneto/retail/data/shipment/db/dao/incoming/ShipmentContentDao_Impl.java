/*
 * Stores and reads the contents of incoming shipments in four SQLite tables through Room: expected
 * serialized items, expected per-GTIN quantities, received serialized items and received per-GTIN
 * quantities. Each insert method wraps one list in a transaction and hands it to the matching
 * insertion adapter built in the constructor. That adapter binds every entity's fields into a
 * fixed INSERT OR REPLACE statement. Read methods bind one string argument, walk the cursor and
 * turn each row back into an entity, setting its row id after construction. Count methods return
 * the row count of a whole table, and all methods share the single RoomDatabase passed to the
 * constructor.
 */
package com.galneto.retail.data.shipment.db.dao.incoming;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract ShipmentContentDao; every operation goes through the one database handle
 * held below, so the class keeps no state of its own beyond that handle and the four adapters.
 */
public final class ShipmentContentDao_Impl extends ShipmentContentDao {
  /**
   * Shared by every method: the adapters compile their statements against it, the insert methods
   * open transactions on it, and the read methods run their queries through it.
   */
  private final RoomDatabase __database;

  /**
   * Each adapter field holds one INSERT text that is rebound per entity; the four differ only in
   * table name and in whether the third value is a GTIN string or an integer quantity.
   */
  private final EntityInsertionAdapter<ExpectedSgtinEntity> __insertionAdapterOfExpectedSgtinEntity;

  private final EntityInsertionAdapter<ExpectedGtinQuantityEntity> __insertionAdapterOfExpectedGtinQuantityEntity;

  private final EntityInsertionAdapter<ReceivedSgtinEntity> __insertionAdapterOfReceivedSgtinEntity;

  private final EntityInsertionAdapter<ReceivedGtinQuantityEntity> __insertionAdapterOfReceivedGtinQuantityEntity;

  /**
   * Builds all four adapters up front, so each insert method only has to open a transaction and
   * delegate; each adapter keeps the database reference to compile its statement.
   */
  public ShipmentContentDao_Impl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfExpectedSgtinEntity = new EntityInsertionAdapter<ExpectedSgtinEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 4 in column order, and bind below must fill them in the
        // same order. nullif turns an id of 0 into NULL, so an entity whose id was left at 0 is
        // written with a NULL _id, while any other id is stored as given. OR REPLACE makes a row
        // that clashes on a unique key replace the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `incoming_shipment_expected_sgtin` (`shipment_id`,`sgtin`,`gtin`,`_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpectedSgtinEntity value) {
        // bindString cannot take a null, so each nullable string field is checked first and sent
        // as SQL NULL instead.
        if (value.getShipmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShipmentId());
        }
        if (value.getSgtin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSgtin());
        }
        if (value.getGtin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGtin());
        }
        // The id is a primitive long and is always bound; its value is tested by the nullif in the
        // query, so id 0 goes in as NULL and id 17 goes in as 17.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__insertionAdapterOfExpectedGtinQuantityEntity = new EntityInsertionAdapter<ExpectedGtinQuantityEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column order and nullif handling as the expected SGTIN insert, but the third column
        // holds the integer quantity instead of a GTIN.
        return "INSERT OR REPLACE INTO `incoming_shipment_expected_gtin_quantity` (`shipment_id`,`gtin`,`quantity`,`_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpectedGtinQuantityEntity value) {
        if (value.getShipmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShipmentId());
        }
        if (value.getGtin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGtin());
        }
        // Quantity is a primitive number, so it is bound directly with no null check; the int
        // widens to long here without loss.
        stmt.bindLong(3, value.getQuantity());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__insertionAdapterOfReceivedSgtinEntity = new EntityInsertionAdapter<ReceivedSgtinEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns, order and nullif rule as the expected SGTIN insert, written to the
        // received table.
        return "INSERT OR REPLACE INTO `incoming_shipment_received_sgtin` (`shipment_id`,`sgtin`,`gtin`,`_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceivedSgtinEntity value) {
        if (value.getShipmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShipmentId());
        }
        if (value.getSgtin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSgtin());
        }
        if (value.getGtin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGtin());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__insertionAdapterOfReceivedGtinQuantityEntity = new EntityInsertionAdapter<ReceivedGtinQuantityEntity>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the expected quantity insert, written to the received quantity table.
        return "INSERT OR REPLACE INTO `incoming_shipment_received_gtin_quantity` (`shipment_id`,`gtin`,`quantity`,`_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceivedGtinQuantityEntity value) {
        if (value.getShipmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShipmentId());
        }
        if (value.getGtin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGtin());
        }
        stmt.bindLong(3, value.getQuantity());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertExpectedSgtins(final List<ExpectedSgtinEntity> sgtins) {
    // Rejects a call made from within a suspending transaction, because this method blocks the
    // calling thread while it writes.
    __database.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row of this call. An empty list
    // commits an empty transaction and changes nothing.
    __database.beginTransaction();
    try {
      // The adapter loops over the list and rebinds its one compiled statement for each entity.
      __insertionAdapterOfExpectedSgtinEntity.insert(sgtins);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void insertExpectedGtinQuantities(final List<ExpectedGtinQuantityEntity> quantities) {
    // Same all-or-nothing transaction pattern as insertExpectedSgtins, applied to expected
    // quantities.
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __insertionAdapterOfExpectedGtinQuantityEntity.insert(quantities);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void insertReceivedSgtins(final List<ReceivedSgtinEntity> sgtins) {
    // Same all-or-nothing transaction pattern, applied to received serialized items.
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __insertionAdapterOfReceivedSgtinEntity.insert(sgtins);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void insertReceivedGtinQuantities(final List<ReceivedGtinQuantityEntity> quantities) {
    // Same all-or-nothing transaction pattern, applied to received quantities.
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __insertionAdapterOfReceivedGtinQuantityEntity.insert(quantities);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public List<ExpectedSgtinEntity> getExpectedSgtinsByShipmentId(String shipmentId) {
    // Matching uses =, so a null shipmentId is bound as NULL. Since NULL = NULL is never true in
    // SQL, the query then matches no rows and returns an empty list.
    final String _sql = "SELECT * FROM incoming_shipment_expected_sgtin WHERE shipment_id = ?";
    // acquire hands out a pooled statement with room for one argument; the finally block must
    // release it so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (shipmentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, shipmentId);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow fails
      // outright if the result lacks a column, rather than reading a wrong index.
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Sized from the row count, so a shipment id with no rows yields an empty list, never null.
      final List<ExpectedSgtinEntity> _result = new ArrayList<ExpectedSgtinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpectedSgtinEntity _item;
        final String _tmpShipmentId;
        // Each string column is read as null when it holds SQL NULL, mirroring the null checks in
        // the insert adapters.
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
        }
        final String _tmpSgtin;
        if (_cursor.isNull(_cursorIndexOfSgtin)) {
          _tmpSgtin = null;
        } else {
          _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
        }
        final String _tmpGtin;
        if (_cursor.isNull(_cursorIndexOfGtin)) {
          _tmpGtin = null;
        } else {
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        }
        // The entity constructor takes no id, so _id is copied in with setId right after; passing
        // the entity back to an insert then keeps its row id instead of hitting the nullif branch,
        // unless that id is 0.
        _item = new ExpectedSgtinEntity(_tmpShipmentId,_tmpSgtin,_tmpGtin);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on a normal return and on
      // an exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpectedGtinQuantityEntity> getExpectedGtinQuantitiesByShipmentId(
      String shipmentId) {
    // Same flow as getExpectedSgtinsByShipmentId, run against the expected quantity table.
    final String _sql = "SELECT * FROM incoming_shipment_expected_gtin_quantity WHERE shipment_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (shipmentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, shipmentId);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<ExpectedGtinQuantityEntity> _result = new ArrayList<ExpectedGtinQuantityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpectedGtinQuantityEntity _item;
        final String _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
        }
        final String _tmpGtin;
        if (_cursor.isNull(_cursorIndexOfGtin)) {
          _tmpGtin = null;
        } else {
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        }
        final int _tmpQuantity;
        // quantity has no null branch; it is read straight into the int that the constructor
        // takes.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new ExpectedGtinQuantityEntity(_tmpShipmentId,_tmpGtin,_tmpQuantity);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReceivedSgtinEntity> getReceivedSgtinsByShipmentId(String shipmentId) {
    // Same flow as getExpectedSgtinsByShipmentId, run against the received table; a null
    // shipmentId likewise returns an empty list.
    final String _sql = "SELECT * FROM incoming_shipment_received_sgtin WHERE shipment_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (shipmentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, shipmentId);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<ReceivedSgtinEntity> _result = new ArrayList<ReceivedSgtinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceivedSgtinEntity _item;
        final String _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
        }
        final String _tmpSgtin;
        if (_cursor.isNull(_cursorIndexOfSgtin)) {
          _tmpSgtin = null;
        } else {
          _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
        }
        final String _tmpGtin;
        if (_cursor.isNull(_cursorIndexOfGtin)) {
          _tmpGtin = null;
        } else {
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        }
        _item = new ReceivedSgtinEntity(_tmpShipmentId,_tmpSgtin,_tmpGtin);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReceivedGtinQuantityEntity> getReceivedGtinQuantitiesByShipmentId(String shipmentId) {
    // Same flow as getExpectedGtinQuantitiesByShipmentId, run against the received quantity table.
    final String _sql = "SELECT * FROM incoming_shipment_received_gtin_quantity WHERE shipment_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (shipmentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, shipmentId);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<ReceivedGtinQuantityEntity> _result = new ArrayList<ReceivedGtinQuantityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceivedGtinQuantityEntity _item;
        final String _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
        }
        final String _tmpGtin;
        if (_cursor.isNull(_cursorIndexOfGtin)) {
          _tmpGtin = null;
        } else {
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new ReceivedGtinQuantityEntity(_tmpShipmentId,_tmpGtin,_tmpQuantity);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getExpectedSgtinCount() {
    // Counts rows across the whole table, covering every shipment rather than a single one.
    final String _sql = "SELECT COUNT(*) FROM incoming_shipment_expected_sgtin";
    // Zero arguments are bound, so the pooled statement is acquired with a size of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the else branch only guards against an empty
      // cursor and then reports 0.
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

  @Override
  public int getExpectedGtinQuantityCount() {
    // Same counting flow as getExpectedSgtinCount, applied to the expected quantity table; it
    // counts rows, not the sum of their quantity values.
    final String _sql = "SELECT COUNT(*) FROM incoming_shipment_expected_gtin_quantity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public int getReceivedSgtinCount() {
    // Same counting flow, applied to the received serialized item table across all shipments.
    final String _sql = "SELECT COUNT(*) FROM incoming_shipment_received_sgtin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public int getReceivedGtinQuantityCount() {
    // Counts rows in the received quantity table; for example, two rows with quantities 3 and 5
    // give 2, not 8.
    final String _sql = "SELECT COUNT(*) FROM incoming_shipment_received_gtin_quantity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public List<ExpectedGtinQuantityEntity> getExpectedGtinQuantitiesByGtin(String gtin) {
    // Filters by GTIN across all shipments, so the result can mix shipments; for example, one GTIN
    // expected in two shipments gives two rows. A null gtin matches nothing and yields an empty
    // list.
    final String _sql = "SELECT * FROM incoming_shipment_expected_gtin_quantity WHERE gtin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (gtin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, gtin);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Rows are mapped exactly as in getExpectedGtinQuantitiesByShipmentId, so both lookups
      // return entities with the same fields and ids.
      final List<ExpectedGtinQuantityEntity> _result = new ArrayList<ExpectedGtinQuantityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpectedGtinQuantityEntity _item;
        final String _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
        }
        final String _tmpGtin;
        if (_cursor.isNull(_cursorIndexOfGtin)) {
          _tmpGtin = null;
        } else {
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new ExpectedGtinQuantityEntity(_tmpShipmentId,_tmpGtin,_tmpQuantity);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpectedSgtinEntity> getExpectedSgtinsByGtin(String gtin) {
    // Same GTIN filter across all shipments, applied to the expected serialized item table; each
    // matching item comes back as its own entity.
    final String _sql = "SELECT * FROM incoming_shipment_expected_sgtin WHERE gtin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (gtin == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, gtin);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<ExpectedSgtinEntity> _result = new ArrayList<ExpectedSgtinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpectedSgtinEntity _item;
        final String _tmpShipmentId;
        if (_cursor.isNull(_cursorIndexOfShipmentId)) {
          _tmpShipmentId = null;
        } else {
          _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
        }
        final String _tmpSgtin;
        if (_cursor.isNull(_cursorIndexOfSgtin)) {
          _tmpSgtin = null;
        } else {
          _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
        }
        final String _tmpGtin;
        if (_cursor.isNull(_cursorIndexOfGtin)) {
          _tmpGtin = null;
        } else {
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        }
        _item = new ExpectedSgtinEntity(_tmpShipmentId,_tmpSgtin,_tmpGtin);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here maps to a string or a number, so no type
   * converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
