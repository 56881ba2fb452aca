/*
 * Builds and opens the Room SQLite database for the display_list table and provides its one DAO.
 * createOpenHelper installs a RoomOpenHelper delegate inside the platform open helper from the
 * configuration's factory. The delegate's hooks create and drop the table, check the on-disk
 * layout, and on open store the database and start tracking display_list for observers.
 * clearAllTables deletes every row in one transaction, then checkpoints and vacuums the file. dao
 * lazily creates a single GardaVioDaoImpl that all callers reuse.
 */
package com.galneto.retail.data.gardavio.db;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

    /**
     * Volatile, so the unsynchronized first read in dao cannot see a non-null reference to a DAO
     * that is not yet fully constructed.
     */
    private volatile GardaVioDao complianceDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps; writes to display_list are the only ones the tracker
        // reports.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "display_list");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate reports schema version 1 to RoomOpenHelper, which calls the hooks below
        // while the file is created, migrated or opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the schema and stores the identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `display_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `record_time` INTEGER NOT NULL, `location` TEXT NOT NULL, `put_on_suggestions` TEXT NOT NULL)");
                // Because the index is UNIQUE, no two rows may share a record_time, and an insert
                // repeating one violates the constraint.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_display_list_record_time` ON `display_list` (`record_time`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This value is the same string given as the identity hash to RoomOpenHelper
                // below, which compares them on open to detect a file with another layout.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '438a60f807386041d2bb87c0c7c61e16')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // room_master_table is not dropped here; only the entity table goes before the
                // destructive-migration callbacks run.
                db.execSQL("DROP TABLE IF EXISTS `display_list`");
                List list = GardaVioDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = GardaVioDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the database and initialising the tracker first means onOpen callbacks
                // can already query and observe display_list.
                GardaVioDatabase_Impl.this.mDatabase = db;
                GardaVioDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = GardaVioDatabase_Impl.this.mCallbacks;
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
                // Clears any FTS sync triggers Room may have left before a migration; no FTS table
                // is declared in this schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that the table on disk matches the expected layout.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(5);
                // Arguments are name, SQL type, not-null flag and primary-key position. Here _id
                // is key column 1, and every column is NOT NULL, matching the CREATE statement.
                TableInfo.Column column = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
                hashMap.put("_id", column);
                TableInfo.Column column2 = new TableInfo.Column("time", "INTEGER", true, 0, null, 1);
                hashMap.put("time", column2);
                TableInfo.Column column3 = new TableInfo.Column("record_time", "INTEGER", true, 0, null, 1);
                hashMap.put("record_time", column3);
                TableInfo.Column column4 = new TableInfo.Column("location", "TEXT", true, 0, null, 1);
                hashMap.put("location", column4);
                TableInfo.Column column5 = new TableInfo.Column("put_on_suggestions", "TEXT", true, 0, null, 1);
                hashMap.put("put_on_suggestions", column5);
                // No foreign keys are expected; the second set holds the single expected index,
                // unique and ascending on record_time.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_display_list_record_time", true, Arrays.asList(new String[]{"record_time"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo = new TableInfo("display_list", hashMap, hashSet, hashSet2);
                TableInfo tableInfo_read = TableInfo.read(db, "display_list");
                // Any difference in columns, nullability, key position or index fails the check.
                // For instance, a file where record_time lacks its unique index returns false with
                // both layouts printed.
                if (!tableInfo.equals(tableInfo_read)) {
                    return new RoomOpenHelper.ValidationResult(false, "display_list(com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "438a60f807386041d2bb87c0c7c61e16", "c7d62bbb7a43ca9206f3a61b9afa685f");
        // The platform helper opens the file named by config.name and forwards lifecycle events to
        // the RoomOpenHelper set as its callback.
        SupportSQLiteOpenHelper.Configuration config2 = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        SupportSQLiteOpenHelper create = config.sqliteOpenHelperFactory.create(config2);
        return create;
    }

    @Override
    public void clearAllTables() {
        // Rejected on the main thread unless main-thread queries were allowed, since the work
        // below blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Delete, mark successful and end run as one transaction, so on a failure the rows are
            // left as they were.
            _db.execSQL("DELETE FROM `display_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, even after a failed delete. VACUUM is
            // skipped while a caller's enclosing transaction is still open, because SQLite forbids
            // it inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared for this schema.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // Empty because there are no auto-migrations needing specs.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Lists the converter classes GardaVioDaoImpl reports needing for GardaVioDao, so Room can
        // check them against those supplied to the builder.
        HashMap map = new HashMap();
        map.put(GardaVioDao.class, GardaVioDaoImpl.getRequiredConverters());
        return map;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public GardaVioDao dao() {
        GardaVioDao gardaVioDao;
        if (this.complianceDao != null) {
            return this.complianceDao;
        }
        synchronized (this) {
            // Checked again under the lock, since another thread may have stored a DAO after the
            // unlocked check; this keeps one shared instance.
            if (this.complianceDao == null) {
                this.complianceDao = new GardaVioDaoImpl(this);
            }
            gardaVioDao = this.complianceDao;
        }
        return gardaVioDao;
    }
}
