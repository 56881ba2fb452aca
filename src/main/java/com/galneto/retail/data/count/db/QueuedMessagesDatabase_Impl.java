/*
 * Builds and opens the Room SQLite database that holds a single queued_message table, and hands
 * out its one DAO. createOpenHelper plugs a RoomOpenHelper delegate into the platform open helper
 * made by the configuration's factory. That delegate creates, drops, validates and opens the
 * schema. Its onOpen stores the opened database and starts invalidation tracking for
 * queued_message. clearAllTables empties the table inside a transaction and then compacts the
 * file. queuedMessageDao lazily builds one QueuedMessageDaoImpl that every caller then shares.
 */
package com.galneto.retail.data.count.db;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import queuedmessage.QueuedMessageDao;
import queuedmessage.QueuedMessageDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QueuedMessagesDatabase_Impl extends QueuedMessagesDatabase {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked first check of
     * queuedMessageDao also sees a fully constructed DAO.
     */
    private volatile QueuedMessageDao messagesDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; queued_message is the only table
        // whose writes the tracker reports to observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "queued_message");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate declares schema version 1, and RoomOpenHelper drives its create, migrate,
        // validate and open hooks below.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the schema and stores the identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `queued_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `correlation_id` INTEGER NOT NULL, `body` TEXT NOT NULL)");
                // Because the index is UNIQUE, a second row with a correlation_id already present
                // violates the constraint, so each correlation_id appears at most once.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_queued_message_correlation_id` ON `queued_message` (`correlation_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string passed as the identity hash to RoomOpenHelper
                // below; on open, Room compares the stored value with it to detect a file built
                // for another layout.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec955857f8c15c5e06bea702bea51821')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity table is dropped here; room_master_table stays, and the
                // callbacks learn of the destructive migration afterwards.
                db.execSQL("DROP TABLE IF EXISTS `queued_message`");
                List list = QueuedMessagesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = QueuedMessagesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before any onOpen
                // callback runs, so a callback that queries or observes tables finds both ready.
                QueuedMessagesDatabase_Impl.this.mDatabase = db;
                QueuedMessagesDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = QueuedMessagesDatabase_Impl.this.mCallbacks;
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
                // Removes any triggers Room keeps for FTS table syncing before a migration runs;
                // this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that the table on disk matches the expected layout.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(3);
                // Column arguments are name, SQL type, not-null flag and primary-key position. _id
                // is position 1 of the key and the others 0, so the check also catches a changed
                // key or nullability.
                TableInfo.Column column = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
                hashMap.put("_id", column);
                TableInfo.Column column2 = new TableInfo.Column("correlation_id", "INTEGER", true, 0, null, 1);
                hashMap.put("correlation_id", column2);
                TableInfo.Column column3 = new TableInfo.Column("body", "TEXT", true, 0, null, 1);
                hashMap.put("body", column3);
                // The first set holds the expected foreign keys, which are none; the second holds
                // the one expected index, unique and ascending over correlation_id.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_queued_message_correlation_id", true, Arrays.asList(new String[]{"correlation_id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo = new TableInfo("queued_message", hashMap, hashSet, hashSet2);
                TableInfo tableInfo_read = TableInfo.read(db, "queued_message");
                // TableInfo.equals compares columns, foreign keys and indices. For example, a file
                // whose correlation_id index is missing or not unique fails here, and the false
                // result carries both layouts in the message Room reports.
                if (!tableInfo.equals(tableInfo_read)) {
                    return new RoomOpenHelper.ValidationResult(false, "queued_message(com.galneto.retail.data.count.db.entity.QueuedMessageEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ec955857f8c15c5e06bea702bea51821", "5706c694d55a51abb836f909eee0b10f");
        // The RoomOpenHelper becomes the callback of the platform helper, which opens the file
        // named by config.name; the factory in the configuration picks the concrete helper.
        SupportSQLiteOpenHelper.Configuration config2 = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        SupportSQLiteOpenHelper create = config.sqliteOpenHelperFactory.create(config2);
        return create;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was configured to allow main-thread
        // queries, because the delete, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `queued_message`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete failed. A full WAL checkpoint copies logged pages into the
            // main file. SQLite refuses VACUUM inside a transaction, so it is skipped while an
            // outer transaction opened by the caller is still active.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared for this database.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // With no auto-migrations, no specs are required either.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps the DAO interface to the converter classes its implementation reports needing, so
        // Room can match them against converters supplied to the builder.
        HashMap map = new HashMap();
        map.put(QueuedMessageDao.class, QueuedMessageDaoImpl.getRequiredConverters());
        return map;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public QueuedMessageDao queuedMessageDao() {
        QueuedMessageDao queuedMessageDao;
        if (this.messagesDao != null) {
            return this.messagesDao;
        }
        synchronized (this) {
            // Rechecked under the lock because another thread may have created the DAO between the
            // unlocked check and entering the block; without it two instances could be built.
            if (this.messagesDao == null) {
                this.messagesDao = new QueuedMessageDaoImpl(this);
            }
            queuedMessageDao = this.messagesDao;
        }
        return queuedMessageDao;
    }
}
