package com.galneto.retail.data.gardavio.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;

import E1.h_2;

import gardavio.db.GardaVioDao;
import gardavio.db.GardaVioDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GardaVioDatabase_Impl extends GardaVioDatabase {

    private volatile GardaVioDao complianceDao;

    @Override
    protected androidx.room.d_2 h() {
        // Names every table this database creates; a table added in a() must also be listed here
        // and dropped in b().
        return new androidx.room.d_2(this, new HashMap(0), new HashMap(0), "display_list");
    }

    @Override
    protected h_2 i(g_2 config) {
        t_2 openHelper = new t_2(config, new t_2.b_2(1) {
            // Creates the schema and stores the identity hash.
            @Override
            public void a(E1.g_2 db) {
                // AUTOINCREMENT keeps _id values from being reused. Both timestamp columns are NOT
                // NULL, but only record_time is indexed below.
                db.v("CREATE TABLE IF NOT EXISTS `display_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `record_time` INTEGER NOT NULL, `location` TEXT NOT NULL, `put_on_suggestions` TEXT NOT NULL)");
                // Unique on record_time, so a second row with the same record_time violates the
                // constraint. time may repeat freely.
                db.v("CREATE UNIQUE INDEX IF NOT EXISTS `index_display_list_record_time` ON `display_list` (`record_time`)");
                db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 with INSERT OR REPLACE keeps exactly one hash row. This literal must equal
                // the first hash passed to the helper below.
                db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '438a60f807386041d2bb87c0c7c61e16')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void b(E1.g_2 db) {
                db.v("DROP TABLE IF EXISTS `display_list`");
                // The callback list is null when none are registered, so every loop over it is
                // guarded.
                List list = GardaVioDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.b(db);
                    }
                }
            }

            @Override
            public void c(E1.g_2 db) {
                List list = GardaVioDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.a(db);
                    }
                }
            }

            @Override
            public void d(E1.g_2 db) {
                // The field is assigned before x and the callbacks run, so code they reach through
                // this instance already finds it set.
                GardaVioDatabase_Impl.this.a = db;
                GardaVioDatabase_Impl.this.x(db);
                List list = GardaVioDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.c(db);
                    }
                }
            }

            @Override
            public void e(E1.g_2 db) {
            }

            @Override
            public void f(E1.g_2 db) {
                C1.b_2.b(db);
            }

            // Checks that the table on disk matches the expected layout.
            @Override
            public t_2.c_2 g(E1.g_2 db) {
                HashMap hashMap = new HashMap(5);
                // The boolean follows NOT NULL and the integer is 1 only for the primary key, as
                // in the CREATE statement. Any drift from that statement fails this check.
                C1.f_2.a_2 column = new C1.f_2.a_2("_id", "INTEGER", true, 1, null, 1);
                hashMap.put("_id", column);
                C1.f_2.a_2 column2 = new C1.f_2.a_2("time", "INTEGER", true, 0, null, 1);
                hashMap.put("time", column2);
                C1.f_2.a_2 column3 = new C1.f_2.a_2("record_time", "INTEGER", true, 0, null, 1);
                hashMap.put("record_time", column3);
                C1.f_2.a_2 column4 = new C1.f_2.a_2("location", "TEXT", true, 0, null, 1);
                hashMap.put("location", column4);
                C1.f_2.a_2 column5 = new C1.f_2.a_2("put_on_suggestions", "TEXT", true, 0, null, 1);
                hashMap.put("put_on_suggestions", column5);
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // true marks the index as unique, as created in a(). The column list and order
                // must match too.
                hashSet2.add(new C1.f_2.e_2("index_display_list_record_time", true, Arrays.asList(new String[]{"record_time"}), Arrays.asList(new String[]{"ASC"})));
                C1.f_2 tableInfo = new C1.f_2("display_list", hashMap, hashSet, hashSet2);
                C1.f_2 tableInfo_read = C1.f_2.a(db, "display_list");
                // On a mismatch, both layouts go into the message so the difference can be read
                // off directly.
                if (!tableInfo.equals(tableInfo_read)) {
                    return new t_2.c_2(false, "display_list(com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                return new t_2.c_2(true, null);
            }
        }, "438a60f807386041d2bb87c0c7c61e16", "c7d62bbb7a43ca9206f3a61b9afa685f");
        h_2.b_2 config2 = h_2.b_2.a(config.a).d(config.b).c(openHelper).b();
        h_2 create = config.c.a(config2);
        return create;
    }

    @Override
    public List k(Map autoMigrationSpecs) {
        // No automatic migrations are supplied; the specs map is not read.
        return new ArrayList();
    }

    @Override
    public Set q() {
        return new HashSet();
    }

    @Override
    protected Map r() {
        HashMap map = new HashMap();
        map.put(GardaVioDao.class, GardaVioDaoImpl.getRequiredConverters());
        return map;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public GardaVioDao dao() {
        GardaVioDao gardaVioDao;
        // Fast path without locking. volatile ensures a thread that sees a non-null value also
        // sees a fully built DAO.
        if (this.complianceDao != null) {
            return this.complianceDao;
        }
        synchronized (this) {
            // Re-checked under the lock so two racing threads never build two instances.
            if (this.complianceDao == null) {
                this.complianceDao = new GardaVioDaoImpl(this);
            }
            gardaVioDao = this.complianceDao;
        }
        return gardaVioDao;
    }
}
