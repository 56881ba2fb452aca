/*
 * Implements the article DAO on a Room database. Writes go through insertion adapters that bind
 * entity fields to INSERT OR REPLACE statements, each wrapped in its own transaction. deleteAll
 * runs a reusable shared DELETE statement, and getStockGroupType reads at most one row. Grouping
 * types are stored as names and converted both ways by one ExpectedStockGroupingConverter. The
 * base class's cursor hooks run the query straight on the database, while the writes and the
 * single-row read assert they are not on the main thread.
 */
package soldedor.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity;
import com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity;
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType;

import app.stock4.ExpectedStockGroupingConverter;

import java.util.Collections;
import java.util.List;

public final class SoldeDorRoomDao extends SoldeDorDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter stockGroupTypeInserter;

    private final EntityInsertionAdapter zennoDorInserter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * One converter serves both bind and getStockGroupType, so the stored name and its parsing use
     * the same mapping.
     */
    private final ExpectedStockGroupingConverter typeConverter = new ExpectedStockGroupingConverter();

    public SoldeDorRoomDao(RoomDatabase database) {
        this.database = database;

        this.stockGroupTypeInserter = new EntityInsertionAdapter(database) {

            @Override
            protected String createQuery() {

                // INSERT OR REPLACE replaces an existing row, instead of failing, when the new one
                // conflicts on a unique key.
                return "INSERT OR REPLACE INTO `stock_group_type` (`id`,`type`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // The untyped override casts and forwards to the typed overload; an entity of
                // another type throws ClassCastException.
                bind(statement, (StockGroupTypeEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, StockGroupTypeEntity entity) {
                // Bind indexes are 1-based and follow the column list: 1 is id, 2 is type.
                statement.bindLong(1, entity.getId());

                ExpectedStockGroupingByDataType t = entity.getType();
                // The anonymous class reaches the outer converter through the static accessor; a
                // null name is stored as SQL NULL.
                String converted = typeConverterOf(SoldeDorRoomDao.this).toName(t);

                if (converted == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, converted);
                }

            }
        };

        this.zennoDorInserter = new EntityInsertionAdapter(database) {

            @Override
            protected String createQuery() {

                // Eleven columns. Bind positions 1 to 11 below follow this order, so adding or
                // moving a column needs the SQL and the index changed together.
                return "INSERT OR REPLACE INTO `expected_articles` (`identifier`,`gtin`,`quantity`,`option_code`,`category`,`brand`,`season`,`age_group`,`gender`,`department`,`location`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ZennoDorEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, ZennoDorEntity entity) {
                // Every text field gets an explicit bindNull when absent, so a null value is
                // stored as SQL NULL.
                if (entity.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getIdentifier());
                }

                if (entity.getGtin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGtin());
                }

                // Quantity is bound as a long with no null branch.
                statement.bindLong(3, entity.getQuantity());

                if (entity.getOptionCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOptionCode());
                }

                if (entity.getCategory() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCategory());
                }

                if (entity.getBrand() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBrand());
                }

                if (entity.getSeason() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSeason());
                }

                if (entity.getAgeGroup() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAgeGroup());
                }

                if (entity.getGender() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getGender());
                }

                if (entity.getDepartment() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDepartment());
                }

                if (entity.getLocation() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getLocation());
                }

            }
        };

        // SharedSQLiteStatement lets this DELETE statement be reused through acquire and release,
        // as deleteAll does.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM expected_articles";
            }
        };
    }

    /**
     * Static accessor that lets the anonymous adapter read the private converter of a given DAO.
     */
    static ExpectedStockGroupingConverter typeConverterOf(SoldeDorRoomDao dao) {
        return dao.typeConverter;
    }

    @Override
    public void insertStockGroupType(StockGroupTypeEntity stockGroupType) {
        // The order assertNotMainThread, beginTransaction, then the insert and setTransactionSuccessful, with endTransaction in finally, must be kept. endTransaction runs even when
        // the insert throws, and setTransactionSuccessful is skipped in that case.
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.stockGroupTypeInserter.insert(stockGroupType);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * All articles go into one transaction. If any row fails, endTransaction runs without success
     * and none of this call's rows are kept.
     */
    @Override
    public void insertArticles(List articles) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.zennoDorInserter.insert(articles);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement taken from acquire() is always handed back through release in the outer
        // finally, even if beginTransaction or executeUpdateDelete throws. endTransaction runs only
        // after beginTransaction has returned.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                // Removes every row of expected_articles; stock_group_type is not touched.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(stmt);
        }

    }

    @Override
    public StockGroupTypeEntity getStockGroupType() {
        // No bind arguments. LIMIT 1 means at most one row is read, and an empty table yields
        // null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM stock_group_type LIMIT 1", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        StockGroupTypeEntity result;
        try {
            // Column indexes are resolved before moveToFirst, so a missing column throws even when
            // the table is empty.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String typeName;
                if (cursor.isNull(typeIndex)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(typeIndex);
                }

                // A null type name is passed to fromName as is; what comes back for null depends
                // on the converter.
                result = new StockGroupTypeEntity(id, this.typeConverter.fromName(typeName));
            } else {
                result = null;
            }
        } finally {
            // The cursor is closed and release() is called even if reading the row throws.
            cursor.close();
            statement.release();
        }

        return result;
    }

    /**
     * Both hooks run the query directly on the database; the grouped one remains a separate
     * override point.
     */
    @Override
    protected Cursor runQuery(SupportSQLiteQuery query) {
        return database.query(query);
    }

    @Override
    protected Cursor runGroupedQuery(SupportSQLiteQuery query) {
        return database.query(query);
    }

    /**
     * Returns the shared immutable empty list from Collections.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

}
