/*
 * Room's concrete database for capture records creates, validates and wipes two tables: captures
 * and its child table captures_epc_uri, whose rows are deleted along with their parent capture.
 * The open helper built in createOpenHelper drives the schema lifecycle through the delegate's
 * callbacks. It creates the tables on a fresh file and, on every open, enables foreign keys and
 * starts the invalidation tracker before user callbacks run. The DAO is created once on first use,
 * and clearAllTables empties both tables in one transaction.
 */
package com.galneto.retail.data.capture.db;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import capture.dao.CaptureDao;
import capture.dao.CaptureDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CaptureDatabase_Impl extends CaptureDatabase {
    /**
     * The field is volatile so the double-checked creation in captureDao publishes a fully built
     * DAO to other threads.
     */
    private volatile CaptureDao captureDao;

    @Override
    public CaptureDao captureDao() {
        if (this.captureDao != null) {
            return this.captureDao;
        }
        // Only one thread may create the DAO. The second null check inside the lock stops a racing
        // thread from replacing an instance that another thread has already returned.
        synchronized (this) {
            if (this.captureDao == null) {
                this.captureDao = new CaptureDaoImpl(this);
            }
            return this.captureDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTablesMap = new HashMap<>(0);
        // The tracker watches exactly these two table names and maps no shadow or view tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "captures", "captures_epc_uri");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // This is schema version 5. Room compares the hash stored in room_master_table with the
        // two strings passed after the delegate to decide whether an existing file matches this
        // schema.
        RoomOpenHelper sqliteOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `captures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL, `startTime` INTEGER, `eventTime` INTEGER NOT NULL, `replacedEpcUris` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `extraPayload` TEXT, `errorDescription` TEXT)");
                // Each EPC URI row points at its capture. ON DELETE CASCADE removes a capture's
                // URIs with it, but only while foreign keys are enabled, which onOpen does.
                db.execSQL("CREATE TABLE IF NOT EXISTS `captures_epc_uri` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `capture_id` INTEGER NOT NULL, `epc_uri` TEXT NOT NULL, FOREIGN KEY(`capture_id`) REFERENCES `captures`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_captures_epc_uri_capture_id` ON `captures_epc_uri` (`capture_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash must equal the first hash string passed to RoomOpenHelper
                // below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5691ab0e3e509ae968667bd5927fd87b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `captures`");
                db.execSQL("DROP TABLE IF EXISTS `captures_epc_uri`");
                // After both tables are dropped, every registered callback is told that the
                // migration was destructive; a null callback list skips this step.
                List callbacks = CaptureDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List callbacks = CaptureDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        ((RoomDatabase.Callback) callback).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open connection is stored first so that the invalidation tracker and the
                // callbacks below can use it.
                CaptureDatabase_Impl.this.mDatabase = db;
                // SQLite leaves foreign keys off for each new connection, so this must run on
                // every open for the cascade delete on captures_epc_uri to work.
                db.execSQL("PRAGMA foreign_keys = ON");
                CaptureDatabase_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = CaptureDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Runs after migrations complete and removes any FTS sync triggers left in the
                // file.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap columns = new HashMap<>(9);
                // Each column is given as name, SQL type, not-null flag, primary key position,
                // default value and origin. Position is 1 for id and 0 for other columns;
                // startTime, for example, is nullable with position 0.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
                columns.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
                columns.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, null, 1));
                columns.put("replacedEpcUris", new TableInfo.Column("replacedEpcUris", "TEXT", false, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                columns.put("extraPayload", new TableInfo.Column("extraPayload", "TEXT", false, 0, null, 1));
                columns.put("errorDescription", new TableInfo.Column("errorDescription", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("captures", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "captures");
                // TableInfo.read inspects the live table. Any difference in columns, foreign keys
                // or indices returns a failed result naming both shapes, and Room then refuses to
                // open the database.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "captures(com.galneto.retail.data.capture.db.entity.CaptureEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap epcUriColumns = new HashMap<>(3);
                epcUriColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                epcUriColumns.put("capture_id", new TableInfo.Column("capture_id", "INTEGER", true, 0, null, 1));
                epcUriColumns.put("epc_uri", new TableInfo.Column("epc_uri", "TEXT", true, 0, null, 1));
                HashSet epcUriForeignKeys = new HashSet<>(1);
                // The expected foreign key references captures.id with ON DELETE CASCADE and ON
                // UPDATE NO ACTION, matching the CREATE TABLE statement above.
                epcUriForeignKeys.add(new TableInfo.ForeignKey("captures", "CASCADE", "NO ACTION", Arrays.asList("capture_id"), Arrays.asList("id")));
                HashSet epcUriIndices = new HashSet<>(1);
                epcUriIndices.add(new TableInfo.Index("index_captures_epc_uri_capture_id", false, Arrays.asList("capture_id"), Arrays.asList("ASC")));
                TableInfo expectedEpcUri = new TableInfo("captures_epc_uri", epcUriColumns, epcUriForeignKeys, epcUriIndices);
                TableInfo foundEpcUri = TableInfo.read(db, "captures_epc_uri");
                if (!expectedEpcUri.equals(foundEpcUri)) {
                    return new RoomOpenHelper.ValidationResult(false, "captures_epc_uri(com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity).\n Expected:\n" + expectedEpcUri + "\n Found:\n" + foundEpcUri);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5691ab0e3e509ae968667bd5927fd87b", "1989e7bfd537075550ca1f9fff693392");
        // The RoomOpenHelper becomes the callback of the platform open helper, so the helper built
        // by the factory calls back into the delegate above on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(sqliteOpenHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List getAutoMigrations(Map autoMigrations) {
        // No auto migrations are declared; each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public void clearAllTables() {
        // Room throws here if this is called on the main thread, because the work below blocks on
        // disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks are deferred to commit, so the delete order within the
            // transaction cannot fail midway on a constraint.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `captures`");
            _db.execSQL("DELETE FROM `captures_epc_uri`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a delete throws. The transaction is ended and the write-ahead
            // log is checkpointed. VACUUM, which SQLite refuses inside a transaction, runs only
            // when no outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Tells Room which type converters CaptureDaoImpl needs, keyed by the DAO interface.
        map.put(CaptureDao.class, CaptureDaoImpl.getRequiredConverters());
        return map;
    }
}
