/*
 * Sets up the SQLite database behind ExpectedStockDatabase at schema version 3, with three tables:
 * a list table with an auto-increment id, a GTIN-to-quantity table keyed by GTIN, and a sync
 * metadata table. createOpenHelper gives the configured open helper factory a RoomOpenHelper
 * delegate. That delegate creates or drops the tables, checks the live schema against the expected
 * columns, and passes create, open and destructive-migration events on to the registered
 * callbacks. The invalidation tracker watches the same three tables, clearAllTables empties them,
 * and expectedStockDao lazily builds one DAO bound to this database.
 */
package com.galneto.retail.data.expectedstock.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao;
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for expected stock at schema version 3: the tables that
 * ExpectedStockDatabaseMigrationVersion2to3 creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpectedStockDatabase_Impl extends ExpectedStockDatabase {
  // Written once under the lock in expectedStockDao; volatile so a thread on the unlocked fast
  // path sees the built DAO rather than a stale null.
  private volatile ExpectedStockDao _expectedStockDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 is the schema version the file is opened at; a file stored at a lower
    // version goes through migration, and the hash strings passed below are checked against
    // room_master_table on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this harmless on a file that already has the table; _id is
        // AUTOINCREMENT, so ids of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expected_stock_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupingBy` TEXT NOT NULL, `location_id` TEXT NOT NULL, `totalQuantity` INTEGER NOT NULL, `gtinCount` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Keyed by gtin alone, so there is one row per GTIN; _id is a plain required column here,
        // and several rows may share a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expected_stock_gtin_quantity` (`gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`gtin`))");
        // retrieved_on is the only nullable column in this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expected_stock_sync_meta_data` (`_id` INTEGER NOT NULL, `retrieved_on` INTEGER, `is_last_sync_failed` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, overwritten rather than duplicated
        // whenever the tables are created; the stored hash must equal the first hash given to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea5119aeaa9421867ff25196d6e72a06')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables, not room_master_table; callbacks hear of the
        // destructive migration after the drops.
        _db.execSQL("DROP TABLE IF EXISTS `expected_stock_list`");
        _db.execSQL("DROP TABLE IF EXISTS `expected_stock_gtin_quantity`");
        _db.execSQL("DROP TABLE IF EXISTS `expected_stock_sync_meta_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised on it, and both happen
        // before user callbacks run, so a callback's onOpen works with a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps and removes any full-text-search sync triggers; none of the
        // tables created here are FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is described by its expected columns (name, type, not-null flag, primary-key
        // position with 0 meaning not in the key, no default) and compared with TableInfo.read on
        // the live file. The first mismatch returns a failure carrying both descriptions, and
        // later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsList = new HashMap<String, TableInfo.Column>(6);
        _columnsList.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("groupingBy", new TableInfo.Column("groupingBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("totalQuantity", new TableInfo.Column("totalQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("gtinCount", new TableInfo.Column("gtinCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoList = new TableInfo("expected_stock_list", _columnsList, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingList = TableInfo.read(_db, "expected_stock_list");
        if (!_infoList.equals(_existingList)) {
          return new RoomOpenHelper.ValidationResult(false, "expected_stock_list.\n"
                  + " Expected:\n" + _infoList + "\n"
                  + " Found:\n" + _existingList);
        }
        // Here _id has key position 0 because only gtin forms the primary key, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsGtinQuantity = new HashMap<String, TableInfo.Column>(3);
        _columnsGtinQuantity.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGtinQuantity.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGtinQuantity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoGtinQuantity = new TableInfo("expected_stock_gtin_quantity", _columnsGtinQuantity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingGtinQuantity = TableInfo.read(_db, "expected_stock_gtin_quantity");
        if (!_infoGtinQuantity.equals(_existingGtinQuantity)) {
          return new RoomOpenHelper.ValidationResult(false, "expected_stock_gtin_quantity.\n"
                  + " Expected:\n" + _infoGtinQuantity + "\n"
                  + " Found:\n" + _existingGtinQuantity);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncMetaData = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncMetaData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false, matching the nullable retrieved_on column in the CREATE statement.
        _columnsSyncMetaData.put("retrieved_on", new TableInfo.Column("retrieved_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncMetaData.put("is_last_sync_failed", new TableInfo.Column("is_last_sync_failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSyncMetaData = new TableInfo("expected_stock_sync_meta_data", _columnsSyncMetaData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSyncMetaData = TableInfo.read(_db, "expected_stock_sync_meta_data");
        if (!_infoSyncMetaData.equals(_existingSyncMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "expected_stock_sync_meta_data.\n"
                  + " Expected:\n" + _infoSyncMetaData + "\n"
                  + " Found:\n" + _existingSyncMetaData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea5119aeaa9421867ff25196d6e72a06", "f8578941dfedd87d944af34dede283b6");
    // The RoomOpenHelper is the SQLite callback, so the factory's helper drives create, open and
    // migration through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps are empty; the tracker observes exactly
    // the three entity tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "expected_stock_list", "expected_stock_gtin_quantity", "expected_stock_sync_meta_data");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. The three deletes share one transaction, so either
    // every table is emptied or, on failure, none is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `expected_stock_list`");
      _db.execSQL("DELETE FROM `expected_stock_gtin_quantity`");
      _db.execSQL("DELETE FROM `expected_stock_sync_meta_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs and its cursor is closed at once;
      // VACUUM runs only when no outer transaction is still open, because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converters it needs supplied; ExpectedStockDao_Impl reports its
    // own list.
    _typeConvertersMap.put(ExpectedStockDao.class, ExpectedStockDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so both the spec set and the migration list below are
    // empty.
    return new HashSet<>();
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public ExpectedStockDao expectedStockDao() {
    // Double-checked locking: the common path returns the cached DAO without locking, and the
    // re-check inside the lock makes sure only one ExpectedStockDao_Impl is built.
    if (_expectedStockDao != null) {
      return _expectedStockDao;
    } else {
      synchronized(this) {
        if(_expectedStockDao == null) {
          _expectedStockDao = new ExpectedStockDao_Impl(this);
        }
        return _expectedStockDao;
      }
    }
  }
}
