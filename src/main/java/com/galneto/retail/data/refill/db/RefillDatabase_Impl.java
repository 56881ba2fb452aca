/*
 * Backs a Room database of refill suggestions with three SQLite tables linked in a chain. Each
 * refill_options row belongs to a refill_suggestions row through suggestionId, and each
 * refill_skus row to an option through optionId, both with ON DELETE CASCADE, so deleting a
 * suggestion removes its options and their SKU rows. createOpenHelper creates the tables and
 * indices on first open, validates the on-disk schema table by table, and enables foreign keys on
 * every open so the cascades work. refillDao lazily builds one shared DAO, the invalidation
 * tracker watches all three tables, and clearAllTables empties them in one transaction off the
 * main thread.
 */
package com.galneto.retail.data.refill.db;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import refill5.RefillDao;
import refill5.RefillStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RefillDatabase_Impl extends RefillDatabase {
  /**
   * Created on first request and then reused. volatile makes the unlocked read in refillDao see a
   * fully built object.
   */
  private volatile RefillStore _refillDao;

  @Override
  public RefillStore refillDao() {
    // The unlocked check serves every call after the first. The second check under the lock keeps
    // two racing threads from each creating a RefillDao.
    if (_refillDao != null) {
      return _refillDao;
    } else {
      synchronized(this) {
        if(_refillDao == null) {
          _refillDao = new RefillDao(this);
        }
        return _refillDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All three tables are watched, with no shadow tables or views. A new table needs its name
    // added here before observers are told of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "refill_suggestions","refill_options","refill_skus");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1. The overrides below are the hooks the helper calls on create, open,
    // migration and validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // hash, shipmentId, boxCode and externalRef may be NULL; every other column is NOT NULL.
        // onShelfAvailability is the only REAL column in the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `refill_suggestions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `shipmentId` TEXT, `boxCode` TEXT, `externalRef` TEXT, `useCase` TEXT NOT NULL, `source` TEXT NOT NULL, `receivedItemCount` INTEGER NOT NULL, `fromSubLocationId` TEXT NOT NULL, `toSubLocationId` TEXT NOT NULL, `refillQuantity` INTEGER NOT NULL, `onShelfAvailability` REAL NOT NULL, `time` INTEGER NOT NULL)");
        // The unique key spans four nullable columns, and SQLite treats NULLs as distinct in a
        // unique index. Two rows equal in hash, boxCode and externalRef, both with NULL
        // shipmentId, are therefore both accepted. Only rows whose four values are all non-null
        // and equal collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_refill_suggestions_hash_shipmentId_boxCode_externalRef` ON `refill_suggestions` (`hash`, `shipmentId`, `boxCode`, `externalRef`)");
        // Non-unique composite index. Because of its column order, it can serve lookups that
        // filter on fromSubLocationId alone, on the first two columns, or on all three.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_refill_suggestions_fromSubLocationId_toSubLocationId_useCase` ON `refill_suggestions` (`fromSubLocationId`, `toSubLocationId`, `useCase`)");
        // suggestionId ties each option to its suggestion. Deleting the suggestion deletes its
        // options, provided foreign keys were enabled on the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `refill_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `suggestionId` INTEGER NOT NULL, `hash` TEXT NOT NULL, `optionCode` TEXT NOT NULL, `refillQuantity` INTEGER NOT NULL, `isRefillable` INTEGER NOT NULL, `collected` INTEGER NOT NULL, FOREIGN KEY(`suggestionId`) REFERENCES `refill_suggestions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_refill_options_id` ON `refill_options` (`id`)");
        // Both columns are NOT NULL, so unlike the suggestions key, every repeated (suggestionId,
        // hash) pair is rejected. For example, a second option with suggestionId 3 and hash 'x'
        // fails to insert.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_refill_options_suggestionId_hash` ON `refill_options` (`suggestionId`, `hash`)");
        // refillQuantity and targetQuantity are the only nullable columns here. Deleting an option
        // cascades to its SKU rows, so a suggestion delete reaches this table two levels down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `refill_skus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optionId` INTEGER NOT NULL, `skuCode` TEXT NOT NULL, `gtin` TEXT NOT NULL, `salesFloorQuantity` INTEGER NOT NULL, `stockroomQuantity` INTEGER NOT NULL, `onDisplayQuantity` INTEGER NOT NULL, `refillQuantity` INTEGER, `targetQuantity` INTEGER, FOREIGN KEY(`optionId`) REFERENCES `refill_options`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_refill_skus_id` ON `refill_skus` (`id`)");
        // Indexes the child column of the foreign key, which lets the cascade from refill_options
        // find matching SKU rows without a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_refill_skus_optionId` ON `refill_skus` (`optionId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 is overwritten, not duplicated. The hash equals the first
        // string given to the RoomOpenHelper constructor below, so keep the two in step.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8bb33ad7d7b2e6e31f09b29e3b502e0')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // All three tables are dropped before the callbacks are told of the destructive migration,
        // so each callback sees them already gone.
        _db.execSQL("DROP TABLE IF EXISTS `refill_suggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `refill_options`");
        _db.execSQL("DROP TABLE IF EXISTS `refill_skus`");
        // mCallbacks may be null when no callbacks were registered. Otherwise each one is notified
        // in list order.
        if (RefillDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RefillDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) RefillDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Forwards the creation event to every registered callback, in list order.
        if (RefillDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RefillDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) RefillDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The connection is recorded first, so the database object and the invalidation tracker
        // initialised below both work on it.
        RefillDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        RefillDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RefillDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RefillDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) RefillDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migrations touch the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the schema found on disk with the one the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Expected shape of refill_suggestions. In each Column the third argument is the NOT NULL
        // flag and the fourth the primary key position, so id is (true, 1) and hash is (false, 0).
        final HashMap<String, TableInfo.Column> _columnsRefillSuggestions = new HashMap<String, TableInfo.Column>(13);
        _columnsRefillSuggestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRefillSuggestions.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("boxCode", new TableInfo.Column("boxCode", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("externalRef", new TableInfo.Column("externalRef", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("useCase", new TableInfo.Column("useCase", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("receivedItemCount", new TableInfo.Column("receivedItemCount", "INTEGER", true, 0, null, 1));
        _columnsRefillSuggestions.put("fromSubLocationId", new TableInfo.Column("fromSubLocationId", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("toSubLocationId", new TableInfo.Column("toSubLocationId", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("refillQuantity", new TableInfo.Column("refillQuantity", "INTEGER", true, 0, null, 1));
        // Declared type REAL must match the CREATE TABLE; storing it as INTEGER on either side
        // alone fails validation.
        _columnsRefillSuggestions.put("onShelfAvailability", new TableInfo.Column("onShelfAvailability", "REAL", true, 0, null, 1));
        _columnsRefillSuggestions.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefillSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRefillSuggestions = new HashSet<TableInfo.Index>(2);
        // The second argument marks the index unique. Column lists and ASC orders must match the
        // CREATE INDEX statements position by position, and so must the names.
        _indicesRefillSuggestions.add(new TableInfo.Index("index_refill_suggestions_hash_shipmentId_boxCode_externalRef", true, Arrays.asList("hash","shipmentId","boxCode","externalRef"), Arrays.asList("ASC","ASC","ASC","ASC")));
        _indicesRefillSuggestions.add(new TableInfo.Index("index_refill_suggestions_fromSubLocationId_toSubLocationId_useCase", false, Arrays.asList("fromSubLocationId","toSubLocationId","useCase"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoRefillSuggestions = new TableInfo("refill_suggestions", _columnsRefillSuggestions, _foreignKeysRefillSuggestions, _indicesRefillSuggestions);
        final TableInfo _existingRefillSuggestions = TableInfo.read(_db, "refill_suggestions");
        // The method returns on the first table that differs, so refill_options and refill_skus
        // are only checked once refill_suggestions matches.
        if (! _infoRefillSuggestions.equals(_existingRefillSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "refill_suggestions(com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity).\n"
                  + " Expected:\n" + _infoRefillSuggestions + "\n"
                  + " Found:\n" + _existingRefillSuggestions);
        }
        final HashMap<String, TableInfo.Column> _columnsRefillOptions = new HashMap<String, TableInfo.Column>(7);
        _columnsRefillOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRefillOptions.put("suggestionId", new TableInfo.Column("suggestionId", "INTEGER", true, 0, null, 1));
        _columnsRefillOptions.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsRefillOptions.put("optionCode", new TableInfo.Column("optionCode", "TEXT", true, 0, null, 1));
        _columnsRefillOptions.put("refillQuantity", new TableInfo.Column("refillQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillOptions.put("isRefillable", new TableInfo.Column("isRefillable", "INTEGER", true, 0, null, 1));
        _columnsRefillOptions.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefillOptions = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete action, the on-update action, the child
        // columns and the parent columns, mirroring the FOREIGN KEY clause in createAllTables.
        _foreignKeysRefillOptions.add(new TableInfo.ForeignKey("refill_suggestions", "CASCADE", "NO ACTION", Arrays.asList("suggestionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRefillOptions = new HashSet<TableInfo.Index>(2);
        _indicesRefillOptions.add(new TableInfo.Index("index_refill_options_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        // Unique, unlike index_refill_options_id just above; swapping the flag on either index
        // makes the index sets unequal.
        _indicesRefillOptions.add(new TableInfo.Index("index_refill_options_suggestionId_hash", true, Arrays.asList("suggestionId","hash"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoRefillOptions = new TableInfo("refill_options", _columnsRefillOptions, _foreignKeysRefillOptions, _indicesRefillOptions);
        final TableInfo _existingRefillOptions = TableInfo.read(_db, "refill_options");
        // A mismatch here stops validation before refill_skus is read.
        if (! _infoRefillOptions.equals(_existingRefillOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "refill_options(com.galneto.retail.data.refill.db.entity.RefillOptionEntity).\n"
                  + " Expected:\n" + _infoRefillOptions + "\n"
                  + " Found:\n" + _existingRefillOptions);
        }
        final HashMap<String, TableInfo.Column> _columnsRefillSkus = new HashMap<String, TableInfo.Column>(9);
        _columnsRefillSkus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRefillSkus.put("optionId", new TableInfo.Column("optionId", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("skuCode", new TableInfo.Column("skuCode", "TEXT", true, 0, null, 1));
        _columnsRefillSkus.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 0, null, 1));
        _columnsRefillSkus.put("salesFloorQuantity", new TableInfo.Column("salesFloorQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("stockroomQuantity", new TableInfo.Column("stockroomQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("onDisplayQuantity", new TableInfo.Column("onDisplayQuantity", "INTEGER", true, 0, null, 1));
        // Nullable here, although refill_suggestions and refill_options hold refillQuantity as NOT
        // NULL. Each table's flags are checked on their own.
        _columnsRefillSkus.put("refillQuantity", new TableInfo.Column("refillQuantity", "INTEGER", false, 0, null, 1));
        _columnsRefillSkus.put("targetQuantity", new TableInfo.Column("targetQuantity", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefillSkus = new HashSet<TableInfo.ForeignKey>(1);
        // The second level of the cascade chain: SKU rows are removed with their option.
        _foreignKeysRefillSkus.add(new TableInfo.ForeignKey("refill_options", "CASCADE", "NO ACTION", Arrays.asList("optionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRefillSkus = new HashSet<TableInfo.Index>(2);
        _indicesRefillSkus.add(new TableInfo.Index("index_refill_skus_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRefillSkus.add(new TableInfo.Index("index_refill_skus_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
        final TableInfo _infoRefillSkus = new TableInfo("refill_skus", _columnsRefillSkus, _foreignKeysRefillSkus, _indicesRefillSkus);
        final TableInfo _existingRefillSkus = TableInfo.read(_db, "refill_skus");
        if (! _infoRefillSkus.equals(_existingRefillSkus)) {
          return new RoomOpenHelper.ValidationResult(false, "refill_skus(com.galneto.retail.data.refill.db.entity.RefillSkuEntity).\n"
                  + " Expected:\n" + _infoRefillSkus + "\n"
                  + " Found:\n" + _existingRefillSkus);
        }
        // All three tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8bb33ad7d7b2e6e31f09b29e3b502e0", "d302c2f542f2275a586f7f6eae19674b");
    // Hands the open callback, context and database name to the configured factory, which builds
    // the helper Room opens connections through.
    final SupportSQLiteOpenHelper.Configuration _config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_config);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so the DELETE order cannot trip a check partway. The
      // first DELETE already cascades through options to SKUs, and the next two remove any rows
      // left.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `refill_suggestions`");
      _db.execSQL("DELETE FROM `refill_options`");
      _db.execSQL("DELETE FROM `refill_skus`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; if a DELETE threw before setTransactionSuccessful, all
      // deletes roll back.
      super.endTransaction();
      // A full WAL checkpoint comes first. VACUUM then runs only outside any enclosing
      // transaction, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations are defined, so the list is empty for any specs map.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration spec classes are needed.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RefillStore.class, RefillDao.emptyList());
    return _typeConvertersMap;
  }
}
