/*
 * Room data access for the store table, with columns location and name. Single-row and multi-row
 * lookups, a row count, a bulk insert that replaces conflicting rows and a delete-all each manage
 * their own query or transaction, and replaceAll wraps the inherited clear-then-insert in one
 * outer transaction so both steps commit or roll back together. Cursors and pooled queries are
 * released in finally blocks.
 */
package app.storage3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.StoreEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class StoreDaoImpl extends StoreDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<StoreEntity> insertAdapter;
   private final SharedSQLiteStatement deleteStatement;

   public StoreDaoImpl(RoomDatabase database) {
      this.database = database;

      this.insertAdapter = new EntityInsertionAdapter<StoreEntity>(database) {
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `store` (`location`,`name`) VALUES (?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, StoreEntity entity) {
            // Each column binds SQL NULL when the entity value is null; position 1 is location and
            // 2 is name, matching the insert's column list.
            if (entity.getLocationId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getLocationId());
            }

            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

         }
      };
      // Shared so repeated clears reuse one compiled statement instead of preparing a new one on
      // each call.
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM store";
         }
      };
   }

   // This DAO needs no type converters from the database.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void clearTable() {
      this.database.assertNotSuspendingTransaction();
      // Acquired before the outer try so the finally releases it even if beginning or ending the
      // transaction throws.
      SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
      try {
         this.database.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteStatement.release(_stmt);
      }
   }

   @Override
   public void replaceAll(List entities) {
      // clearTable and insertAll each open their own transaction inside this one; on Android those
      // nest into it, so a failure in either leaves the old rows in place.
      this.database.beginTransaction();
      try {
         super.replaceAll(entities);
         // Reached only if super.replaceAll returns normally; an exception skips it and
         // endTransaction rolls back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertAll(List entities) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // Inserts each list entity with the shared prepared statement; an empty list commits a
         // transaction that changes nothing.
         this.insertAdapter.insert(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public int count() {
      // count(*) always yields exactly one row, so the 0 fallback below only guards an empty
      // cursor.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM store", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      int _count;
      try {
         int _result;
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         _count = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _count;
   }

   @Override
   public StoreEntity findByLocation(String locationId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM store WHERE location = ?", 1);
      // A null id binds SQL NULL, and because location = NULL is never true in SQL, the query then
      // finds no row and the method returns null.
      if (locationId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, locationId);
      }

      this.database.assertNotSuspendingTransaction();
      StoreEntity _result = null;
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         // Only the first matching row is mapped; with no match the result stays null.
         if (_cursor.moveToFirst()) {
            String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
               _tmpLocationId = null;
            } else {
               _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            _result = new StoreEntity(_tmpLocationId, _tmpName);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public List findByLocations(Set locations) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM store WHERE location in (");
      int _inputSize = locations.size();
      // One placeholder per set element: a set of three locations gives in (?,?,?) and binds
      // arguments 1 to 3 in the set's iteration order.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The + 0 adds no fixed arguments beyond the placeholders.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
      int _argIndex = 1;

      for (String _item : (Set<String>) locations) {
         // A null element binds NULL, which IN never matches, so it adds no rows.
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }
         _argIndex++;
      }

      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _result;
      try {
         int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         // Presized to the row count; every row becomes one StoreEntity, with null columns kept as
         // null.
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
               _tmpLocationId = null;
            } else {
               _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            _result.add(new StoreEntity(_tmpLocationId, _tmpName));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }
}
