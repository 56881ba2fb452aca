/*
 * Gives Room the schema, open-time hooks and DAOs for the Site and PrintJob tables.
 * createOpenHelper() hands RoomOpenHelper a delegate that creates tables on a fresh file, prepares
 * them before migrations, and checks the result against the expected columns and indices before
 * the database is used. The invalidation tracker watches both tables by name, which is what lets
 * live queries in PrintJobDaoImpl re-run after writes. DAO instances are built lazily, one per
 * database object.
 */
package com.galneto.retail.data.dravavex;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for sites at schema version 49: the Site table as DravaVexMigrationFrom48To49
 * re-creates it, with its id index, and the PrintJob table of PrintJobEntity with its four indices.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DravaVexDatabase_Impl extends DravaVexDatabase {
  // volatile is required for the unlocked first read in siteDao() to see a fully built DAO.
  private volatile SiteDao _siteDao;

  private volatile PrintJobDao _printJobDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 49 is the schema version. The first hash passed after the delegate is the same string that
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(49) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL; it is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Site` (`id` TEXT NOT NULL, `type` TEXT, `subtype` TEXT, `name` TEXT, `storeCode` TEXT, `children` TEXT, `foreignLocations` TEXT, `address` TEXT, `parent_id` TEXT, PRIMARY KEY(`id`))");
        // Validation expects site_id_idx, so a table without it fails the check below.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `site_id_idx` ON `Site` (`id`)");
        // Shares createPrintJobTable() with onPreMigrate, so new and upgraded files get identical
        // PrintJob SQL.
        createPrintJobTable(_db);
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single identity row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b3f0c2d9e1a4f7b8c5d2e0a1b9c8d7e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays. Callbacks learn of it
        // afterwards through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Site`");
        _db.execSQL("DROP TABLE IF EXISTS `PrintJob`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run after createAllTables, on a freshly created file only.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first because the tracker setup and the onOpen callbacks both use the
        // open database.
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
        // Drops any FTS sync triggers before the migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
        // No migration step creates PrintJob (48 to 49 only re-creates Site), so a database
        // upgraded from an older version gets it here, before the schema is validated.
        createPrintJobTable(_db);
      }

      // Nothing needs to be restored after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is given as name, SQL type, NOT NULL, primary-key position (0 = not part of
        // the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsSite = new HashMap<String, TableInfo.Column>(9);
        _columnsSite.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("subtype", new TableInfo.Column("subtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("storeCode", new TableInfo.Column("storeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("foreignLocations", new TableInfo.Column("foreignLocations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSite.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesSite = new HashSet<TableInfo.Index>(1);
        _indicesSite.add(new TableInfo.Index("site_id_idx", false, java.util.Arrays.asList("id"), java.util.Arrays.asList("ASC")));
        final TableInfo _infoSite = new TableInfo("Site", _columnsSite, new HashSet<TableInfo.ForeignKey>(0), _indicesSite);
        final TableInfo _existingSite = TableInfo.read(_db, "Site");
        // TableInfo equality compares columns, foreign keys and indices. A false result carries
        // the expected and found descriptions, and RoomOpenHelper fails the open with it.
        if (!_infoSite.equals(_existingSite)) {
          return new RoomOpenHelper.ValidationResult(false, "Site.\n"
                  + " Expected:\n" + _infoSite + "\n"
                  + " Found:\n" + _existingSite);
        }
        final HashMap<String, TableInfo.Column> _columnsPrintJob = new HashMap<String, TableInfo.Column>(9);
        // NOT NULL is false because the CREATE statement declares _id without NOT NULL, which is
        // how SQLite reports it, even though it is the AUTOINCREMENT key.
        _columnsPrintJob.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("gtin", new TableInfo.Column("gtin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("serial", new TableInfo.Column("serial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintJob.put("shipmentExternRef", new TableInfo.Column("shipmentExternRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesPrintJob = new HashSet<TableInfo.Index>(4);
        // Unique on (gtin, serial). With INSERT OR REPLACE in PrintJobDaoImpl, inserting a job
        // whose gtin and serial match an existing row replaces that row. Rows with a NULL gtin or
        // serial never conflict, because SQLite treats NULLs as distinct in unique indices.
        _indicesPrintJob.add(new TableInfo.Index("printjob_gtin_serial_idx", true, java.util.Arrays.asList("gtin", "serial"), java.util.Arrays.asList("ASC", "ASC")));
        _indicesPrintJob.add(new TableInfo.Index("printjob_shipmentexternref_idx", false, java.util.Arrays.asList("shipmentExternRef"), java.util.Arrays.asList("ASC")));
        _indicesPrintJob.add(new TableInfo.Index("printjob_createddate_idx", false, java.util.Arrays.asList("createdDate"), java.util.Arrays.asList("ASC")));
        _indicesPrintJob.add(new TableInfo.Index("printjob_groupid_idx", false, java.util.Arrays.asList("groupId"), java.util.Arrays.asList("ASC")));
        final TableInfo _infoPrintJob = new TableInfo("PrintJob", _columnsPrintJob, new HashSet<TableInfo.ForeignKey>(0), _indicesPrintJob);
        final TableInfo _existingPrintJob = TableInfo.read(_db, "PrintJob");
        if (!_infoPrintJob.equals(_existingPrintJob)) {
          return new RoomOpenHelper.ValidationResult(false, "PrintJob.\n"
                  + " Expected:\n" + _infoPrintJob + "\n"
                  + " Found:\n" + _existingPrintJob);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b3f0c2d9e1a4f7b8c5d2e0a1b9c8d7e", "1f2e3d4c5b6a79880a1b2c3d4e5f6071");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    // The factory from the configuration decides how the file is actually opened.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /** The PrintJob table of PrintJobEntity with its four indices. */
  private static void createPrintJobTable(SupportSQLiteDatabase _db) {
    // IF NOT EXISTS makes the second call (pre-migrate after create, or on an already current
    // file) a no-op.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `PrintJob` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gtin` TEXT, `serial` INTEGER, `groupId` TEXT, `groupName` TEXT, `status` TEXT, `createdDate` INTEGER, `updatedDate` INTEGER, `shipmentExternRef` TEXT)");
    _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `printjob_gtin_serial_idx` ON `PrintJob` (`gtin`, `serial`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `printjob_shipmentexternref_idx` ON `PrintJob` (`shipmentExternRef`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `printjob_createddate_idx` ON `PrintJob` (`createdDate`)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `printjob_groupid_idx` ON `PrintJob` (`groupId`)");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tables are tracked by these exact names, and getLivePrintJobs() observes "PrintJob".
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Site", "PrintJob");
  }

  @Override
  public void clearAllTables() {
    // Clearing is blocking work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Site`");
      // Both deletes commit or roll back together.
      _db.execSQL("DELETE FROM `PrintJob`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint runs even when a delete failed, and the cursor is closed at once since
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs are registered here; PrintJobDaoImpl's list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SiteDao.class, SiteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PrintJobDao.class, PrintJobDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations, so upgrades depend on the migrations
    // supplied when the database is built.
    return new HashSet<>();
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public SiteDao siteDao() {
    // Double-checked locking on this: the fast path skips the lock once the DAO exists, and the
    // re-check inside it stops two threads from each building one.
    if (_siteDao != null) {
      return _siteDao;
    } else {
      synchronized(this) {
        if(_siteDao == null) {
          _siteDao = new SiteDaoImpl(this);
        }
        return _siteDao;
      }
    }
  }

  @Override
  public PrintJobDao printJobDao() {
    // Same lazy, single-instance scheme as siteDao().
    if (_printJobDao != null) {
      return _printJobDao;
    } else {
      synchronized(this) {
        if(_printJobDao == null) {
          _printJobDao = new PrintJobDaoImpl(this);
        }
        return _printJobDao;
      }
    }
  }
}
