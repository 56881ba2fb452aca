/*
 * Sets up a version-1 SQLite database with a single ignore_articles table keyed by GTIN.
 * createOpenHelper gives the configured factory a RoomOpenHelper whose delegate creates and drops
 * the table, validates the live schema, and passes create, open and destructive-migration events
 * to the callbacks in mCallbacks. The invalidation tracker, clearAllTables and getLantaTecDao all
 * work on that one table, and the DAO is created lazily once per database.
 */
package com.galneto.retail.data.filter;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lantatec.LantaTecDao;
import app.lantatec.LantaTecDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of LantaTecDatabase (version 1, one table of ignored GTINs), in the form
 * of the other *_Impl classes of this project.
 */
public final class LantaTecDatabase_Impl extends LantaTecDatabase {

    /**
     * Cached DAO; volatile because getLantaTecDao reads it outside the lock.
     */
    private volatile LantaTecDao lantaTecDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Raw empty maps mean no shadow tables or views, and only ignore_articles is observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ignore_articles");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. Both hash strings passed to RoomOpenHelper below are the same value
        // that createAllTables stores in room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // gtin is the whole primary key, so each GTIN appears at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ignore_articles` (`gtin` TEXT NOT NULL, PRIMARY KEY(`gtin`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eecf96b03d048be8182fea8fe41fb25')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ignore_articles`");
                // mCallbacks is read through the outer instance and cast unchecked; a null list
                // means no callbacks are registered, and nothing is notified.
                List list = LantaTecDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = LantaTecDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the tracker is initialised before any callback runs.
                LantaTecDatabase_Impl.this.mDatabase = db;
                LantaTecDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = LantaTecDatabase_Impl.this.mCallbacks;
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
                // Removes any full-text-search sync triggers before migrations run;
                // ignore_articles itself is a plain table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap columns = new HashMap(1);
                // gtin is TEXT and not null, is the first column of the primary key, and has no
                // default.
                columns.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 1, null, 1));
                TableInfo tableInfo = new TableInfo("ignore_articles", columns, new HashSet(0), new HashSet(0));
                TableInfo tableInfo_read = TableInfo.read(db, "ignore_articles");
                if (!tableInfo.equals(tableInfo_read)) {
                    // The message names the entity class and shows the expected and found table
                    // layouts, so a failed open points at the mismatch.
                    return new RoomOpenHelper.ValidationResult(false, "ignore_articles(com.galneto.retail.data.filter.LantaTecEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0eecf96b03d048be8182fea8fe41fb25", "0eecf96b03d048be8182fea8fe41fb25");
        SupportSQLiteOpenHelper.Configuration config2 = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(config2);
    }

    @Override
    public void clearAllTables() {
        // Must not run on the main thread. The delete runs in a transaction; once it ends, the WAL
        // is checkpointed, and VACUUM runs only if no outer transaction remains open.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ignore_articles`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto migrations: this list and the spec set below are both empty.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // LantaTecDaoImpl reports which converters it needs supplied.
        map.put(LantaTecDao.class, LantaTecDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    public LantaTecDao getLantaTecDao() {
        // Returns without locking once the DAO is built; otherwise it locks and re-checks, so
        // concurrent first calls share one LantaTecDaoImpl.
        if (this.lantaTecDao != null) {
            return this.lantaTecDao;
        }
        synchronized (this) {
            if (this.lantaTecDao == null) {
                this.lantaTecDao = new LantaTecDaoImpl(this);
            }
            return this.lantaTecDao;
        }
    }
}
