/*
 * Builds and opens the Room SQLite database that holds two tables, expected_articles and
 * stock_group_type, and exposes one DAO for both. createOpenHelper hands a RoomOpenHelper delegate
 * to the platform open helper built by the configuration's factory. Through that delegate Room
 * creates and drops both tables and checks their on-disk layout, one table after the other. On
 * open the delegate stores the database and starts invalidation tracking for both tables.
 * clearAllTables empties both tables in one transaction before compacting the file. zennoDorDao
 * lazily creates one SoldeDorRoomDao shared by all callers.
 */
package com.galneto.retail.data.soldedor.db;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

    /**
     * Volatile, so a non-null value seen by the unlocked first check in zennoDorDao always refers
     * to a fully constructed DAO.
     */
    private volatile SoldeDorDao articlesDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; writes to either of the two named tables are reported to
        // observers of that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "expected_articles", "stock_group_type");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate declares schema version 1, and RoomOpenHelper calls its hooks while the
        // file is created, migrated or opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the schema and stores the identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // identifier is a TEXT primary key with no AUTOINCREMENT, so each row's key comes
                // from the inserted data and a repeated identifier conflicts. Seven columns have
                // no NOT NULL and may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `expected_articles` (`identifier` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `option_code` TEXT, `category` TEXT, `brand` TEXT, `season` TEXT, `age_group` TEXT, `gender` TEXT, `department` TEXT, `location` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
                // The six indexes on the nullable attribute columns are not unique, so many rows
                // may share, for example, the same category or brand, and null values are allowed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_expected_articles_category` ON `expected_articles` (`category`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_expected_articles_brand` ON `expected_articles` (`brand`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_expected_articles_season` ON `expected_articles` (`season`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_expected_articles_age_group` ON `expected_articles` (`age_group`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_expected_articles_gender` ON `expected_articles` (`gender`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_expected_articles_department` ON `expected_articles` (`department`)");
                // stock_group_type has an INTEGER primary key supplied by the row, with no
                // AUTOINCREMENT and no secondary index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stock_group_type` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash is the same string passed as the identity hash to RoomOpenHelper
                // below, and Room compares them on open to detect a file with another layout.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0799a5be4db4d4b4f07cb84f16f6019')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Both entity tables are dropped while room_master_table stays; callbacks then
                // hear of the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `expected_articles`");
                db.execSQL("DROP TABLE IF EXISTS `stock_group_type`");
                List list = SoldeDorDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = SoldeDorDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the tracker initialised for both tables before any
                // onOpen callback, so callbacks can already query and observe them.
                SoldeDorDatabase_Impl.this.mDatabase = db;
                SoldeDorDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = SoldeDorDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers Room may have created before a migration; neither
                // table here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that both tables on disk match the expected layout.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Eleven expected columns of expected_articles. Arguments are name, SQL type,
                // not-null flag and primary-key position, with identifier alone at key position 1.
                HashMap hashMap = new HashMap(11);
                TableInfo.Column column = new TableInfo.Column("identifier", "TEXT", true, 1, null, 1);
                hashMap.put("identifier", column);
                TableInfo.Column column2 = new TableInfo.Column("gtin", "TEXT", true, 0, null, 1);
                hashMap.put("gtin", column2);
                TableInfo.Column column3 = new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1);
                hashMap.put("quantity", column3);
                // The not-null flag is false for option_code and the five indexed attribute
                // columns after it, matching their lack of NOT NULL in the CREATE statement;
                // location below is true again.
                TableInfo.Column column4 = new TableInfo.Column("option_code", "TEXT", false, 0, null, 1);
                hashMap.put("option_code", column4);
                TableInfo.Column column5 = new TableInfo.Column("category", "TEXT", false, 0, null, 1);
                hashMap.put("category", column5);
                TableInfo.Column column6 = new TableInfo.Column("brand", "TEXT", false, 0, null, 1);
                hashMap.put("brand", column6);
                TableInfo.Column column7 = new TableInfo.Column("season", "TEXT", false, 0, null, 1);
                hashMap.put("season", column7);
                TableInfo.Column column8 = new TableInfo.Column("age_group", "TEXT", false, 0, null, 1);
                hashMap.put("age_group", column8);
                TableInfo.Column column9 = new TableInfo.Column("gender", "TEXT", false, 0, null, 1);
                hashMap.put("gender", column9);
                TableInfo.Column column10 = new TableInfo.Column("department", "TEXT", false, 0, null, 1);
                hashMap.put("department", column10);
                TableInfo.Column column11 = new TableInfo.Column("location", "TEXT", true, 0, null, 1);
                hashMap.put("location", column11);
                // No foreign keys are expected; the second set lists the six expected indexes,
                // each non-unique and ascending on one column.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(6);
                hashSet2.add(new TableInfo.Index("index_expected_articles_category", false, Arrays.asList(new String[]{"category"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new TableInfo.Index("index_expected_articles_brand", false, Arrays.asList(new String[]{"brand"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new TableInfo.Index("index_expected_articles_season", false, Arrays.asList(new String[]{"season"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new TableInfo.Index("index_expected_articles_age_group", false, Arrays.asList(new String[]{"age_group"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new TableInfo.Index("index_expected_articles_gender", false, Arrays.asList(new String[]{"gender"}), Arrays.asList(new String[]{"ASC"})));
                hashSet2.add(new TableInfo.Index("index_expected_articles_department", false, Arrays.asList(new String[]{"department"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo = new TableInfo("expected_articles", hashMap, hashSet, hashSet2);
                TableInfo tableInfo_read = TableInfo.read(db, "expected_articles");
                // A mismatch in any column, nullability, key position or index fails here. For
                // example, a file missing index_expected_articles_brand returns false before
                // stock_group_type is ever checked.
                if (!tableInfo.equals(tableInfo_read)) {
                    return new RoomOpenHelper.ValidationResult(false, "expected_articles(com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                // stock_group_type is only validated once expected_articles has passed, so a
                // failure message always names the first table that differs.
                HashMap hashMap2 = new HashMap(2);
                TableInfo.Column column12 = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
                hashMap2.put("id", column12);
                TableInfo.Column column13 = new TableInfo.Column("type", "TEXT", true, 0, null, 1);
                hashMap2.put("type", column13);
                HashSet hashSet3 = new HashSet(0);
                // Both sets are empty: the table has no foreign keys and no indexes, so an index
                // added on disk would make the comparison fail.
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("stock_group_type", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfo_read2 = TableInfo.read(db, "stock_group_type");
                if (!tableInfo2.equals(tableInfo_read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "stock_group_type(com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfo_read2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a0799a5be4db4d4b4f07cb84f16f6019", "03d820689b0894e0425f8184c85c1f65");
        // The platform helper opens the file named by config.name and forwards its lifecycle
        // events to the RoomOpenHelper set as its callback.
        SupportSQLiteOpenHelper.Configuration config2 = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        SupportSQLiteOpenHelper create = config.sqliteOpenHelperFactory.create(config2);
        return create;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, because the deletes,
        // checkpoint and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so both tables are emptied or neither is if a
            // statement fails.
            _db.execSQL("DELETE FROM `expected_articles`");
            _db.execSQL("DELETE FROM `stock_group_type`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete. A full WAL checkpoint writes logged
            // pages into the main file, and VACUUM is skipped while a caller's enclosing
            // transaction remains open, since SQLite forbids it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // This schema declares no auto-migrations.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // Empty, as there are no auto-migrations that could need specs.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(SoldeDorDao.class, SoldeDorRoomDao.emptyList());
        return map;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public SoldeDorDao zennoDorDao() {
        SoldeDorDao soldeDorDao;
        // Fast path: once the DAO exists, callers return it without taking the lock.
        if (this.articlesDao != null) {
            return this.articlesDao;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have stored a DAO after the
            // unlocked check; without it two instances could exist.
            if (this.articlesDao == null) {
                this.articlesDao = new SoldeDorRoomDao(this);
            }
            soldeDorDao = this.articlesDao;
        }
        return soldeDorDao;
    }
}
