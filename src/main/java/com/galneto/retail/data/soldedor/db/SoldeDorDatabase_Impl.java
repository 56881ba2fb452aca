package com.galneto.retail.data.soldedor.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;

import E1.h_2;

import soldedor.db.dao.SoldeDorDao;
import soldedor.db.dao.SoldeDorRoomDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SoldeDorDatabase_Impl extends SoldeDorDatabase {

    private volatile SoldeDorDao articlesDao;

    @Override
    protected androidx.room.d_2 h() {
        // Both tables are listed; a table added in a() must also appear here and be dropped in
        // b().
        return new androidx.room.d_2(this, new HashMap(0), new HashMap(0), "expected_articles", "stock_group_type");
    }

    @Override
    protected h_2 i(g_2 config) {
        t_2 openHelper = new t_2(config, new t_2.b_2(1) {
            // Creates the schema and stores the identity hash.
            @Override
            public void a(E1.g_2 db) {
                // identifier is a TEXT primary key without AUTOINCREMENT, so keys come from the
                // inserted data. A duplicate identifier violates the key. Seven category-like
                // columns are nullable; gtin, quantity and location are not.
                db.v("CREATE TABLE IF NOT EXISTS `expected_articles` (`identifier` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `option_code` TEXT, `category` TEXT, `brand` TEXT, `season` TEXT, `age_group` TEXT, `gender` TEXT, `department` TEXT, `location` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
                // These six indexes are not unique, so repeated values and nulls are allowed in
                // them.
                db.v("CREATE INDEX IF NOT EXISTS `index_expected_articles_category` ON `expected_articles` (`category`)");
                db.v("CREATE INDEX IF NOT EXISTS `index_expected_articles_brand` ON `expected_articles` (`brand`)");
                db.v("CREATE INDEX IF NOT EXISTS `index_expected_articles_season` ON `expected_articles` (`season`)");
                db.v("CREATE INDEX IF NOT EXISTS `index_expected_articles_age_group` ON `expected_articles` (`age_group`)");
                db.v("CREATE INDEX IF NOT EXISTS `index_expected_articles_gender` ON `expected_articles` (`gender`)");
                db.v("CREATE INDEX IF NOT EXISTS `index_expected_articles_department` ON `expected_articles` (`department`)");
                // id is supplied by the caller, as with identifier, and this table gets no index.
                db.v("CREATE TABLE IF NOT EXISTS `stock_group_type` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 with INSERT OR REPLACE keeps exactly one hash row. This literal must equal
                // the first hash passed to the helper below.
                db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0799a5be4db4d4b4f07cb84f16f6019')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void b(E1.g_2 db) {
                // Both tables are dropped before any callback runs.
                db.v("DROP TABLE IF EXISTS `expected_articles`");
                db.v("DROP TABLE IF EXISTS `stock_group_type`");
                // The callback list is null when none are registered, so every loop over it is
                // guarded.
                List list = SoldeDorDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.b(db);
                    }
                }
            }

            @Override
            public void c(E1.g_2 db) {
                List list = SoldeDorDatabase_Impl.this.h;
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
                SoldeDorDatabase_Impl.this.a = db;
                SoldeDorDatabase_Impl.this.x(db);
                List list = SoldeDorDatabase_Impl.this.h;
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

            // Checks that both tables on disk match the expected layout.
            @Override
            public t_2.c_2 g(E1.g_2 db) {
                HashMap hashMap = new HashMap(11);
                // The boolean follows NOT NULL and the integer is 1 only for the primary key, as
                // in the CREATE statement. Any drift from that statement fails this check.
                C1.f_2.a_2 column = new C1.f_2.a_2("identifier", "TEXT", true, 1, null, 1);
                hashMap.put("identifier", column);
                C1.f_2.a_2 column2 = new C1.f_2.a_2("gtin", "TEXT", true, 0, null, 1);
                hashMap.put("gtin", column2);
                C1.f_2.a_2 column3 = new C1.f_2.a_2("quantity", "INTEGER", true, 0, null, 1);
                hashMap.put("quantity", column3);
                // false here matches the nullable columns of the CREATE statement; the NOT NULL
                // columns use true.
                C1.f_2.a_2 column4 = new C1.f_2.a_2("option_code", "TEXT", false, 0, null, 1);
                hashMap.put("option_code", column4);
                C1.f_2.a_2 column5 = new C1.f_2.a_2("category", "TEXT", false, 0, null, 1);
                hashMap.put("category", column5);
                C1.f_2.a_2 column6 = new C1.f_2.a_2("brand", "TEXT", false, 0, null, 1);
                hashMap.put("brand", column6);
                C1.f_2.a_2 column7 = new C1.f_2.a_2("season", "TEXT", false, 0, null, 1);
                hashMap.put("season", column7);
                C1.f_2.a_2 column8 = new C1.f_2.a_2("age_group", "TEXT", false, 0, null, 1);
                hashMap.put("age_group", column8);
                C1.f_2.a_2 column9 = new C1.f_2.a_2("gender", "TEXT", false, 0, null, 1);
                hashMap.put("gender", column9);
                C1.f_2.a_2 column10 = new C1.f_2.a_2("department", "TEXT", false, 0, null, 1);
                hashMap.put("department", column10);
                C1.f_2.a_2 column11 = new C1.f_2.a_2("location", "TEXT", true, 0, null, 1);
                hashMap.put("location", column11);
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(6);
                // false marks each of the six indexes as non-unique, matching a(). Each index
                // covers one column in ascending order.
                hashSet2.add(new C1.f_2.e_2("index_expected_articles_category", false, Arrays.asList(new String[]{"category"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new C1.f_2.e_2("index_expected_articles_brand", false, Arrays.asList(new String[]{"brand"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new C1.f_2.e_2("index_expected_articles_season", false, Arrays.asList(new String[]{"season"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new C1.f_2.e_2("index_expected_articles_age_group", false, Arrays.asList(new String[]{"age_group"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new C1.f_2.e_2("index_expected_articles_gender", false, Arrays.asList(new String[]{"gender"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new C1.f_2.e_2("index_expected_articles_department", false, Arrays.asList(new String[]{"department"}), Arrays.asList(new String[]{"ASC"})));
                C1.f_2 tableInfo = new C1.f_2("expected_articles", hashMap, hashSet, hashSet2);
                C1.f_2 tableInfo_read = C1.f_2.a(db, "expected_articles");
                // Validation stops at the first table that differs, so stock_group_type is only
                // checked after expected_articles matches.
                if (!tableInfo.equals(tableInfo_read)) {
                    return new t_2.c_2(false, "expected_articles(com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                HashMap hashMap2 = new HashMap(2);
                C1.f_2.a_2 column12 = new C1.f_2.a_2("id", "INTEGER", true, 1, null, 1);
                hashMap2.put("id", column12);
                C1.f_2.a_2 column13 = new C1.f_2.a_2("type", "TEXT", true, 0, null, 1);
                hashMap2.put("type", column13);
                // Both sets stay empty because a() creates no index on stock_group_type.
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                C1.f_2 tableInfo2 = new C1.f_2("stock_group_type", hashMap2, hashSet3, hashSet4);
                C1.f_2 tableInfo_read2 = C1.f_2.a(db, "stock_group_type");
                if (!tableInfo2.equals(tableInfo_read2)) {
                    return new t_2.c_2(false, "stock_group_type(com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfo_read2);
                }
                return new t_2.c_2(true, null);
            }
        }, "a0799a5be4db4d4b4f07cb84f16f6019", "03d820689b0894e0425f8184c85c1f65");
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
        map.put(SoldeDorDao.class, SoldeDorRoomDao.getRequiredConverters());
        return map;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public SoldeDorDao zennoDorDao() {
        SoldeDorDao soldeDorDao;
        // Fast path without locking. volatile ensures a thread that sees a non-null value also
        // sees a fully built DAO.
        if (this.articlesDao != null) {
            return this.articlesDao;
        }
        synchronized (this) {
            // Re-checked under the lock so two racing threads never build two instances.
            if (this.articlesDao == null) {
                this.articlesDao = new SoldeDorRoomDao(this);
            }
            soldeDorDao = this.articlesDao;
        }
        return soldeDorDao;
    }
}
