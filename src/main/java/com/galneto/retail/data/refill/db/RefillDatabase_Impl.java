package com.galneto.retail.data.refill.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;
import E1.h_2;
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

/**
 * Database implementation for refill_suggestions, refill_options and refill_skus. The three tables
 * form a chain: options point to suggestions, and skus point to options. The DDL in a and the
 * expected schema in g must be kept identical.
 */
public final class RefillDatabase_Impl extends RefillDatabase {
  /**
   * volatile lets a thread that returns without taking the lock see a fully constructed RefillDao.
   */
  private volatile RefillStore _refillDao;

  @Override
  public RefillStore refillDao() {
    if (_refillDao != null) {
      return _refillDao;
    } else {
      // The re-check inside the lock means concurrent first callers create one RefillDao and share
      // it.
      synchronized(this) {
        if(_refillDao == null) {
          _refillDao = new RefillDao(this);
        }
        return _refillDao;
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change detection covers only these three names. A new table must be added here to be
    // tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "refill_suggestions","refill_options","refill_skus");
  }

  @Override
  protected h_2 i(final g_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.b_2(1) {
      @Override
      public void a(final E1.g_2 _db) {
        // hash, shipmentId, boxCode and externalRef are the only nullable columns, and all four
        // form the unique index below.
        _db.v("CREATE TABLE IF NOT EXISTS `refill_suggestions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `shipmentId` TEXT, `boxCode` TEXT, `externalRef` TEXT, `useCase` TEXT NOT NULL, `source` TEXT NOT NULL, `receivedItemCount` INTEGER NOT NULL, `fromSubLocationId` TEXT NOT NULL, `toSubLocationId` TEXT NOT NULL, `refillQuantity` INTEGER NOT NULL, `onShelfAvailability` REAL NOT NULL, `time` INTEGER NOT NULL)");
        // SQLite treats NULLs as distinct in a unique index. A row with NULL in any of these four
        // columns therefore never conflicts. Two rows that have the same non-null values in all
        // four are rejected.
        _db.v("CREATE UNIQUE INDEX IF NOT EXISTS `index_refill_suggestions_hash_shipmentId_boxCode_externalRef` ON `refill_suggestions` (`hash`, `shipmentId`, `boxCode`, `externalRef`)");
        // SQLite can use this index when a query filters on fromSubLocationId alone or together
        // with the next columns. It cannot use it when the query filters on toSubLocationId or
        // useCase without fromSubLocationId.
        _db.v("CREATE INDEX IF NOT EXISTS `index_refill_suggestions_fromSubLocationId_toSubLocationId_useCase` ON `refill_suggestions` (`fromSubLocationId`, `toSubLocationId`, `useCase`)");
        // Deleting a suggestion deletes its options, and each deleted option in turn deletes its
        // refill_skus rows. This two-level cascade happens only while foreign_keys is ON, as set
        // in d.
        _db.v("CREATE TABLE IF NOT EXISTS `refill_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `suggestionId` INTEGER NOT NULL, `hash` TEXT NOT NULL, `optionCode` TEXT NOT NULL, `refillQuantity` INTEGER NOT NULL, `isRefillable` INTEGER NOT NULL, `collected` INTEGER NOT NULL, FOREIGN KEY(`suggestionId`) REFERENCES `refill_suggestions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.v("CREATE INDEX IF NOT EXISTS `index_refill_options_id` ON `refill_options` (`id`)");
        // Both columns are NOT NULL, so one suggestion can never hold two options with the same
        // hash. Because the index starts with suggestionId, it also serves cascade lookups from
        // refill_suggestions.
        _db.v("CREATE UNIQUE INDEX IF NOT EXISTS `index_refill_options_suggestionId_hash` ON `refill_options` (`suggestionId`, `hash`)");
        // refillQuantity and targetQuantity are nullable here, while refillQuantity is NOT NULL in
        // refill_suggestions and refill_options. Readers of sku rows must handle null.
        _db.v("CREATE TABLE IF NOT EXISTS `refill_skus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optionId` INTEGER NOT NULL, `skuCode` TEXT NOT NULL, `gtin` TEXT NOT NULL, `salesFloorQuantity` INTEGER NOT NULL, `stockroomQuantity` INTEGER NOT NULL, `onDisplayQuantity` INTEGER NOT NULL, `refillQuantity` INTEGER, `targetQuantity` INTEGER, FOREIGN KEY(`optionId`) REFERENCES `refill_options`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.v("CREATE INDEX IF NOT EXISTS `index_refill_skus_id` ON `refill_skus` (`id`)");
        // This index on the child key lets a cascade delete from refill_options find its sku rows
        // without scanning the whole table.
        _db.v("CREATE INDEX IF NOT EXISTS `index_refill_skus_optionId` ON `refill_skus` (`optionId`)");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 is overwritten, not duplicated. The hash equals the first
        // string given to the t_2 constructor below, so keep the two in step.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8bb33ad7d7b2e6e31f09b29e3b502e0')");
      }

      @Override
      public void b(final E1.g_2 _db) {
        _db.v("DROP TABLE IF EXISTS `refill_suggestions`");
        _db.v("DROP TABLE IF EXISTS `refill_options`");
        _db.v("DROP TABLE IF EXISTS `refill_skus`");
        if (RefillDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RefillDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) RefillDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(final E1.g_2 _db) {
        if (RefillDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RefillDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) RefillDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(final E1.g_2 _db) {
        RefillDatabase_Impl.this.a = _db;
        _db.v("PRAGMA foreign_keys = ON");
        RefillDatabase_Impl.this.x(_db);
        if (RefillDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = RefillDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) RefillDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(final E1.g_2 _db) {
      }

      @Override
      public void f(final E1.g_2 _db) {
        C1.b_2.b(_db);
      }

      // Compares the schema found on disk with the one the entities expect.
      @Override
      public t_2.c_2 g(final E1.g_2 _db) {
        // The capacities 13, 7 and 9 equal the column counts of the three tables. In each entry
        // the boolean mirrors NOT NULL, and the integer is 1 only for id. For example, hash gets
        // false, 0, and time gets true, 0.
        final HashMap<String, C1.f_2.a_2> _columnsRefillSuggestions = new HashMap<String, C1.f_2.a_2>(13);
        _columnsRefillSuggestions.put("id", new C1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRefillSuggestions.put("hash", new C1.f_2.a_2("hash", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("shipmentId", new C1.f_2.a_2("shipmentId", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("boxCode", new C1.f_2.a_2("boxCode", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("externalRef", new C1.f_2.a_2("externalRef", "TEXT", false, 0, null, 1));
        _columnsRefillSuggestions.put("useCase", new C1.f_2.a_2("useCase", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("source", new C1.f_2.a_2("source", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("receivedItemCount", new C1.f_2.a_2("receivedItemCount", "INTEGER", true, 0, null, 1));
        _columnsRefillSuggestions.put("fromSubLocationId", new C1.f_2.a_2("fromSubLocationId", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("toSubLocationId", new C1.f_2.a_2("toSubLocationId", "TEXT", true, 0, null, 1));
        _columnsRefillSuggestions.put("refillQuantity", new C1.f_2.a_2("refillQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillSuggestions.put("onShelfAvailability", new C1.f_2.a_2("onShelfAvailability", "REAL", true, 0, null, 1));
        _columnsRefillSuggestions.put("time", new C1.f_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<C1.f_2.c_2> _foreignKeysRefillSuggestions = new HashSet<C1.f_2.c_2>(0);
        final HashSet<C1.f_2.e_2> _indicesRefillSuggestions = new HashSet<C1.f_2.e_2>(2);
        // The true marks this index as unique, matching CREATE UNIQUE INDEX. The column order and
        // the ASC list must follow the DDL exactly for the comparison to pass.
        _indicesRefillSuggestions.add(new C1.f_2.e_2("index_refill_suggestions_hash_shipmentId_boxCode_externalRef", true, Arrays.asList("hash","shipmentId","boxCode","externalRef"), Arrays.asList("ASC","ASC","ASC","ASC")));
        _indicesRefillSuggestions.add(new C1.f_2.e_2("index_refill_suggestions_fromSubLocationId_toSubLocationId_useCase", false, Arrays.asList("fromSubLocationId","toSubLocationId","useCase"), Arrays.asList("ASC","ASC","ASC")));
        final C1.f_2 _infoRefillSuggestions = new C1.f_2("refill_suggestions", _columnsRefillSuggestions, _foreignKeysRefillSuggestions, _indicesRefillSuggestions);
        final C1.f_2 _existingRefillSuggestions = C1.f_2.a(_db, "refill_suggestions");
        // The checks stop at the first table that differs, so a mismatch in refill_suggestions
        // hides any mismatch in the later tables.
        if (! _infoRefillSuggestions.equals(_existingRefillSuggestions)) {
          return new t_2.c_2(false, "refill_suggestions(com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity).\n"
                  + " Expected:\n" + _infoRefillSuggestions + "\n"
                  + " Found:\n" + _existingRefillSuggestions);
        }
        final HashMap<String, C1.f_2.a_2> _columnsRefillOptions = new HashMap<String, C1.f_2.a_2>(7);
        _columnsRefillOptions.put("id", new C1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRefillOptions.put("suggestionId", new C1.f_2.a_2("suggestionId", "INTEGER", true, 0, null, 1));
        _columnsRefillOptions.put("hash", new C1.f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsRefillOptions.put("optionCode", new C1.f_2.a_2("optionCode", "TEXT", true, 0, null, 1));
        _columnsRefillOptions.put("refillQuantity", new C1.f_2.a_2("refillQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillOptions.put("isRefillable", new C1.f_2.a_2("isRefillable", "INTEGER", true, 0, null, 1));
        _columnsRefillOptions.put("collected", new C1.f_2.a_2("collected", "INTEGER", true, 0, null, 1));
        final HashSet<C1.f_2.c_2> _foreignKeysRefillOptions = new HashSet<C1.f_2.c_2>(1);
        // The delete action CASCADE comes before the update action NO ACTION, the reverse of the
        // order in the DDL text.
        _foreignKeysRefillOptions.add(new C1.f_2.c_2("refill_suggestions", "CASCADE", "NO ACTION", Arrays.asList("suggestionId"), Arrays.asList("id")));
        final HashSet<C1.f_2.e_2> _indicesRefillOptions = new HashSet<C1.f_2.e_2>(2);
        _indicesRefillOptions.add(new C1.f_2.e_2("index_refill_options_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRefillOptions.add(new C1.f_2.e_2("index_refill_options_suggestionId_hash", true, Arrays.asList("suggestionId","hash"), Arrays.asList("ASC","ASC")));
        final C1.f_2 _infoRefillOptions = new C1.f_2("refill_options", _columnsRefillOptions, _foreignKeysRefillOptions, _indicesRefillOptions);
        final C1.f_2 _existingRefillOptions = C1.f_2.a(_db, "refill_options");
        if (! _infoRefillOptions.equals(_existingRefillOptions)) {
          return new t_2.c_2(false, "refill_options(com.galneto.retail.data.refill.db.entity.RefillOptionEntity).\n"
                  + " Expected:\n" + _infoRefillOptions + "\n"
                  + " Found:\n" + _existingRefillOptions);
        }
        final HashMap<String, C1.f_2.a_2> _columnsRefillSkus = new HashMap<String, C1.f_2.a_2>(9);
        _columnsRefillSkus.put("id", new C1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRefillSkus.put("optionId", new C1.f_2.a_2("optionId", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("skuCode", new C1.f_2.a_2("skuCode", "TEXT", true, 0, null, 1));
        _columnsRefillSkus.put("gtin", new C1.f_2.a_2("gtin", "TEXT", true, 0, null, 1));
        _columnsRefillSkus.put("salesFloorQuantity", new C1.f_2.a_2("salesFloorQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("stockroomQuantity", new C1.f_2.a_2("stockroomQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("onDisplayQuantity", new C1.f_2.a_2("onDisplayQuantity", "INTEGER", true, 0, null, 1));
        _columnsRefillSkus.put("refillQuantity", new C1.f_2.a_2("refillQuantity", "INTEGER", false, 0, null, 1));
        _columnsRefillSkus.put("targetQuantity", new C1.f_2.a_2("targetQuantity", "INTEGER", false, 0, null, 1));
        final HashSet<C1.f_2.c_2> _foreignKeysRefillSkus = new HashSet<C1.f_2.c_2>(1);
        _foreignKeysRefillSkus.add(new C1.f_2.c_2("refill_options", "CASCADE", "NO ACTION", Arrays.asList("optionId"), Arrays.asList("id")));
        final HashSet<C1.f_2.e_2> _indicesRefillSkus = new HashSet<C1.f_2.e_2>(2);
        _indicesRefillSkus.add(new C1.f_2.e_2("index_refill_skus_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRefillSkus.add(new C1.f_2.e_2("index_refill_skus_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
        final C1.f_2 _infoRefillSkus = new C1.f_2("refill_skus", _columnsRefillSkus, _foreignKeysRefillSkus, _indicesRefillSkus);
        final C1.f_2 _existingRefillSkus = C1.f_2.a(_db, "refill_skus");
        if (! _infoRefillSkus.equals(_existingRefillSkus)) {
          return new t_2.c_2(false, "refill_skus(com.galneto.retail.data.refill.db.entity.RefillSkuEntity).\n"
                  + " Expected:\n" + _infoRefillSkus + "\n"
                  + " Found:\n" + _existingRefillSkus);
        }
        return new t_2.c_2(true, null);
      }
    }, "f8bb33ad7d7b2e6e31f09b29e3b502e0", "d302c2f542f2275a586f7f6eae19674b");
    final h_2.b_2 _config = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final h_2 _helper = configuration.c.a(_config);
    return _helper;
  }

  @Override
  public List k(final Map autoMigrationSpecs) {
    // Returns a new empty list on every call, whatever map is passed.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public Set q() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RefillStore.class, RefillDao.emptyList());
    return _typeConvertersMap;
  }
}
