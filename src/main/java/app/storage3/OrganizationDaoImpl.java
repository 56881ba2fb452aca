/*
 * Room data access for the organization table, backed by a RoomDatabase. Writes go through a
 * prepared insert that replaces a conflicting row and a shared statement that deletes every row,
 * each inside its own transaction. Reads map the first row to an OrganizationEntity, converting
 * the stored type name back through OrganizationDataTypeConverter, the same converter used on
 * write.
 */
package app.storage3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.organization.db.dao.OrganizationDao;
import com.galneto.retail.data.organization.db.entity.OrganizationEntity;

import app.organization.OrganizationDataTypeConverter;

import android.database.Cursor;

import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType;

import java.util.Collections;
import java.util.List;

public final class OrganizationDaoImpl implements OrganizationDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<OrganizationEntity> insertAdapter;
   private final OrganizationDataTypeConverter converter;
   private final SharedSQLiteStatement deleteStatement;

   public OrganizationDaoImpl(RoomDatabase database) {
      this.database = database;

      converter = new OrganizationDataTypeConverter();
      insertAdapter = new EntityInsertionAdapter<OrganizationEntity>(database) {
         @Override
         protected String createQuery() {
            // OR REPLACE means an entity that conflicts with an existing row on a unique column
            // overwrites that row instead of failing.
            return "INSERT OR REPLACE INTO `organization` (`organizationId`,`name`,`type`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, OrganizationEntity entity) {
            // Indexes are 1-based and follow the column list above: id, name, type. A null name or
            // a null converted type is written as SQL NULL.
            statement.bindLong(1, entity.getOrganizationId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            String _tmp = converter.toDataTypeName(entity.getType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp);
            }
         }
      };
      deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM organization";
         }
      };
   }

   // This DAO needs no type converters from the database.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertOrganization(OrganizationEntity organization) {
      database.assertNotSuspendingTransaction();
      // setTransactionSuccessful must run before endTransaction, otherwise endTransaction rolls
      // the insert back; an exception from insert skips it and so undoes the write.
      database.beginTransaction();

      try {
         insertAdapter.insert(organization);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public OrganizationEntity getOrganization() {
      // The query has no bind arguments, hence the count of 0.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization", 0);
      database.assertNotSuspendingTransaction();
      OrganizationEntity _result = null;
      Cursor _cursor = DBUtil.query(database, _statement, false, null);

      try {
         // Column positions are looked up by name, and a missing column throws instead of reading
         // the wrong field.
         int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         // Only the first row is read; an empty table leaves the result null.
         if (_cursor.moveToFirst()) {
            int _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfType)) {
               _tmpTypeName = null;
            } else {
               _tmpTypeName = _cursor.getString(_cursorIndexOfType);
            }

            // Runs even when the type column is NULL, passing null to the converter.
            OrganizationDataType _tmpType = converter.fromDataTypeName(_tmpTypeName);
            _result = new OrganizationEntity(_tmpOrganizationId, _tmpName, _tmpType);
         }
      } finally {
         // Closing the cursor and releasing the pooled query here happen whether mapping succeeds
         // or throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public void deleteOrganization() {
      database.assertNotSuspendingTransaction();
      // The shared statement is reused across calls and must be released after use, which the
      // finally does after ending the transaction.
      SupportSQLiteStatement _stmt = deleteStatement.acquire();
      database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteStatement.release(_stmt);
      }
   }
}
