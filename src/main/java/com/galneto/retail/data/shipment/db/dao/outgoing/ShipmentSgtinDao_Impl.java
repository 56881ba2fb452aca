/*
 * Stores and queries the SGTIN rows of outgoing shipments in the send_shipment_sgtin table of a
 * Room database. Each row holds an sgtin, up to three shipment keys (shipment_id, box_code,
 * external_ref) and an insert date. Statements whose SQL text never changes are built once in the
 * constructor and reused through acquire/release. Deletes filtered by a set of SGTINs build their
 * SQL on each call, because the number of IN placeholders depends on the set size. Every write
 * runs inside a transaction, and the public methods that call into the superclass wrap that call
 * in one outer transaction, so whatever the superclass runs commits or rolls back as a unit.
 */
package com.galneto.retail.data.shipment.db.dao.outgoing;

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
import com.galneto.retail.data.shipment.db.ShipmentIdentifier;
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * All state is the database handle, the date converter and the statement holders, each created
 * once per instance and shared by every call on it.
 */
public final class ShipmentSgtinDao_Impl extends ShipmentSgtinDao {
  private final RoomDatabase __db;

  /**
   * Both insertShipmentSgtin and insertShipmentSgtins go through this adapter, using the SQL and
   * bind logic defined in the constructor.
   */
  private final EntityInsertionAdapter<SgtinEntity> __insertionAdapterOfSgtinEntity;

  /**
   * Maps Date to a nullable Long on insert and back on read; it is created here per instance,
   * which is why getRequiredConverters lists no converter.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL text; acquire lends out a compiled
   * statement, and every caller hands it back with release in a finally block so the next call can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBoxCodeAndSgtin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExternalRefAndSgtin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByShipmentIdAndSgtin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByShipmentId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBoxCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExternalRef;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotRelatedToAnyShipment;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShipmentIdByBoxCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShipmentIdByExternalRef;

  public ShipmentSgtinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholders map to columns in the listed order: 1 _id, 2 sgtin, 3 shipment_id, 4
    // box_code, 5 external_ref, 6 insert_date.
    this.__insertionAdapterOfSgtinEntity = new EntityInsertionAdapter<SgtinEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so for an integer primary key SQLite picks a
        // fresh key instead of storing 0. OR REPLACE makes a row that conflicts on a key or unique
        // constraint replace the existing one rather than fail the insert.
        return "INSERT OR REPLACE INTO `send_shipment_sgtin` (`_id`,`sgtin`,`shipment_id`,`box_code`,`external_ref`,`insert_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SgtinEntity value) {
        // The id is a primitive long and always bound as a number; an entity with id 0 reaches the
        // table as NULL through nullif above.
        stmt.bindLong(1, value.getId());
        // Each nullable string column is bound as SQL NULL when the getter returns null, since
        // bindString is not given a null value here.
        if (value.getSgtin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSgtin());
        }
        if (value.getShipmentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShipmentId());
        }
        if (value.getBoxCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBoxCode());
        }
        if (value.getExternalRef() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExternalRef());
        }
        final Long _tmp;
        // The converter may return null for a missing date, in which case insert_date is stored as
        // NULL.
        _tmp = __dateConverter.dateToTimestamp(value.getInsertDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // Parameter 1 is box_code and 2 is sgtin, so deleteSgtinByBoxCode binds boxCode first even
    // though its own argument order is (sgtin, boxCode).
    this.__preparedStmtOfDeleteByBoxCodeAndSgtin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin WHERE box_code = ? AND sgtin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExternalRefAndSgtin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin WHERE external_ref = ? AND sgtin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByShipmentIdAndSgtin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin WHERE shipment_id = ? AND sgtin = ?";
        return _query;
      }
    };
    // Removes every row of the table with no filter; used by deleteAllShipmentSgtins.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByShipmentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin WHERE shipment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBoxCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin WHERE box_code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExternalRef = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM send_shipment_sgtin WHERE external_ref = ?";
        return _query;
      }
    };
    // Cleans up rows whose shipment key no longer appears in send_shipment.
    this.__preparedStmtOfDeleteNotRelatedToAnyShipment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // AND binds tighter than OR, so a row is deleted when any one of its non-null keys is
        // absent from the matching send_shipment column. The inner WHERE ... NOT NULL matters: if
        // a subquery returned a NULL, NOT IN would evaluate to NULL and no row would ever match
        // that clause. A row whose three keys are all NULL is kept.
        final String _query = "\n"
                + "        DELETE FROM send_shipment_sgtin \n"
                + "            WHERE shipment_id NOT NULL AND shipment_id NOT IN (\n"
                + "\t            SELECT shipment_id \n"
                + "\t            FROM send_shipment \n"
                + "\t            WHERE shipment_id NOT NULL\n"
                + "            ) \n"
                + "            OR box_code NOT NULL AND box_code NOT IN (\n"
                + "\t            SELECT box_code \n"
                + "\t            FROM send_shipment \n"
                + "\t            WHERE box_code NOT NULL\n"
                + "            )\n"
                + "            OR external_ref NOT NULL AND external_ref NOT IN (\n"
                + "\t            SELECT external_ref \n"
                + "\t            FROM send_shipment \n"
                + "\t            WHERE external_ref NOT NULL\n"
                + "            )\n"
                + "    ";
        return _query;
      }
    };
    // Sets shipment_id on every row whose box_code matches; parameter 1 is the new shipment_id,
    // parameter 2 the box code.
    this.__preparedStmtOfUpdateShipmentIdByBoxCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE send_shipment_sgtin SET shipment_id = ? WHERE box_code = ?";
        return _query;
      }
    };
    // Same as above, but matches rows by external_ref instead of box_code.
    this.__preparedStmtOfUpdateShipmentIdByExternalRef = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE send_shipment_sgtin SET shipment_id = ? WHERE external_ref = ?";
        return _query;
      }
    };
  }

  @Override
  protected void deleteSgtinByBoxCode(final String sgtin, final String boxCode) {
    // Room check that throws if this blocking call is made inside a suspending transaction, which
    // this synchronous path cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBoxCodeAndSgtin.acquire();
    int _argIndex = 1;
    // A null boxCode binds NULL, and box_code = NULL is never true in SQL, so no row is deleted in
    // that case.
    if (boxCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, boxCode);
    }
    _argIndex = 2;
    if (sgtin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sgtin);
    }
    // setTransactionSuccessful runs only if executeUpdateDelete returns; on an exception
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and even on failure, so the shared statement is never
      // left checked out.
      __preparedStmtOfDeleteByBoxCodeAndSgtin.release(_stmt);
    }
  }

  @Override
  protected void deleteSgtinByExternalRef(final String sgtin, final String externalRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExternalRefAndSgtin.acquire();
    int _argIndex = 1;
    if (externalRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalRef);
    }
    _argIndex = 2;
    if (sgtin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sgtin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExternalRefAndSgtin.release(_stmt);
    }
  }

  @Override
  protected void deleteSgtinByShipmentId(final String sgtin, final String shipmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShipmentIdAndSgtin.acquire();
    int _argIndex = 1;
    if (shipmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shipmentId);
    }
    _argIndex = 2;
    if (sgtin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sgtin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByShipmentIdAndSgtin.release(_stmt);
    }
  }

  /**
   * Builds the SQL per call because the IN list length follows the set size, so it cannot be one
   * shared statement. For a set of three SGTINs the text ends in "sgtin IN (?,?,?)", with boxCode
   * at index 1 and the SGTINs at 2, 3 and 4.
   */
  @Override
  protected void deleteSgtinsByBoxCode(final Set sgtins, final String boxCode) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM send_shipment_sgtin WHERE box_code = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sgtin IN (");
    final int _inputSize = sgtins.size();
    // Appends exactly _inputSize comma-separated question marks. An empty set gives "IN ()", which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each time; unlike the shared statements, it is not acquired or released.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (boxCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, boxCode);
    }
    _argIndex = 2;
    // The set's iteration order decides which placeholder each SGTIN fills; this has no effect on
    // the result because IN ignores order.
    for (Object _item : sgtins) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // The set is untyped, so each element is cast here; a non-String element throws
        // ClassCastException before the transaction begins.
        _stmt.bindString(_argIndex, (String) _item);
      }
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
  public void deleteAllShipmentSgtins() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) FROM send_shipment_sgtin";
    // The 0 is the number of bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row; the 0 fallback only covers a cursor that unexpectedly has
      // none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled RoomSQLiteQuery after the cursor is closed, including on exceptions.
      _statement.release();
    }
  }

  @Override
  public void insertShipmentSgtin(final SgtinEntity sgtinEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSgtinEntity.insert(sgtinEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertShipmentSgtins(final List<SgtinEntity> sgtinEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in a single transaction, so a failure on any element rolls back
      // every row inserted before it.
      __insertionAdapterOfSgtinEntity.insert(sgtinEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteShipmentSgtins(final ShipmentIdentifier identifier) {
    __db.beginTransaction();
    try {
      super.deleteShipmentSgtins(identifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSgtins(final Set<String> sgtins, final ShipmentIdentifier identifier) {
    __db.beginTransaction();
    try {
      super.deleteSgtins(sgtins, identifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSgtin(final String sgtin, final ShipmentIdentifier identifier) {
    __db.beginTransaction();
    try {
      super.deleteSgtin(sgtin, identifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIdentifiers(final ShipmentIdentifier identifier) {
    __db.beginTransaction();
    try {
      super.updateIdentifiers(identifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSgtinsNotRelatedToAnyShipment() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotRelatedToAnyShipment.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotRelatedToAnyShipment.release(_stmt);
    }
  }

  @Override
  protected void deleteSgtinsByExternalRef(final Set sgtins, final String externalRef) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM send_shipment_sgtin WHERE external_ref = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sgtin IN (");
    final int _inputSize = sgtins.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (externalRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalRef);
    }
    _argIndex = 2;
    for (Object _item : sgtins) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, (String) _item);
      }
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
  protected void deleteSgtinsByShipmentId(final Set sgtins, final String shipmentId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM send_shipment_sgtin WHERE shipment_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sgtin IN (");
    final int _inputSize = sgtins.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (shipmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shipmentId);
    }
    _argIndex = 2;
    for (Object _item : sgtins) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, (String) _item);
      }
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
  protected void deleteShipmentSgtinsByBoxCode(final String boxCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBoxCode.acquire();
    int _argIndex = 1;
    if (boxCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, boxCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBoxCode.release(_stmt);
    }
  }

  @Override
  protected void deleteShipmentSgtinsByExternalRef(final String externalRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExternalRef.acquire();
    int _argIndex = 1;
    if (externalRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalRef);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExternalRef.release(_stmt);
    }
  }

  @Override
  protected void deleteShipmentSgtinsByShipmentId(final String shipmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShipmentId.acquire();
    int _argIndex = 1;
    if (shipmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shipmentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByShipmentId.release(_stmt);
    }
  }

  @Override
  protected List<SgtinEntity> getSgtinsByBoxCode(final String boxCode) {
    final String _sql = "SELECT * FROM send_shipment_sgtin WHERE box_code = ? ORDER BY insert_date DESC";
    // The 1 reserves one bind slot for the box code placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (boxCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, boxCode);
    }
    // The check runs after binding but before the query, so a misuse fails before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks a column, instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
      final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
      // Presized to the cursor's row count, so the list does not grow while rows are added.
      final List<SgtinEntity> _result = new ArrayList<SgtinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SgtinEntity _item;
        final long _tmpId;
        // _id is read with getLong and no null check; a NULL there would read as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSgtin;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes Java null
        // rather than whatever getString returns.
        if (_cursor.isNull(_cursorIndexOfSgtin)) {
          _tmpSgtin = null;
        } else {
          _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
        }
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
        final Date _tmpInsertDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfInsertDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
        }
        // A NULL insert_date reaches the converter as a null Long, and its result becomes the
        // entity's date.
        _tmpInsertDate = __dateConverter.timestampToDate(_tmp);
        // Constructor arguments follow the column order used by the insert statement.
        _item = new SgtinEntity(_tmpId,_tmpSgtin,_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpInsertDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<SgtinEntity> getSgtinsByExternalRef(final String externalRef) {
    final String _sql = "SELECT * FROM send_shipment_sgtin WHERE external_ref = ? ORDER BY insert_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (externalRef == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalRef);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
      final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
      final List<SgtinEntity> _result = new ArrayList<SgtinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SgtinEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSgtin;
        if (_cursor.isNull(_cursorIndexOfSgtin)) {
          _tmpSgtin = null;
        } else {
          _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
        }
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
        final Date _tmpInsertDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfInsertDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
        }
        _tmpInsertDate = __dateConverter.timestampToDate(_tmp);
        _item = new SgtinEntity(_tmpId,_tmpSgtin,_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpInsertDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<SgtinEntity> getSgtinsByShipmentId(final String shipmentId) {
    final String _sql = "SELECT * FROM send_shipment_sgtin WHERE shipment_id = ? ORDER BY insert_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shipmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shipmentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSgtin = CursorUtil.getColumnIndexOrThrow(_cursor, "sgtin");
      final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
      final int _cursorIndexOfBoxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "box_code");
      final int _cursorIndexOfExternalRef = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ref");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
      final List<SgtinEntity> _result = new ArrayList<SgtinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SgtinEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSgtin;
        if (_cursor.isNull(_cursorIndexOfSgtin)) {
          _tmpSgtin = null;
        } else {
          _tmpSgtin = _cursor.getString(_cursorIndexOfSgtin);
        }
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
        final Date _tmpInsertDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfInsertDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
        }
        _tmpInsertDate = __dateConverter.timestampToDate(_tmp);
        _item = new SgtinEntity(_tmpId,_tmpSgtin,_tmpShipmentId,_tmpBoxCode,_tmpExternalRef,_tmpInsertDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected void updateBoxCode(final String shipmentId, final String boxCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShipmentIdByBoxCode.acquire();
    int _argIndex = 1;
    if (shipmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shipmentId);
    }
    _argIndex = 2;
    if (boxCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, boxCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShipmentIdByBoxCode.release(_stmt);
    }
  }

  @Override
  protected void updateExternalRef(final String shipmentId, final String externalRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShipmentIdByExternalRef.acquire();
    int _argIndex = 1;
    if (shipmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shipmentId);
    }
    _argIndex = 2;
    if (externalRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalRef);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShipmentIdByExternalRef.release(_stmt);
    }
  }

  /**
   * Empty because the only converter used, DateConverter, is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
