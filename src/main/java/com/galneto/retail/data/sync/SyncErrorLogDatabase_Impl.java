/*
 * Implements a Room database with one table, sync_error_log, holding error entries with a task
 * tag, title, message, optional stack trace and timestamp. The base class builds the open helper
 * and invalidation tracker from the methods here. The delegate creates, drops and validates the
 * table at schema version 1, and onOpen stores the handle and starts tracking. The DAO is built
 * lazily and shared, and clearAllTables deletes every row, then checkpoints and vacuums the file.
 */
package com.galneto.retail.data.sync;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.sync.log.SyncErrorLogDao;
import app.sync.log.SyncErrorLogDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncErrorLogDatabase_Impl extends SyncErrorLogDatabase {
  // Marked volatile so the double-checked initialisation below publishes a fully constructed DAO
  // to other threads.
  private volatile SyncErrorLogDao syncErrorLogDao;

  @Override
  public SyncErrorLogDao getErrorLogDao() {
    // Locking happens only on the first calls. The inner null check stops two racing threads from
    // creating separate DAOs.
    if (syncErrorLogDao != null) {
      return syncErrorLogDao;
    } else {
      synchronized(this) {
        if(syncErrorLogDao == null) {
          syncErrorLogDao = new SyncErrorLogDaoImpl(this);
        }
        return syncErrorLogDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only sync_error_log is tracked, so observers are notified only for writes to this table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sync_error_log");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The schema version is 1. A schema change must raise it along with the two hashes at the end
    // of this call and the hash in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db
          ) {
        // AUTOINCREMENT makes SQLite assign each new id above any id the table has used, so ids of
        // deleted entries are not reused. stacktrace is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_error_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskTag` TEXT NOT NULL, `title` TEXT NOT NULL, `error_message` TEXT NOT NULL, `stacktrace` TEXT, `timestamp` INTEGER NOT NULL)");
        // Queries that filter by taskTag can use this index instead of scanning every entry.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_error_log_taskTag` ON `sync_error_log` (`taskTag`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This must equal the first hash passed to RoomOpenHelper below, or opening the database
        // fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0c0ebcc9d76b46b49d091c6ab4f05c6')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Runs on destructive migration. Once the table is dropped, each registered callback
        // receives onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `sync_error_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Passes first-time creation on to builder callbacks, if any were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        SyncErrorLogDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before migrating. This schema has no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db
      ) {
        // Rebuilds the expected shape of sync_error_log. Only id has a primary-key position (1),
        // and stacktrace is the only column not marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSyncErrorLog = new HashMap<String, TableInfo.Column>(6);
        _columnsSyncErrorLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSyncErrorLog.put("taskTag", new TableInfo.Column("taskTag", "TEXT", true, 0, null, 1));
        _columnsSyncErrorLog.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSyncErrorLog.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
        _columnsSyncErrorLog.put("stacktrace", new TableInfo.Column("stacktrace", "TEXT", false, 0, null, 1));
        _columnsSyncErrorLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncErrorLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncErrorLog = new HashSet<TableInfo.Index>(1);
        _indicesSyncErrorLog.add(new TableInfo.Index("index_sync_error_log_taskTag", false, Arrays.asList("taskTag"), Arrays.asList("ASC")));
        final TableInfo _infoSyncErrorLog = new TableInfo("sync_error_log", _columnsSyncErrorLog, _foreignKeysSyncErrorLog, _indicesSyncErrorLog);
        final TableInfo _existingSyncErrorLog = TableInfo.read(_db, "sync_error_log");
        // Any difference in columns, the taskTag index or foreign keys returns a failing result
        // that dumps the expected and found shapes.
        if (! _infoSyncErrorLog.equals(_existingSyncErrorLog)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_error_log(com.galneto.retail.data.sync.SyncErrorLogEntity).\n"
                  + " Expected:\n" + _infoSyncErrorLog + "\n"
                  + " Found:\n" + _existingSyncErrorLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b0c0ebcc9d76b46b49d091c6ab4f05c6", "81b8ec63fbacaa55f2a72881e1925a9b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory creates the helper, with RoomOpenHelper as its callback so lifecycle events
    // reach the delegate above.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _db;
  }

  @Override
  public void clearAllTables() {
    // Blocks main-thread use, because the delete, checkpoint and VACUUM touch the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // A single delete needs no deferred foreign-key checks, since nothing references this table.
      _db.execSQL("DELETE FROM `sync_error_log`");
      super.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, and rolls back if the delete threw before being marked
      // successful.
      super.endTransaction();
      // Flushes the write-ahead log into the main file before VACUUM. VACUUM is skipped inside an
      // outer transaction, where SQLite would reject it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecsMap) {
    // No automatic migrations are declared, so this list and the spec set below are empty.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The base class reads this map for the DAO's required type converters. Its entry is whatever
    // SyncErrorLogDaoImpl.emptyLogs() returns.
    _typeConvertersMap.put(SyncErrorLogDao.class, SyncErrorLogDaoImpl.emptyLogs());
    return _typeConvertersMap;
  }
}
