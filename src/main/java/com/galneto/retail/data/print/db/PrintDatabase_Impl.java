/*
 * Backs a Room database of print tasks and their print jobs with two SQLite tables, print_tasks
 * and print_jobs. Each job row points at its task through parentId and is removed when that task
 * is deleted. The helper built in createOpenHelper creates both tables on first open, checks the
 * on-disk schema against the expected columns, foreign keys and indices, and enables foreign key
 * enforcement on every open. printDao lazily builds one DAO bound to this database, the
 * invalidation tracker watches both tables for changes, and clearAllTables empties them off the
 * main thread.
 */
package com.galneto.retail.data.print.db;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import print.queue.PrintDao;
import print.queue.PrintTaskJobDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PrintDatabase_Impl extends PrintDatabase {
  /**
   * Built on first use; volatile so a thread that reads it outside the lock in printDao sees a
   * fully constructed instance.
   */
  private volatile PrintDao _printDao;

  @Override
  public PrintDao printDao() {
    // Once the field is set, the DAO is returned without locking. Inside the lock the null check
    // is repeated, so two threads that both passed the first check still create only one
    // PrintTaskJobDao.
    if (_printDao != null) {
      return _printDao;
    } else {
      synchronized(this) {
        if(_printDao == null) {
          _printDao = new PrintTaskJobDao(this);
        }
        return _printDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so no shadow tables or views are tracked. Only the two named tables are
    // watched, so a table added to the schema must also be listed here for its changes to reach
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "print_tasks","print_jobs");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The hooks below run as the helper creates,
    // opens, migrates or validates the database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // taskId is the autoincrement key that print_jobs.parentId refers to. Every column is NOT
        // NULL, which matches the true notNull flags expected in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `print_tasks` (`taskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gtin` TEXT NOT NULL, `locationId` TEXT NOT NULL, `status` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `amount` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_print_tasks_taskId` ON `print_tasks` (`taskId`)");
        // ON DELETE CASCADE removes a task's jobs when the task row is deleted, but only on
        // connections where foreign keys are on, which onOpen ensures. gtin, barcodeType,
        // barcodeValue and shipmentExternRef are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `print_jobs` (`jobId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `status` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, `gtin` TEXT, `serial` INTEGER NOT NULL, `barcodeType` TEXT, `barcodeValue` TEXT, `shipmentExternRef` TEXT, FOREIGN KEY(`parentId`) REFERENCES `print_tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. The hash literal is the same
        // one passed as the first string to the RoomOpenHelper constructor below, so change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2aac68203e06b4e674cb43b76d29f3cd')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Both tables are dropped before any callback hears onDestructiveMigration, so each
        // callback receives the database with the tables already gone.
        _db.execSQL("DROP TABLE IF EXISTS `print_tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `print_jobs`");
        if (PrintDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrintDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) PrintDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Forwards creation to each registered callback in list order; mCallbacks may be null when
        // none were registered, hence the guard.
        if (PrintDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrintDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) PrintDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The connection is stored before anything else so the database object and the
        // invalidation tracker set up next both use it.
        PrintDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        PrintDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PrintDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrintDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) PrintDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Clears Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the schema found on disk with the one the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // In each Column the third argument is the NOT NULL flag and the fourth the primary key
        // position. So taskId is (true, 1) and gtin is (true, 0).
        final HashMap<String, TableInfo.Column> _columnsPrintTasks = new HashMap<String, TableInfo.Column>(7);
        _columnsPrintTasks.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsPrintTasks.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 0, null, 1));
        _columnsPrintTasks.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, 1));
        _columnsPrintTasks.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPrintTasks.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsPrintTasks.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, 1));
        _columnsPrintTasks.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrintTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrintTasks = new HashSet<TableInfo.Index>(1);
        // Expected as a non-unique ascending index. Its name must match the CREATE INDEX statement
        // exactly.
        _indicesPrintTasks.add(new TableInfo.Index("index_print_tasks_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        final TableInfo _infoPrintTasks = new TableInfo("print_tasks", _columnsPrintTasks, _foreignKeysPrintTasks, _indicesPrintTasks);
        final TableInfo _existingPrintTasks = TableInfo.read(_db, "print_tasks");
        // The method returns at the first mismatch, with both shapes in the message, so print_jobs
        // is not checked at all in that pass.
        if (! _infoPrintTasks.equals(_existingPrintTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "print_tasks(com.galneto.retail.data.print.db.entity.PrintTaskEntity).\n"
                  + " Expected:\n" + _infoPrintTasks + "\n"
                  + " Found:\n" + _existingPrintTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsPrintJobs = new HashMap<String, TableInfo.Column>(9);
        _columnsPrintJobs.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 1, null, 1));
        _columnsPrintJobs.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsPrintJobs.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPrintJobs.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, 1));
        // false because the CREATE TABLE lets print_jobs.gtin hold NULL. Changing only one side
        // makes validation fail on the next open.
        _columnsPrintJobs.put("gtin", new TableInfo.Column("gtin", "TEXT", false, 0, null, 1));
        _columnsPrintJobs.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, 1));
        _columnsPrintJobs.put("barcodeType", new TableInfo.Column("barcodeType", "TEXT", false, 0, null, 1));
        _columnsPrintJobs.put("barcodeValue", new TableInfo.Column("barcodeValue", "TEXT", false, 0, null, 1));
        _columnsPrintJobs.put("shipmentExternRef", new TableInfo.Column("shipmentExternRef", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrintJobs = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // child columns and the parent columns, matching the FOREIGN KEY clause of print_jobs.
        _foreignKeysPrintJobs.add(new TableInfo.ForeignKey("print_tasks", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesPrintJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintJobs = new TableInfo("print_jobs", _columnsPrintJobs, _foreignKeysPrintJobs, _indicesPrintJobs);
        final TableInfo _existingPrintJobs = TableInfo.read(_db, "print_jobs");
        if (! _infoPrintJobs.equals(_existingPrintJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "print_jobs(com.galneto.retail.data.print.db.entity.PrintJobEntity).\n"
                  + " Expected:\n" + _infoPrintJobs + "\n"
                  + " Found:\n" + _existingPrintJobs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2aac68203e06b4e674cb43b76d29f3cd", "1836cc44504d90d98eafcbea56ad3947");
    // Wraps the open callback in a configuration carrying the context and database name, then lets
    // the factory from the Room configuration build the helper.
    final SupportSQLiteOpenHelper.Configuration _config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_config);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so the order of the two DELETEs cannot trip a
      // check midway. Deleting print_tasks already cascades into print_jobs, and the second DELETE
      // clears any rows left.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `print_tasks`");
      _db.execSQL("DELETE FROM `print_jobs`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws. Without the setTransactionSuccessful call, the deletes are
      // rolled back.
      super.endTransaction();
      // Forces a full WAL checkpoint. VACUUM follows only when no outer transaction is still open,
      // because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations: the result is an empty list whatever specs are passed.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrintDao.class, PrintTaskJobDao.emptyList());
    return _typeConvertersMap;
  }
}
