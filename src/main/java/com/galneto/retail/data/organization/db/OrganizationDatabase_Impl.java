/*
 * Creates, checks and opens the SQLite file for a Room database holding one organization table
 * keyed by organizationId. RoomOpenHelper drives the anonymous delegate: createAllTables on a new
 * file, the migration hooks or dropAllTables on a version change, and onValidateSchema before
 * onOpen. onOpen then hands the connection to the invalidation tracker and callbacks. The single
 * DAO is made lazily from this instance and shares its connection, and clearAllTables deletes
 * every organization row.
 */
package com.galneto.retail.data.organization.db;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;

import com.galneto.retail.data.organization.db.dao.OrganizationDao;
import app.storage3.OrganizationDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDatabase_Impl extends OrganizationDatabase {
  // Volatile so a DAO written inside the lock is seen fully built by threads reading it without
  // the lock.
  private volatile OrganizationDao _organizationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3; a file stored at another version goes through the migration hooks, or
    // through dropAllTables when handled destructively, before validation.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`organizationId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`organizationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row that is overwritten on every run.
        // The hash is the same literal passed to RoomOpenHelper below, so keep the two in step.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93689dac96b3943627c6b3215d2b2bbe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped before callbacks are notified, so each onDestructiveMigration
        // handler sees the old data already gone.
        _db.execSQL("DROP TABLE IF EXISTS `organization`");
        if (OrganizationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OrganizationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) OrganizationDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (OrganizationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OrganizationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) OrganizationDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        OrganizationDatabase_Impl.this.mDatabase = _db;
        // Initialising the tracker before the callbacks lets a callback that observes or queries
        // the table rely on it.
        OrganizationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (OrganizationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OrganizationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) OrganizationDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument gives the column's position in the primary key: organizationId is 1
        // as the only key column, name and type are 0, matching PRIMARY KEY(`organizationId`).
        _columnsOrganization.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 1, null, 1));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOrganization = new HashSet<>(0);
        final HashSet _indicesOrganization = new HashSet<>(0);
        final TableInfo _infoOrganization = new TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "organization");
        // A mismatch returns both the expected and the found description in the message, so the
        // differing column or constraint can be read straight from the error instead of being
        // opened against.
        if (! _infoOrganization.equals(_existingOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "organization(com.galneto.retail.data.organization.db.entity.OrganizationEntity).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93689dac96b3943627c6b3215d2b2bbe", "590ee7f67660cd7da94c0b3ea37c6b7e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "organization");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap<Class<?>, Object> _typeConvertersMap = new HashMap<Class<?>, Object>();
    // Keyed by the DAO class, the value lists the converters that DAO needs, which Room checks
    // against those supplied when the database is built.
    _typeConvertersMap.put(OrganizationDao.class, OrganizationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `organization`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log pages into the main file; the returned cursor is
      // closed at once because only that side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when a caller has wrapped this call in its own
      // transaction the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null build only one DAO.
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDaoImpl(this);
        }
        return _organizationDao;
      }
    }
  }
}
