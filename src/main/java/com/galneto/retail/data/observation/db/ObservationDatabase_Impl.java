/*
 * Creates, checks and opens the SQLite file for a Room database whose one table, observation, is
 * keyed by the pair of epc and type. createOpenHelper hands RoomOpenHelper a delegate that creates
 * the table on first open, runs the migration hooks or drops the table when the stored version
 * differs, and checks the live schema on open. Only after that check does onOpen give the
 * connection to the invalidation tracker and the registered callbacks. The DAO is built lazily
 * against this same instance, and clearAllTables empties the table off the main thread.
 */
package com.galneto.retail.data.observation.db;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;

import app.observation.ObservationDaoBase;
import app.observation.ObservationDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ObservationDatabase_Impl extends ObservationDatabase {
  private volatile ObservationDaoBase _observationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version, which RoomOpenHelper compares with the version stored in the
    // file to choose between create, migrate or plain open; the first hash literal passed with it
    // must match the row written to room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Identity is the pair of epc and type, so the same epc may appear once per type; rssi,
        // location_id and timestamp are plain payload.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `observation` (`epc` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `type` TEXT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`epc`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row that is overwritten on every run.
        // The hash is the same literal passed to RoomOpenHelper below, so keep the two in step.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cc5b2106c25e7fdf3589b1e4f3c2c8c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `observation`");
        if (ObservationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ObservationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) ObservationDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ObservationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ObservationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) ObservationDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before any callback runs, so a
        // callback that queries or observes tables finds both ready.
        ObservationDatabase_Impl.this.mDatabase = _db;
        ObservationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ObservationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ObservationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) ObservationDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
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
        final HashMap<String, TableInfo.Column> _columnsObservation = new HashMap<String, TableInfo.Column>(5);
        // The fourth argument is the column's place in the primary key, 0 when it is not part of
        // it: epc 1 and type 2 match PRIMARY KEY(`epc`, `type`), so reordering the key in only one
        // place fails validation.
        _columnsObservation.put("epc", new TableInfo.Column("epc", "TEXT", true, 1, null, 1));
        _columnsObservation.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsObservation.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, 1));
        _columnsObservation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysObservation = new HashSet<>(0);
        final HashSet _indicesObservation = new HashSet<>(0);
        final TableInfo _infoObservation = new TableInfo("observation", _columnsObservation, _foreignKeysObservation, _indicesObservation);
        // The table description read from the open file is compared field by field with the
        // expected one, so any edit to the CREATE statement must be mirrored in the column map
        // above.
        final TableInfo _existingObservation = TableInfo.read(_db, "observation");
        if (! _infoObservation.equals(_existingObservation)) {
          return new RoomOpenHelper.ValidationResult(false, "observation(com.galneto.retail.data.observation.db.entity.ObservationEntity).\n"
                  + " Expected:\n" + _infoObservation + "\n"
                  + " Found:\n" + _existingObservation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5cc5b2106c25e7fdf3589b1e4f3c2c8c", "2fb6ce5f5ff6c7cd30d5c8ec99290b30");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, observers are told only about writes to the observation
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "observation");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap<Class<?>, Object> _typeConvertersMap = new HashMap<Class<?>, Object>();
    _typeConvertersMap.put(ObservationDaoBase.class, ObservationDaoImpl.getRequiredConverters());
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
      // Because the delete runs in a transaction and endTransaction sits in finally, a failing
      // delete is rolled back and the transaction is still closed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `observation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so the file is only compacted when no outer
      // transaction on this connection is still open, after the checkpoint has flushed the log
      // into it.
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
  public ObservationDaoBase getObservationDao() {
    // The unlocked read serves callers once the DAO exists; the second null check inside the lock
    // stops two racing first callers from each building one.
    if (_observationDao != null) {
      return _observationDao;
    } else {
      synchronized(this) {
        if(_observationDao == null) {
          _observationDao = new ObservationDaoImpl(this);
        }
        return _observationDao;
      }
    }
  }
}
