package com.galneto.retail.data.print.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;
import E1.h_2;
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

/**
 * Database implementation for the print_tasks and print_jobs tables. The CREATE statements in a
 * and the expected schema in g describe the same tables, so a change to one must be made in the
 * other or g reports a mismatch.
 */
public final class PrintDatabase_Impl extends PrintDatabase {
  /**
   * volatile lets a thread that returns on the unlocked fast path see a fully built DAO, not a
   * partly published reference.
   */
  private volatile PrintDao _printDao;

  @Override
  public PrintDao printDao() {
    if (_printDao != null) {
      return _printDao;
    } else {
      // The second null check under the lock means two threads that both saw null create only one
      // PrintTaskJobDao, and every caller gets that same instance.
      synchronized(this) {
        if(_printDao == null) {
          _printDao = new PrintTaskJobDao(this);
        }
        return _printDao;
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here are tracked. A table added to the DDL is tracked only once it is
    // listed here as well. The empty maps mean there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "print_tasks","print_jobs");
  }

  @Override
  protected h_2 i(final g_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.b_2(1) {
      @Override
      public void a(final E1.g_2 _db) {
        // Every statement uses IF NOT EXISTS, so running them against tables that already exist
        // does not fail and does not touch existing rows.
        _db.v("CREATE TABLE IF NOT EXISTS `print_tasks` (`taskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gtin` TEXT NOT NULL, `locationId` TEXT NOT NULL, `status` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `amount` INTEGER NOT NULL)");
        _db.v("CREATE INDEX IF NOT EXISTS `index_print_tasks_taskId` ON `print_tasks` (`taskId`)");
        // With ON DELETE CASCADE, deleting a print_tasks row also deletes the print_jobs rows
        // whose parentId holds its taskId. SQLite applies this only while foreign_keys is ON for
        // the connection, which d sets.
        _db.v("CREATE TABLE IF NOT EXISTS `print_jobs` (`jobId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `status` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, `gtin` TEXT, `serial` INTEGER NOT NULL, `barcodeType` TEXT, `barcodeValue` TEXT, `shipmentExternRef` TEXT, FOREIGN KEY(`parentId`) REFERENCES `print_tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. The hash literal is the same
        // one passed as the first string to the t_2 constructor below, so change both together.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2aac68203e06b4e674cb43b76d29f3cd')");
      }

      @Override
      public void b(final E1.g_2 _db) {
        _db.v("DROP TABLE IF EXISTS `print_tasks`");
        _db.v("DROP TABLE IF EXISTS `print_jobs`");
        if (PrintDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = PrintDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) PrintDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(final E1.g_2 _db) {
        if (PrintDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = PrintDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) PrintDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(final E1.g_2 _db) {
        PrintDatabase_Impl.this.a = _db;
        // foreign_keys is a per-connection SQLite setting and is off by default. Without it the
        // cascade from print_tasks to print_jobs does not run, and deleted tasks leave their jobs
        // behind.
        _db.v("PRAGMA foreign_keys = ON");
        PrintDatabase_Impl.this.x(_db);
        if (PrintDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = PrintDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) PrintDatabase_Impl.this.h.get(_i)).c(_db);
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
        // The capacity 7 equals the column count. The boolean mirrors NOT NULL, and the integer is
        // 1 only on the primary key column: taskId gets true, 1, and gtin gets true, 0.
        final HashMap<String, C1.f_2.a_2> _columnsPrintTasks = new HashMap<String, C1.f_2.a_2>(7);
        _columnsPrintTasks.put("taskId", new C1.f_2.a_2("taskId", "INTEGER", true, 1, null, 1));
        _columnsPrintTasks.put("gtin", new C1.f_2.a_2("gtin", "TEXT", true, 0, null, 1));
        _columnsPrintTasks.put("locationId", new C1.f_2.a_2("locationId", "TEXT", true, 0, null, 1));
        _columnsPrintTasks.put("status", new C1.f_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPrintTasks.put("createdDate", new C1.f_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsPrintTasks.put("updatedDate", new C1.f_2.a_2("updatedDate", "INTEGER", true, 0, null, 1));
        _columnsPrintTasks.put("amount", new C1.f_2.a_2("amount", "INTEGER", true, 0, null, 1));
        final HashSet<C1.f_2.c_2> _foreignKeysPrintTasks = new HashSet<C1.f_2.c_2>(0);
        final HashSet<C1.f_2.e_2> _indicesPrintTasks = new HashSet<C1.f_2.e_2>(1);
        _indicesPrintTasks.add(new C1.f_2.e_2("index_print_tasks_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        final C1.f_2 _infoPrintTasks = new C1.f_2("print_tasks", _columnsPrintTasks, _foreignKeysPrintTasks, _indicesPrintTasks);
        final C1.f_2 _existingPrintTasks = C1.f_2.a(_db, "print_tasks");
        // The method returns at the first table that differs, so print_jobs is compared only after
        // print_tasks matches. The message shows both the expected and the found description.
        if (! _infoPrintTasks.equals(_existingPrintTasks)) {
          return new t_2.c_2(false, "print_tasks(com.galneto.retail.data.print.db.entity.PrintTaskEntity).\n"
                  + " Expected:\n" + _infoPrintTasks + "\n"
                  + " Found:\n" + _existingPrintTasks);
        }
        final HashMap<String, C1.f_2.a_2> _columnsPrintJobs = new HashMap<String, C1.f_2.a_2>(9);
        _columnsPrintJobs.put("jobId", new C1.f_2.a_2("jobId", "INTEGER", true, 1, null, 1));
        _columnsPrintJobs.put("parentId", new C1.f_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        _columnsPrintJobs.put("status", new C1.f_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPrintJobs.put("updatedDate", new C1.f_2.a_2("updatedDate", "INTEGER", true, 0, null, 1));
        // Here gtin is false, unlike print_tasks.gtin, because the print_jobs DDL declares gtin
        // without NOT NULL.
        _columnsPrintJobs.put("gtin", new C1.f_2.a_2("gtin", "TEXT", false, 0, null, 1));
        _columnsPrintJobs.put("serial", new C1.f_2.a_2("serial", "INTEGER", true, 0, null, 1));
        _columnsPrintJobs.put("barcodeType", new C1.f_2.a_2("barcodeType", "TEXT", false, 0, null, 1));
        _columnsPrintJobs.put("barcodeValue", new C1.f_2.a_2("barcodeValue", "TEXT", false, 0, null, 1));
        _columnsPrintJobs.put("shipmentExternRef", new C1.f_2.a_2("shipmentExternRef", "TEXT", false, 0, null, 1));
        final HashSet<C1.f_2.c_2> _foreignKeysPrintJobs = new HashSet<C1.f_2.c_2>(1);
        // The arguments give the delete action before the update action, which is the reverse of
        // the ON UPDATE ... ON DELETE order in the CREATE statement.
        _foreignKeysPrintJobs.add(new C1.f_2.c_2("print_tasks", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("taskId")));
        final HashSet<C1.f_2.e_2> _indicesPrintJobs = new HashSet<C1.f_2.e_2>(0);
        final C1.f_2 _infoPrintJobs = new C1.f_2("print_jobs", _columnsPrintJobs, _foreignKeysPrintJobs, _indicesPrintJobs);
        final C1.f_2 _existingPrintJobs = C1.f_2.a(_db, "print_jobs");
        if (! _infoPrintJobs.equals(_existingPrintJobs)) {
          return new t_2.c_2(false, "print_jobs(com.galneto.retail.data.print.db.entity.PrintJobEntity).\n"
                  + " Expected:\n" + _infoPrintJobs + "\n"
                  + " Found:\n" + _existingPrintJobs);
        }
        return new t_2.c_2(true, null);
      }
    }, "2aac68203e06b4e674cb43b76d29f3cd", "1836cc44504d90d98eafcbea56ad3947");
    final h_2.b_2 _config = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final h_2 _helper = configuration.c.a(_config);
    return _helper;
  }

  @Override
  public List k(final Map autoMigrationSpecs) {
    // Returns a new empty list on every call and ignores the argument.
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
    _typeConvertersMap.put(PrintDao.class, PrintTaskJobDao.emptyList());
    return _typeConvertersMap;
  }
}
