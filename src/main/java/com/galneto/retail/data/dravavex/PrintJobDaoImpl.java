/*
 * Maps PrintJobEntity to the PrintJob table and runs the PrintJobDao queries on the Room database.
 * Reads build a RoomSQLiteQuery and pass it to __listSync or __count, which run it, turn rows into
 * entities through __entityOf and release the query. Updates and deletes go through __write, which
 * binds Long or String arguments and runs the statement in a transaction. insertPrintJob uses a
 * reusable insertion adapter instead. The live list reads through __list on each invalidation of
 * PrintJob and keeps its query until finalization.
 */
package com.galneto.retail.data.dravavex;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.dravavex.domain.model.PrintJobStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `PrintJob` table of DravaVexDatabase. The @Query SQL of PrintJobDao is run
 * as given, with its arguments bound as parameters. Dates are stored as epoch milliseconds
 * (DateConverter) and the status as its constant name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintJobDaoImpl implements PrintJobDao {
    // Also supplies transactions, the invalidation tracker and statement pooling.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PrintJobEntity> __insertionAdapterOfPrintJobEntity;

    private final DateConverter __dateConverter = new DateConverter();

    public PrintJobDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE: a null _id binds NULL and SQLite assigns the next AUTOINCREMENT id.
        // An existing _id, or an existing gtin and serial pair, replaces that row instead.
        this.__insertionAdapterOfPrintJobEntity = new EntityInsertionAdapter<PrintJobEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `PrintJob` (`_id`,`gtin`,`serial`,`groupId`,`groupName`,`status`,`createdDate`,`updatedDate`,`shipmentExternRef`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PrintJobEntity value) {
                bindLong(stmt, 1, value.get_id());
                bindString(stmt, 2, value.getGtin());
                bindLong(stmt, 3, value.getSerial());
                bindString(stmt, 4, value.getGroupId());
                bindString(stmt, 5, value.getGroupName());
                // Stored by constant name and read back with valueOf in __entityOf. Renaming a
                // constant makes existing rows throw IllegalArgumentException on read.
                bindString(stmt, 6, value.getStatus() == null ? null : value.getStatus().name());
                // A null date binds NULL rather than a timestamp.
                bindLong(stmt, 7, __dateConverter.dateToTimestamp(value.getCreatedDate()));
                bindLong(stmt, 8, __dateConverter.dateToTimestamp(value.getUpdatedDate()));
                bindString(stmt, 9, value.getShipmentExternRef());
            }
        };
    }

    // The statement's bindLong takes a primitive, so a null Long has to become bindNull instead of
    // being unboxed.
    private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // getLong would read a NULL column as 0, so the isNull check keeps "no value" distinct from 0.
    private static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private PrintJobEntity __entityOf(Cursor cursor) {
        // Columns are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws IllegalArgumentException.
        final String status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        return new PrintJobEntity(
                getLong(cursor, cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("gtin")),
                getLong(cursor, cursor.getColumnIndexOrThrow("serial")),
                cursor.getString(cursor.getColumnIndexOrThrow("groupId")),
                cursor.getString(cursor.getColumnIndexOrThrow("groupName")),
                status == null ? null : PrintJobStatus.valueOf(status),
                __dateConverter.timestampToDate(getLong(cursor, cursor.getColumnIndexOrThrow("createdDate"))),
                __dateConverter.timestampToDate(getLong(cursor, cursor.getColumnIndexOrThrow("updatedDate"))),
                cursor.getString(cursor.getColumnIndexOrThrow("shipmentExternRef")));
    }

    private List<PrintJobEntity> __list(RoomSQLiteQuery statement) {
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // getCount() presizes the list to the number of rows.
            final List<PrintJobEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(__entityOf(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    private List<PrintJobEntity> __listSync(RoomSQLiteQuery statement) {
        // Room's check against this blocking call being made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        try {
            return __list(statement);
        } finally {
            // release() returns the query to Room's pool, so it must not be used afterwards. Doing
            // it in finally also covers a failing read.
            statement.release();
        }
    }

    private int __count(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // COUNT(*) yields exactly one row; the 0 only covers a cursor with no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** Runs a given write statement; args are bound in order (String or Long). */
    private void __write(String sql, Object... args) {
        // A new SharedSQLiteStatement each call means no compiled statement is kept between calls.
        __db.assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
        final SupportSQLiteStatement stmt = shared.acquire();
        for (int i = 0; i < args.length; i++) {
            // Anything that is not a Long is cast to String. A null argument falls into that
            // branch and binds NULL, so updatePrintJobStatus(id, null) clears the status, while an
            // Integer would throw ClassCastException.
            if (args[i] instanceof Long) {
                bindLong(stmt, i + 1, (Long) args[i]);
            } else {
                bindString(stmt, i + 1, (String) args[i]);
            }
        }
        // Each write commits on its own, or joins the caller's transaction if one is open.
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released whether or not the update succeeded.
            shared.release(stmt);
        }
    }

    @Override
    public List<PrintJobEntity> getPrintJobs() {
        // No ORDER BY, so rows come back in whatever order SQLite returns them.
        return __listSync(RoomSQLiteQuery.acquire("SELECT * FROM PrintJob", 0));
    }

    @Override
    public List<PrintJobEntity> getPrintJobsSync(long createdDate) {
        // Jobs created at or after the cutoff (epoch milliseconds) and not yet tied to a shipment,
        // newest _id first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrintJob WHERE createdDate >= ? AND shipmentExternRef IS NULL ORDER BY _id DESC", 1);
        statement.bindLong(1, createdDate);
        return __listSync(statement);
    }

    @Override
    public LiveData<List<PrintJobEntity>> getLivePrintJobs() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrintJob", 0);
        // The callable re-runs each time PrintJob is invalidated, so it reuses one query through
        // __list, which does not release it. The query is released only in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[] {"PrintJob"}, false, new Callable<List<PrintJobEntity>>() {
            @Override
            public List<PrintJobEntity> call() {
                return __list(statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public PrintJobEntity getNextQueuedPrintJob(String status) {
        // The oldest createdDate with the given status name wins. The list is empty when none
        // match, and the method then returns null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrintJob WHERE status = ? ORDER BY createdDate ASC LIMIT 1", 1);
        statement.bindString(1, status);
        final List<PrintJobEntity> jobs = __listSync(statement);
        return jobs.isEmpty() ? null : jobs.get(0);
    }

    @Override
    public void insertPrintJob(PrintJobEntity printJob) {
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPrintJobEntity.insert(printJob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePrintJobStatus(long id, String status) {
        // Arguments follow the placeholder order: status first, then id.
        __write("UPDATE PrintJob SET status = ? WHERE _id = ?", status, id);
    }

    @Override
    public void updatePrintJobUpdatedDate(long id, long updatedDate) {
        __write("UPDATE PrintJob SET updatedDate = ? WHERE _id = ?", updatedDate, id);
    }

    @Override
    public void updatePrintJobStatusUpdatedDate(long id, String status, long updatedDate) {
        __write("UPDATE PrintJob SET status = ?, updatedDate = ? WHERE _id = ?", status, updatedDate, id);
    }

    @Override
    public void deleteById(long id) {
        __write("DELETE FROM PrintJob WHERE _id = ?", id);
    }

    @Override
    public void clearPrintJobs() {
        // No arguments: removes every row.
        __write("DELETE FROM PrintJob");
    }

    @Override
    public void deleteOldPrintJobs(long updatedDate) {
        // Rows with a NULL updatedDate are kept, since NULL < ? is never true in SQLite.
        __write("DELETE FROM PrintJob WHERE updatedDate < ?", updatedDate);
    }

    @Override
    public int getNumberOfPrintJobs() {
        return __count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PrintJob", 0));
    }

    @Override
    public int getNumberOfPrintJobsByStatus(String status) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PrintJob WHERE status = ?", 1);
        statement.bindString(1, status);
        return __count(statement);
    }

    // No converter classes are declared; DateConverter is instantiated directly in this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
