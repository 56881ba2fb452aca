package com.galneto.retail.data.organization.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;

import E1.h_2;

import androidx.room.InvalidationTracker;

import app.storage3.OrganizationDao;
import app.storage3.OrganizationDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDatabase_Impl extends OrganizationDatabase {
  // Volatile so a caller taking the unsynchronized fast path in organizationDao sees a fully built
  // instance, never a partly constructed one.
  private volatile OrganizationDao _organizationDao;

  @Override
  protected h_2 i(g_2 configuration) {
    final t_2 _openHelper = new t_2(configuration, new t_2.b_2(3) {
      @Override
      public void a(E1.g_2 _db) {
        // organizationId alone is the key, so a second row with an existing id conflicts.
        _db.v("CREATE TABLE IF NOT EXISTS `organization` (`organizationId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`organizationId`))");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row that is overwritten on every run.
        // The hash is the same literal passed to t_2 below, so keep the two in step.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93689dac96b3943627c6b3215d2b2bbe')");
      }

      @Override
      public void b(E1.g_2 _db) {
        _db.v("DROP TABLE IF EXISTS `organization`");
        if (OrganizationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = OrganizationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) OrganizationDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(E1.g_2 _db) {
        if (OrganizationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = OrganizationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) OrganizationDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(E1.g_2 _db) {
        // a is assigned first, so it already holds _db when x and the loop below run.
        OrganizationDatabase_Impl.this.a = _db;
        OrganizationDatabase_Impl.this.x(_db);
        if (OrganizationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = OrganizationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) OrganizationDatabase_Impl.this.h.get(_i)).c(_db);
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
        // Capacity 3 matches the three columns of the table.
        final HashMap<String, C1.f_2.a_2> _columnsOrganization = new HashMap<String, C1.f_2.a_2>(3);
        // A fourth argument of 1 marks the only key column; name and type take 0. True mirrors NOT
        // NULL.
        _columnsOrganization.put("organizationId", new C1.f_2.a_2("organizationId", "INTEGER", true, 1, null, 1));
        _columnsOrganization.put("name", new C1.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("type", new C1.f_2.a_2("type", "TEXT", true, 0, null, 1));
        // Both sets are empty, matching a CREATE statement that declares no foreign keys or
        // indices.
        final HashSet _foreignKeysOrganization = new HashSet<>(0);
        final HashSet _indicesOrganization = new HashSet<>(0);
        final C1.f_2 _infoOrganization = new C1.f_2("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final C1.f_2 _existingOrganization = C1.f_2.a(_db, "organization");
        // A mismatch returns false with both the expected and found descriptions; a match returns
        // true with no message.
        if (! _infoOrganization.equals(_existingOrganization)) {
          return new t_2.c_2(false, "organization(com.galneto.retail.data.organization.db.entity.OrganizationEntity).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        return new t_2.c_2(true, null);
      }
    }, "93689dac96b3943627c6b3215d2b2bbe", "590ee7f67660cd7da94c0b3ea37c6b7e");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openHelper).b();
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "organization");
  }

  @Override
  protected Map r() {
    final HashMap<Class<?>, Object> _typeConvertersMap = new HashMap<Class<?>, Object>();
    _typeConvertersMap.put(OrganizationDao.class, OrganizationDaoImpl.emptyList());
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
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      // Null is checked again under the lock, so concurrent first callers create only one
      // OrganizationDaoImpl.
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDaoImpl(this);
        }
        return _organizationDao;
      }
    }
  }
}
