/*
 * Room-style SQLite implementation of GalteRiaDao over two tables: received shipments and their
 * SGTIN rows. Writes go through insert adapters and shared statements created once in the
 * constructor. Reads acquire a RoomSQLiteQuery per call, map each cursor row into a
 * LocalGalteRiaEntity through four column converters, then close the cursor and release the query.
 * Every write runs inside a database transaction, and insertShipmentWithSgtins nests the shipment
 * and SGTIN inserts under one outer transaction so both commit or roll back together.
 * getAllLiveData is the one observable read: it reruns its query whenever the shipments table is
 * invalidated.
 */
package app.shipment3;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.db.converter.StringListConverter;
import com.galneto.retail.data.db.converter.TypedStringConverter;
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase;

import app.shipment.converters.UseCaseConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.status.SendStatus;

public final class GalteRiaDaoImpl extends GalteRiaDao {
    private final RoomDatabase database;
    /**
     * The insert adapter and every row mapper share these converters, so a stored value and its
     * read-back pass through matching method pairs such as toJson/fromJson and
     * dateToTimestamp/timestampToDate.
     */
    private final StringListConverter stringListConverter = new StringListConverter();
    private final DateConverter dateConverter = new DateConverter();
    private final TypedStringConverter statusConverter = new TypedStringConverter();
    private final UseCaseConverter useCaseConverter = new UseCaseConverter();
    private final EntityInsertionAdapter<LocalGalteRiaEntity> insertionAdapter;
    private final EntityInsertionAdapter<LocalGalteRiaSgtinEntity> sgtinInsertionAdapter;
    /**
     * Each shared statement hands out a reusable compiled statement. Every acquire below is paired
     * with a release in a finally block, so the statement is returned even when execution throws.
     */
    private final SharedSQLiteStatement updateStatusStatement;
    private final SharedSQLiteStatement clearStatement;
    private final SharedSQLiteStatement deleteOlderStatement;

    public GalteRiaDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<LocalGalteRiaEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id for new
                // entities. With INSERT OR REPLACE, a row that conflicts with an existing one
                // replaces it in full.
                return "INSERT OR REPLACE INTO `incoming_shipment_local_received_shipments` (`id`,`shipmentIds`,`locationId`,`receivedTime`,`sgtinCount`,`status`,`useCase`,`log`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalGalteRiaEntity entity) {
                // Positions 1 to 8 must follow the column order in createQuery. A converter or
                // getter returning null binds SQL NULL instead of a value.
                statement.bindLong(1, entity.getId());
                String shipmentIds = stringListConverter.toJson(entity.getShipmentIds());
                if (shipmentIds == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, shipmentIds);
                }
                if (entity.getLocationId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLocationId());
                }
                Long receivedTime = dateConverter.dateToTimestamp(entity.getReceivedTime());
                if (receivedTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, receivedTime);
                }
                // sgtinCount is bound with no null branch, unlike the other non-id columns.
                statement.bindLong(5, entity.getSgtinCount());
                String status = statusConverter.toStringValue(entity.getStatus());
                if (status == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, status);
                }
                String useCase = useCaseConverter.toName(entity.getUseCase());
                if (useCase == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, useCase);
                }
                if (entity.getLogMessage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLogMessage());
                }
            }
        };
        this.sgtinInsertionAdapter = new EntityInsertionAdapter<LocalGalteRiaSgtinEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // Same nullif rule as the shipment insert: SGTIN rows built with id 0 receive a
                // new id, and galteRiaId ties each row to its shipment's id.
                return "INSERT OR REPLACE INTO `incoming_shipment_local_received_shipment_sgtin` (`id`,`galteRiaId`,`sgtin`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalGalteRiaSgtinEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getGalteRiaId());
                if (entity.getSgtin() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSgtin());
                }
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Binding order is status, log, id. An id that matches no row updates nothing and
                // raises no error.
                return "UPDATE incoming_shipment_local_received_shipments SET status = ?, log = ? WHERE id = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM incoming_shipment_local_received_shipments";
            }
        };
        this.deleteOlderStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The time bound is inclusive, and rows whose status equals either excluded value
                // survive. If either excluded status converts to NULL, NOT IN yields NULL for
                // every other status and nothing is deleted. Rows with a NULL status are never
                // deleted.
                return "DELETE FROM incoming_shipment_local_received_shipments WHERE receivedTime <= ? AND status NOT IN ( ?, ? )";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // This DAO declares no extra converter classes, so an empty list is returned.
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<LocalGalteRiaEntity>> getAllLiveData() {
        // The query is acquired once and reused for every recomputation of the LiveData, so the
        // callable does not release it after each run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment_local_received_shipments", 0);
        // The false flag marks the callable as not run in a transaction. The list is recomputed
        // each time a write invalidates the shipments table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"incoming_shipment_local_received_shipments"}, false, new Callable<List<LocalGalteRiaEntity>>() {
            @Override
            public List<LocalGalteRiaEntity> call() throws Exception {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "shipmentIds");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "locationId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "receivedTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sgtinCount");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "useCase");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "log");
                    // Presized to the cursor's row count; an empty table gives an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        // A SQL NULL column is passed to its converter as null, so each converter
                        // used here receives null input for missing values.
                        List fromJson = stringListConverter.fromJson(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                        String locationId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        Long receivedTime = query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4));
                        Date fromTimestamp = dateConverter.timestampToDate(receivedTime);
                        // Constructor arguments follow the entity's order: id, shipment ids,
                        // location, received time, SGTIN count, status, use case, log.
                        arrayList.add(new LocalGalteRiaEntity(id, fromJson, locationId, fromTimestamp, query.getInt(columnIndexOrThrow5), statusConverter.fromStringValue(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)), useCaseConverter.fromName(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7)), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the shared query stays acquired for later
                    // runs.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when the callable is finalized, which ties its
                // lifetime to the LiveData that holds the callable.
                acquire.release();
            }
        });
    }

    @Override
    public LocalGalteRiaEntity getById(long id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment_local_received_shipments WHERE id = ?", 1);
        acquire.bindLong(1, id);
        // Room check that fails if this blocking read is called inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Stays null when no row has the id, so callers get null rather than an exception for a
        // missing shipment.
        LocalGalteRiaEntity entity = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "shipmentIds");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "locationId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "receivedTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sgtinCount");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "useCase");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "log");
            // Only the first row is read; any further matching rows are ignored.
            if (query.moveToFirst()) {
                long rowId = query.getLong(columnIndexOrThrow);
                List fromJson = this.stringListConverter.fromJson(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                String locationId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                Long receivedTime = query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4));
                Date fromTimestamp = this.dateConverter.timestampToDate(receivedTime);
                int sgtinCount = query.getInt(columnIndexOrThrow5);
                SendStatus fromStringValue = this.statusConverter.fromStringValue(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                UseCase fromName = this.useCaseConverter.fromName(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                String log = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                entity = new LocalGalteRiaEntity(rowId, fromJson, locationId, fromTimestamp, sgtinCount, fromStringValue, fromName, log);
            }
        } finally {
            // Closing and releasing in finally returns the query even when a column lookup throws.
            query.close();
            acquire.release();
        }
        return entity;
    }

    @Override
    public int count() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM incoming_shipment_local_received_shipments", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // COUNT(*) returns one row even for an empty table, so this gives 0 there. The
            // fallback 0 covers only a cursor with no rows.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public int countSgtins() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM incoming_shipment_local_received_shipment_sgtin", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Counts SGTIN rows across every shipment, not per shipment.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<String> getSgtinsByShipmentId(long id) {
        // Only the sgtin column is selected, so it is read at index 0 below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT sgtin FROM incoming_shipment_local_received_shipment_sgtin WHERE galteRiaId = ?", 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL sgtin is kept as a null entry, so the list length equals the number of
                // matching rows. An unknown shipment id gives an empty list.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void updateStatus(SendStatus sendStatus, long id, String log) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateStatusStatement.acquire();
        // A status that converts to null is stored as SQL NULL. All values are bound before the
        // transaction opens.
        String stringValue = this.statusConverter.toStringValue(sendStatus);
        if (stringValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, stringValue);
        }
        if (log == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, log);
        }
        acquire.bindLong(3, id);
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back. The outer finally still releases the
            // statement.
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateStatusStatement.release(acquire);
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement targets only the shipments table; it issues no delete against the SGTIN
        // table.
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public void deleteOlderThan(long receivedTime, SendStatus excludeStatus1, SendStatus excludeStatus2) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOlderStatement.acquire();
        // The bound is compared in the units dateConverter.dateToTimestamp produces, which is how
        // the insert adapter wrote the column.
        acquire.bindLong(1, receivedTime);
        // Excluded statuses go through the same converter used on insert, so the bound strings
        // match stored values.
        String stringValue = this.statusConverter.toStringValue(excludeStatus1);
        if (stringValue == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, stringValue);
        }
        String secondStringValue = this.statusConverter.toStringValue(excludeStatus2);
        if (secondStringValue == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, secondStringValue);
        }
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOlderStatement.release(acquire);
        }
    }

    @Override
    public long insertShipment(LocalGalteRiaEntity localGalteRiaEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id SQLite reports for this insert. For an entity with id 0, that is
            // the newly assigned id.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(localGalteRiaEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertShipmentWithSgtins(LocalGalteRiaEntity localGalteRiaEntity, List<String> list) {
        // The nested transactions opened by insertShipment and insertSgtins join this outer one. A
        // failure in the SGTIN insert rolls back the shipment too, and only this outermost success
        // mark lets the work commit.
        this.database.beginTransaction();
        try {
            // The superclass builds the child rows from the returned id, and its calls go back
            // through this class's insertShipment and insertSgtins.
            long insertedId = super.insertShipmentWithSgtins(localGalteRiaEntity, list);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void insertSgtins(List<LocalGalteRiaSgtinEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts each entity with the SGTIN statement. An empty list inserts nothing but
            // still opens and commits a transaction.
            this.sgtinInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<LocalGalteRiaEntity> getShipmentsWithErrorStatus(String status) {
        // The filter is whatever status string the caller passes. A null argument binds NULL, and
        // status = NULL matches no rows.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM incoming_shipment_local_received_shipments WHERE status = ?", 1);
        if (status == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, status);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "shipmentIds");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "locationId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "receivedTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sgtinCount");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "useCase");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "log");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long id = query.getLong(columnIndexOrThrow);
                List fromJson = this.stringListConverter.fromJson(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                String locationId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                Long receivedTime = query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4));
                Date fromTimestamp = this.dateConverter.timestampToDate(receivedTime);
                int sgtinCount = query.getInt(columnIndexOrThrow5);
                SendStatus fromStringValue = this.statusConverter.fromStringValue(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                UseCase fromName = this.useCaseConverter.fromName(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                // Both branches build the same entity and differ only in whether the log is null
                // or the column's text.
                if (query.isNull(columnIndexOrThrow8)) {
                    arrayList.add(new LocalGalteRiaEntity(id, fromJson, locationId, fromTimestamp, sgtinCount, fromStringValue, fromName, null));
                } else {
                    arrayList.add(new LocalGalteRiaEntity(id, fromJson, locationId, fromTimestamp, sgtinCount, fromStringValue, fromName, query.getString(columnIndexOrThrow8)));
                }
            }
            // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
