package com.galneto.retail.data.organization.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;

import E1.h_2;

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
  // Volatile so a caller taking the fast path in storeDao without the lock sees a fully built
  // instance.
  private volatile StoreDao _storeDao;

  @Override
  protected h_2 i(g_2 configuration) {
    final t_2 _openHelper = new t_2(configuration, new t_2.b_2(1) {
      @Override
      public void a(E1.g_2 _db) {
        // location alone is the key, so a second store with an existing location conflicts.
        _db.v("CREATE TABLE IF NOT EXISTS `store` (`location` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`location`))");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps one row. The hash is the same literal passed to
        // t_2 below, so keep the two in step.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '332aed9bd282c3bf99d2aa652ad08042')");
      }

      @Override
      public void b(E1.g_2 _db) {
        _db.v("DROP TABLE IF EXISTS `store`");
        if (StoreDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) StoreDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(E1.g_2 _db) {
        if (StoreDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) StoreDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(E1.g_2 _db) {
        // a is assigned first, so it already holds _db when x and the loop below run.
        StoreDatabase_Impl.this.a = _db;
        StoreDatabase_Impl.this.x(_db);
        if (StoreDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) StoreDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void f(E1.g_2 _db) {
        C1.b_2.b(_db);
      }

      @Override
      public void e(E1.g_2 _db) {
      }

      @Override
      public t_2.c_2 g(E1.g_2 _db) {
        final HashMap<String, C1.f_2.a_2> _columnsStore = new HashMap<String, C1.f_2.a_2>(2);
        // A fourth argument of 1 marks location as the only key column; name takes 0. True mirrors
        // NOT NULL.
        _columnsStore.put("location", new C1.f_2.a_2("location", "TEXT", true, 1, null, 1));
        _columnsStore.put("name", new C1.f_2.a_2("name", "TEXT", true, 0, null, 1));
        // Both sets are empty, matching a CREATE statement with no foreign keys or indices.
        final HashSet _foreignKeysStore = new HashSet<>(0);
        final HashSet _indicesStore = new HashSet<>(0);
        final C1.f_2 _infoStore = new C1.f_2("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final C1.f_2 _existingStore = C1.f_2.a(_db, "store");
        // A mismatch returns false with the expected and found descriptions; a match returns true.
        if (! _infoStore.equals(_existingStore)) {
          return new t_2.c_2(false, "store(com.galneto.retail.data.organization.db.entity.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        return new t_2.c_2(true, null);
      }
    }, "332aed9bd282c3bf99d2aa652ad08042", "f45312032a1e3f6daaffec2d40840f96");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openHelper).b();
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "store");
  }

  @Override
  protected Map r() {
    final HashMap<Class<?>, Object> _typeConvertersMap = new HashMap<Class<?>, Object>();
    _typeConvertersMap.put(StoreDao.class, StoreDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set q() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List k(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      // Null is checked again under the lock, so concurrent first callers create only one
      // StoreDaoImpl.
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDaoImpl(this);
        }
        return _storeDao;
      }
    }
  }
}
