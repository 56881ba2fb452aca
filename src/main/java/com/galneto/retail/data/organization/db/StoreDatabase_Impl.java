/*
 * Creates, checks and opens the SQLite file for a Room database with one store table keyed by
 * location. createOpenHelper passes RoomOpenHelper a delegate for creating the table, dropping it,
 * validating its shape and reacting to open. It is wrapped in the configured factory's helper
 * under the configured name. The lazily built DAO and clearAllTables both work on the connection
 * this helper opens.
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

import app.storage3.StoreDao;
import app.storage3.StoreDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDatabase_Impl extends StoreDatabase {
  private volatile StoreDao _storeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the first schema version, and the first hash literal passed with it must equal
    // the one written to room_master_table below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // location alone is the key, so each location has at most one row carrying its name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`location` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`location`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps one row. The hash is the same literal passed to
        // RoomOpenHelper below, so keep the two in step.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '332aed9bd282c3bf99d2aa652ad08042')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `store`");
        if (StoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) StoreDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (StoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) StoreDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        StoreDatabase_Impl.this.mDatabase = _db;
        // The tracker is initialised here, before the callbacks, so observers registered from a
        // callback already work.
        StoreDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (StoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) StoreDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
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
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(2);
        // Position 1 in the primary key marks location as the only key column and 0 marks name as
        // outside it, matching PRIMARY KEY(`location`).
        _columnsStore.put("location", new TableInfo.Column("location", "TEXT", true, 1, null, 1));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysStore = new HashSet<>(0);
        final HashSet _indicesStore = new HashSet<>(0);
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "store");
        // Any difference between the expected description and the one read from the file, in
        // columns, foreign keys or indices, fails the open with both printed.
        if (! _infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "store(com.galneto.retail.data.organization.db.entity.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "332aed9bd282c3bf99d2aa652ad08042", "f45312032a1e3f6daaffec2d40840f96");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so the tracker watches the store table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "store");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap<Class<?>, Object> _typeConvertersMap = new HashMap<Class<?>, Object>();
    // Room checks that every converter listed for StoreDao is supplied when the database is built.
    _typeConvertersMap.put(StoreDao.class, StoreDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so calling this on the main thread throws instead.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is atomic; if it throws, setTransactionSuccessful is skipped and endTransaction
      // in finally rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `store`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing first flushes the write-ahead log into the main file, then VACUUM, run only
      // outside any open transaction, rebuilds that file without the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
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
  public StoreDao storeDao() {
    // Double-checked creation: the lock is taken only while the DAO is still null, and the inner
    // check keeps racing callers to one instance.
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDaoImpl(this);
        }
        return _storeDao;
      }
    }
  }
}
