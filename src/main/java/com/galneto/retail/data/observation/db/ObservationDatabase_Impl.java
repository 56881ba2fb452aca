package com.galneto.retail.data.observation.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;

import E1.h_2;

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
  // Volatile so a caller taking the unsynchronized fast path in observationDao sees a fully built
  // instance, never a partly constructed one.
  private volatile ObservationDaoBase _observationDao;

  @Override
  protected h_2 i(g_2 configuration) {
    final t_2 _openHelper = new t_2(configuration, new t_2.b_2(2) {
      @Override
      public void a(E1.g_2 _db) {
        // Composite key: an epc may appear once per type, and a second row with an existing epc
        // and type pair conflicts.
        _db.v("CREATE TABLE IF NOT EXISTS `observation` (`epc` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `type` TEXT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`epc`, `type`))");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row that is overwritten on every run.
        // The hash is the same literal passed to t_2 below, so keep the two in step.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cc5b2106c25e7fdf3589b1e4f3c2c8c')");
      }

      @Override
      public void b(E1.g_2 _db) {
        _db.v("DROP TABLE IF EXISTS `observation`");
        if (ObservationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ObservationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) ObservationDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(E1.g_2 _db) {
        if (ObservationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ObservationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) ObservationDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(E1.g_2 _db) {
        // a is assigned first, so it already holds _db when x and the loop below run.
        ObservationDatabase_Impl.this.a = _db;
        ObservationDatabase_Impl.this.x(_db);
        if (ObservationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ObservationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) ObservationDatabase_Impl.this.h.get(_i)).c(_db);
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
        // Capacity 5 matches the five columns of the table.
        final HashMap<String, C1.f_2.a_2> _columnsObservation = new HashMap<String, C1.f_2.a_2>(5);
        // The fourth argument follows the PRIMARY KEY order: epc is 1, type 2, and non-key columns
        // 0. True mirrors NOT NULL.
        _columnsObservation.put("epc", new C1.f_2.a_2("epc", "TEXT", true, 1, null, 1));
        _columnsObservation.put("rssi", new C1.f_2.a_2("rssi", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("type", new C1.f_2.a_2("type", "TEXT", true, 2, null, 1));
        _columnsObservation.put("location_id", new C1.f_2.a_2("location_id", "TEXT", true, 0, null, 1));
        _columnsObservation.put("timestamp", new C1.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        // Both sets are empty, matching a CREATE statement that declares no foreign keys or
        // indices.
        final HashSet _foreignKeysObservation = new HashSet<>(0);
        final HashSet _indicesObservation = new HashSet<>(0);
        final C1.f_2 _infoObservation = new C1.f_2("observation", _columnsObservation, _foreignKeysObservation, _indicesObservation);
        final C1.f_2 _existingObservation = C1.f_2.a(_db, "observation");
        // A mismatch returns false with both the expected and found descriptions; a match returns
        // true with no message.
        if (! _infoObservation.equals(_existingObservation)) {
          return new t_2.c_2(false, "observation(com.galneto.retail.data.observation.db.entity.ObservationEntity).\n"
                  + " Expected:\n" + _infoObservation + "\n"
                  + " Found:\n" + _existingObservation);
        }
        return new t_2.c_2(true, null);
      }
    }, "5cc5b2106c25e7fdf3589b1e4f3c2c8c", "2fb6ce5f5ff6c7cd30d5c8ec99290b30");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openHelper).b();
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "observation");
  }

  @Override
  protected Map r() {
    final HashMap<Class<?>, Object> _typeConvertersMap = new HashMap<Class<?>, Object>();
    _typeConvertersMap.put(ObservationDaoBase.class, ObservationDaoImpl.emptyObservations());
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
  public ObservationDaoBase observationDao() {
    if (_observationDao != null) {
      return _observationDao;
    } else {
      // Null is checked again under the lock, so concurrent first callers create only one
      // ObservationDaoImpl.
      synchronized(this) {
        if(_observationDao == null) {
          _observationDao = new ObservationDaoImpl(this);
        }
        return _observationDao;
      }
    }
  }
}
