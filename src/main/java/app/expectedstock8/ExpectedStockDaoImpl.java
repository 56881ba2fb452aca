/*
 * Implements ExpectedStockDao on a Room database with hand-written SQL for three tables:
 * expected_stock_list, expected_stock_gtin_quantity and expected_stock_sync_meta_data. Inserts go
 * through EntityInsertionAdapter subclasses whose e() returns the INSERT OR REPLACE text and whose
 * bindEntity fills its placeholders. Whole-table deletes and single-column updates go through
 * SharedSQLiteStatement subclasses. Reads build entities from cursors, converting dates with
 * DateConverter and the grouping with ExpectedStockGroupingConverter. getAllExpectedStock joins
 * each list row with its GTIN quantity rows, which fillGtinQuantities loads with one IN query
 * keyed by the list rows' _id values.
 */
package app.expectedstock8;

import A1.EntityInsertionAdapter;
import A1.RoomDatabase;
import A1.RoomSQLiteQuery;
import A1.SharedSQLiteStatement;
import Ak.Unit;
import C1.CursorUtil;
import C1.DBUtil;
import C1.RelationUtil;
import C1.StringUtil;
import E1.SupportSQLiteStatement;
import android.database.Cursor;
import androidx.lifecycle.LiveData;
import app.expectedstock.ExpectedStockList;
import app.stock4.ExpectedStockGroupingConverter;
import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity;
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity;
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType;
import o.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExpectedStockDaoImpl implements ExpectedStockDao {
    /**
     * Both converters are created per DAO instance and used by every bind and every read. A value
     * written through toName or toTimestamp is read back through fromName or fromTimestamp.
     */
    private final ExpectedStockGroupingConverter groupingConverter = new ExpectedStockGroupingConverter();
    private final DateConverter dateConverter = new DateConverter();
    private final RoomDatabase database;
    private final EntityInsertionAdapter expectedStockInsertAdapter;
    private final EntityInsertionAdapter gtinQuantityInsertAdapter;
    private final EntityInsertionAdapter syncMetaInsertAdapter;
    private final SharedSQLiteStatement clearStockListStatement;
    private final SharedSQLiteStatement clearSyncMetaStatement;
    private final SharedSQLiteStatement updateLastSyncFailedStatement;
    private final SharedSQLiteStatement updateRetrievedOnStatement;

    public ExpectedStockDaoImpl(RoomDatabase database) {
        this.database = database;
        // Placeholders 1 to 6 follow the column list in the SQL. A null grouping name, location id
        // or timestamp goes to w0, and a present one goes to d or Q. totalQuantity, gtinCount and
        // the id always go through Q.
        this.expectedStockInsertAdapter = new EntityInsertionAdapter(database) {

            @Override
            protected String e() {
                // nullif(?, 0) writes NULL into _id when the entity's id is 0, and the id itself
                // otherwise. OR REPLACE makes an insert that conflicts on a unique key replace the
                // existing row.
                return "INSERT OR REPLACE INTO `expected_stock_list` (`groupingBy`,`location_id`,`totalQuantity`,`gtinCount`,`time`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, ExpectedStockEntity expectedStockEntity) {
                // The grouping enum is stored under the name groupingConverter gives it, and
                // getAllExpectedStock turns that name back with fromName.
                Object object = groupingConverter.toName(expectedStockEntity.getGroupingBy());
                if (object == null) {
                    supportSQLiteStatement.w0(1);
                } else {
                    supportSQLiteStatement.d(1, (String) object);
                }
                if (expectedStockEntity.getLocationId() == null) {
                    supportSQLiteStatement.w0(2);
                } else {
                    supportSQLiteStatement.d(2, expectedStockEntity.getLocationId());
                }
                supportSQLiteStatement.Q(3, expectedStockEntity.getTotalQuantity());
                supportSQLiteStatement.Q(4, expectedStockEntity.getGtinCount());
                Long l = dateConverter.toTimestamp(expectedStockEntity.getTime());
                if (l == null) {
                    supportSQLiteStatement.w0(5);
                } else {
                    supportSQLiteStatement.Q(5, l.longValue());
                }
                supportSQLiteStatement.Q(6, expectedStockEntity.getId());
            }

            @Override
            protected void i(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                bindEntity(supportSQLiteStatement, (ExpectedStockEntity) object);
            }
        };
        // The entity's parent id is written into this table's _id column. fillGtinQuantities later
        // matches that column against expected_stock_list ids.
        this.gtinQuantityInsertAdapter = new EntityInsertionAdapter(database) {

            @Override
            protected String e() {
                return "INSERT OR REPLACE INTO `expected_stock_gtin_quantity` (`gtin`,`quantity`,`_id`) VALUES (?,?,?)";
            }
            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, GtinQuantityEntity gtinQuantityEntity) {
                if (gtinQuantityEntity.getGtin() == null) {
                    supportSQLiteStatement.w0(1);
                } else {
                    supportSQLiteStatement.d(1, gtinQuantityEntity.getGtin());
                }
                supportSQLiteStatement.Q(2, gtinQuantityEntity.getQuantity());
                supportSQLiteStatement.Q(3, gtinQuantityEntity.getParentId());
            }

            @Override
            protected void i(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                bindEntity(supportSQLiteStatement, (GtinQuantityEntity) object);
            }
        };
        this.syncMetaInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String e() {
                return "INSERT OR REPLACE INTO `expected_stock_sync_meta_data` (`retrieved_on`,`is_last_sync_failed`,`_id`) VALUES (?,?,?)";
            }

            @Override
            protected void i(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                bindEntity(supportSQLiteStatement, (ExpectedStockSyncMetaDataEntity) object);
            }

            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, ExpectedStockSyncMetaDataEntity expectedStockSyncMetaDataEntity) {
                Long l = dateConverter.toTimestamp(expectedStockSyncMetaDataEntity.getRetrievedOn());
                if (l == null) {
                    supportSQLiteStatement.w0(1);
                } else {
                    supportSQLiteStatement.Q(1, l.longValue());
                }
                // The flag is stored as 1 or 0, and both readers treat any nonzero value as true.
                supportSQLiteStatement.Q(2, expectedStockSyncMetaDataEntity.isLastSyncFailed() ? 1 : 0);
                supportSQLiteStatement.Q(3, expectedStockSyncMetaDataEntity.getId());
            }
        };
        // Each SharedSQLiteStatement wraps one fixed SQL text. The two UPDATE statements have no
        // WHERE clause, so they change every row of the metadata table.
        this.clearStockListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                return "DELETE FROM expected_stock_list";
            }
        };
        this.clearSyncMetaStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                return "DELETE FROM expected_stock_sync_meta_data";
            }
        };
        this.updateLastSyncFailedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                return "UPDATE expected_stock_sync_meta_data SET is_last_sync_failed = ?";
            }
        };
        this.updateRetrievedOnStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                return "UPDATE expected_stock_sync_meta_data SET retrieved_on = ?";
            }
        };
    }

    /**
     * These static accessors let the anonymous Callable in observeSyncMetaData reach the database
     * and the date converter.
     */
    static ExpectedStockGroupingConverter getGroupingConverter(ExpectedStockDaoImpl expectedStockDaoImpl) {
        return expectedStockDaoImpl.groupingConverter;
    }

    static DateConverter getDateConverter(ExpectedStockDaoImpl expectedStockDaoImpl) {
        return expectedStockDaoImpl.dateConverter;
    }

    static RoomDatabase getDatabase(ExpectedStockDaoImpl expectedStockDaoImpl) {
        return expectedStockDaoImpl.database;
    }

    /**
     * The insert runs between e() and j(), and G() is reached only after k returns. If the insert
     * throws, G() is skipped and j() still runs from the finally block.
     */
    @Override
    public void insertExpectedStock(ExpectedStockEntity expectedStockEntity) {
        this.database.d();
        this.database.e();
        try {
            this.expectedStockInsertAdapter.k(expectedStockEntity);
            this.database.G();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void insertGtinQuantities(List gtinQuantityEntityList) {
        this.database.d();
        this.database.e();
        try {
            // The whole list goes to the adapter's j in one call, inside a single e()/j() span
            // rather than one span per entity.
            gtinQuantityInsertAdapter.j(gtinQuantityEntityList);
            this.database.G();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void insertSyncMetaData(ExpectedStockSyncMetaDataEntity expectedStockSyncMetaDataEntity) {
        this.database.d();
        this.database.e();
        try {
            this.syncMetaInsertAdapter.k(expectedStockSyncMetaDataEntity);
            this.database.G();
        } finally {
            this.database.j();
        }
    }

    /**
     * The flag is bound before e() is called. The statement from b() is passed to h() in the outer
     * finally, so that call happens even when z(), G() or j() throws.
     */
    @Override
    public void setLastSyncFailed(boolean isLastSyncFailed) {
        this.database.d();
        SupportSQLiteStatement supportSQLiteStatement = this.updateLastSyncFailedStatement.b();
        supportSQLiteStatement.Q(1, isLastSyncFailed ? 1 : 0);
        try {
            this.database.e();
            try {
                supportSQLiteStatement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.updateLastSyncFailedStatement.h(supportSQLiteStatement);
        }
    }

    @Override
    public void setRetrievedOn(Date date) {
        this.database.d();
        SupportSQLiteStatement supportSQLiteStatement = this.updateRetrievedOnStatement.b();
        // A date that the converter turns into null binds through w0 instead of Q. The rest
        // follows the same e()/G()/j() and b()/h() order as setLastSyncFailed.
        Long l = this.dateConverter.toTimestamp(date);
        if (l == null) {
            supportSQLiteStatement.w0(1);
        } else {
            supportSQLiteStatement.Q(1, l.longValue());
        }
        try {
            this.database.e();
            try {
                supportSQLiteStatement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.updateRetrievedOnStatement.h(supportSQLiteStatement);
        }
    }

    @Override
    public ExpectedStockSyncMetaDataEntity getSyncMetaData() {
        ExpectedStockSyncMetaDataEntity expectedStockSyncMetaDataEntity = null;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.b("SELECT * FROM expected_stock_sync_meta_data", 0);
        this.database.d();
        RoomDatabase roomDatabase = this.database;
        Cursor cursor = DBUtil.c(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int retrievedOnIndex = CursorUtil.d(cursor, "retrieved_on");
            int lastSyncFailedIndex = CursorUtil.d(cursor, "is_last_sync_failed");
            int idIndex = CursorUtil.d(cursor, "_id");
            if (cursor.moveToFirst()) {
                Long dateTimestamp = null;
                if (!cursor.isNull(retrievedOnIndex)) {
                    dateTimestamp = Long.valueOf(cursor.getLong(retrievedOnIndex));
                }
                Date date = this.dateConverter.fromTimestamp(dateTimestamp);
                boolean lastSyncFailed = cursor.getInt(lastSyncFailedIndex) != 0;
                expectedStockSyncMetaDataEntity = new ExpectedStockSyncMetaDataEntity(date, lastSyncFailed);
                expectedStockSyncMetaDataEntity.setId(cursor.getLong(idIndex));
            }
            return expectedStockSyncMetaDataEntity;
        } finally {
            cursor.close();
            roomSQLiteQuery.p();
        }
    }

    @Override
    public LiveData observeSyncMetaData() {
        // The query object is created once and shared by every run of call(). Unlike
        // getSyncMetaData, call() only closes its cursor, and p() on the query is left to
        // finalize(). The table name array names expected_stock_sync_meta_data, the table that
        // call() reads.
        final RoomSQLiteQuery syncMetaQuery = RoomSQLiteQuery.b("SELECT * FROM expected_stock_sync_meta_data", 0);
        return this.database.n().e(new String[]{"expected_stock_sync_meta_data"}, false, new Callable() {
            @Override
            protected void finalize() {
                syncMetaQuery.p();
            }

            @Override
            public ExpectedStockSyncMetaDataEntity call() {
                RoomDatabase roomDatabase = ExpectedStockDaoImpl.getDatabase(ExpectedStockDaoImpl.this);
                RoomSQLiteQuery sqlQuery = syncMetaQuery;
                ExpectedStockSyncMetaDataEntity expectedStockSyncMetaDataEntity = null;
                Long dateTimestamp = null;
                Cursor cursor = DBUtil.c(roomDatabase, sqlQuery, false, null);
                try {
                    int retrievedOnIndex = CursorUtil.d(cursor, "retrieved_on");
                    int lastSyncFailedIndex = CursorUtil.d(cursor, "is_last_sync_failed");
                    int idIndex = CursorUtil.d(cursor, "_id");
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(retrievedOnIndex)) {
                            dateTimestamp = Long.valueOf(cursor.getLong(retrievedOnIndex));
                        }
                        Date date = ExpectedStockDaoImpl.getDateConverter(ExpectedStockDaoImpl.this).fromTimestamp(dateTimestamp);
                        boolean lastSyncFailed = cursor.getInt(lastSyncFailedIndex) != 0;
                        expectedStockSyncMetaDataEntity = new ExpectedStockSyncMetaDataEntity(date, lastSyncFailed);
                        expectedStockSyncMetaDataEntity.setId(cursor.getLong(idIndex));
                    }
                    return expectedStockSyncMetaDataEntity;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteSyncMetaData() {
        this.database.d();
        SupportSQLiteStatement supportSQLiteStatement = this.clearSyncMetaStatement.b();
        try {
            this.database.e();
            try {
                supportSQLiteStatement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.clearSyncMetaStatement.h(supportSQLiteStatement);
        }
    }

    @Override
    public void deleteAllExpectedStock() {
        this.database.d();
        SupportSQLiteStatement supportSQLiteStatement = this.clearStockListStatement.b();
        try {
            this.database.e();
            try {
                supportSQLiteStatement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.clearStockListStatement.h(supportSQLiteStatement);
        }
    }

    @Override
    public int countExpectedStock() {
        // COUNT(*) yields a single row, so n becomes the table's row count. The moveToFirst check
        // only guards against a cursor with no rows.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.b("SELECT COUNT(*) FROM expected_stock_list", 0);
        this.database.d();
        RoomDatabase roomDatabase = this.database;
        Cursor cursor = DBUtil.c(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int n = 0;
            if (cursor.moveToFirst()) {
                n = cursor.getInt(0);
            }
            return n;
        } finally {
            cursor.close();
            roomSQLiteQuery.p();
        }
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public List getAllExpectedStock() {
        // Reads every expected_stock_list row in two passes over one cursor, all between e() and
        // j(). G() runs only after the result list is complete, so an exception in either pass
        // skips it.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.b("SELECT * FROM expected_stock_list", 0);
        this.database.d();
        this.database.e();
        try {
            Cursor cursor = DBUtil.c(database, roomSQLiteQuery, true, null);
            try {
                int groupingByIndex = CursorUtil.d(cursor, "groupingBy");
                int locationIdIndex = CursorUtil.d(cursor, "location_id");
                int totalQuantityIndex = CursorUtil.d(cursor, "totalQuantity");
                int gtinCountIndex = CursorUtil.d(cursor, "gtinCount");
                int timeIndex = CursorUtil.d(cursor, "time");
                int idIndex = CursorUtil.d(cursor, "_id");
                final LongSparseArray gtinQuantityIndex = new LongSparseArray();
                // In the first pass, an ArrayList is stored under a row's _id only when c(id) is
                // false. Rows that repeat an id therefore share one list, and these keys are what
                // fillGtinQuantities queries.
                while (cursor.moveToNext()) {
                    long gtinId = cursor.getLong(idIndex);
                    if (!gtinQuantityIndex.c(gtinId)) {
                        gtinQuantityIndex.j(gtinId, new ArrayList());
                    }
                }
                // Moves back to before the first row so the second pass's moveToNext starts at row
                // one again. Without this, the second loop would see no rows.
                cursor.moveToPosition(-1);
                fillGtinQuantities(gtinQuantityIndex);
                // Sized to the cursor's row count because each row adds exactly one
                // ExpectedStockList.
                List list2 = new ArrayList(cursor.getCount());
                while (true) {
                    if (!cursor.moveToNext()) break;
                    ExpectedStockEntity expectedStockEntity = null;
                    String groupingBy = null;
                    if (cursor.isNull(groupingByIndex)) {
                        groupingBy = null;
                    } else {
                        groupingBy = cursor.getString(groupingByIndex);
                    }
                    ExpectedStockGroupingByDataType expectedStockGroupingByDataType = groupingConverter.fromName(groupingBy);
                    String locationId;
                    if (cursor.isNull(locationIdIndex)) {
                        locationId = null;
                    } else {
                        locationId = cursor.getString(locationIdIndex);
                    }
                    int totalQuantity = cursor.getInt(totalQuantityIndex);
                    int gtinCount = cursor.getInt(gtinCountIndex);
                    Long dateTimestamp = null;
                    if (!cursor.isNull(timeIndex)) {
                        dateTimestamp = Long.valueOf(cursor.getLong(timeIndex));
                    }
                    Date date = this.dateConverter.fromTimestamp(dateTimestamp);
                    expectedStockEntity = new ExpectedStockEntity(expectedStockGroupingByDataType, locationId, totalQuantity, gtinCount, date);
                    expectedStockEntity.setId(cursor.getLong(idIndex));
                    // This is the list created in the first pass for this _id and then passed
                    // through fillGtinQuantities. If no quantity row matched, it stays empty.
                    ArrayList list3 = (ArrayList) gtinQuantityIndex.d(cursor.getLong(idIndex));
                    list2.add(new ExpectedStockList(expectedStockEntity, list3));
                }
                this.database.G();
                return list2;
            } finally {
                cursor.close();
                roomSQLiteQuery.p();
            }
        } finally {
            this.database.j();
        }
    }

    /**
     * Wraps fillGtinQuantities for the chunking callback, which expects a Kotlin function
     * returning Unit.
     */
    private Unit fillGtinQuantitiesUnit(final LongSparseArray gtinQuantityIndex) {
        fillGtinQuantities(gtinQuantityIndex);
        return Unit.a;
    }

    /**
     * Appends each matching expected_stock_gtin_quantity row to the list stored under its _id. It
     * returns at once when g() is true.
     */
    private void fillGtinQuantities(LongSparseArray gtinQuantityIndex) {
        if (gtinQuantityIndex.g()) {
            return;
        }
        // Large key sets are split into chunks of at most 999 bound parameters.
        if (gtinQuantityIndex.n() > 999) {
            // RelationUtil.a receives the map and a callback that re-enters this method through
            // fillGtinQuantitiesUnit. Each chunk that comes through the callback then takes the
            // single-query path below.
            RelationUtil.a(gtinQuantityIndex, true, obj -> fillGtinQuantitiesUnit((LongSparseArray) obj));
            return;
        }
        // The same count drives both the IN list and the size of the RoomSQLiteQuery, so
        // placeholders and binds agree. For example, three keys give binds at indexes 1, 2 and 3.
        StringBuilder builder = StringUtil.b();
        builder.append("SELECT `gtin`,`quantity`,`_id` FROM `expected_stock_gtin_quantity` WHERE `_id` IN (");
        int count = gtinQuantityIndex.n();
        StringUtil.a(builder, count);
        builder.append(")");
        final RoomSQLiteQuery query = RoomSQLiteQuery.b(builder.toString(), count);
        int index = 1;
        for (int i = 0; i < gtinQuantityIndex.n(); i++) {
            // Keys are bound in the order h(i) yields them, and IN ignores that order.
            long gtinQuantity = gtinQuantityIndex.h(i);
            query.Q(index, gtinQuantity);
            ++index;
        }
        final Cursor cursor = DBUtil.c(this.database, query, false, null);
        try {
            int gtinIndex = CursorUtil.c(cursor, "_id");
            // If c reports -1 for _id, no rows are attached and every list stays as it was
            // created. The finally block still closes the cursor.
            if (gtinIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // A row whose _id has no list in the map is skipped. Columns are read by position
                // 0, 1 and 2, matching the gtin, quantity and _id order of the SELECT, and _id
                // becomes the new entity's parent id.
                final List<GtinQuantityEntity> value = (List<GtinQuantityEntity>) gtinQuantityIndex.d(cursor.getLong(gtinIndex));
                if (value != null) {
                    String gtin = cursor.isNull(0) ? null : cursor.getString(0);
                    int quantity = cursor.getInt(1);
                    value.add(new GtinQuantityEntity(gtin, quantity, cursor.getLong(2)));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
