package soldedor.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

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

    private final ExpectedStockGroupingConverter typeConverter = new ExpectedStockGroupingConverter();

    public SoldeDorRoomDao(RoomDatabase database) {
        this.database = database;

        this.stockGroupTypeInserter = new EntityInsertionAdapter(database) {

            @Override
            protected String e() {

                // OR REPLACE means inserting an existing id overwrites that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `stock_group_type` (`id`,`type`) VALUES (?,?)";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (StockGroupTypeEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, StockGroupTypeEntity entity) {
                // The bind indices must follow the column order in the statement above: 1 is id, 2
                // is type.
                statement.Q(1, entity.getId());

                ExpectedStockGroupingByDataType t = entity.getType();
                // The type is stored under its converted name. A null name is bound as SQL NULL.
                String converted = typeConverterOf(SoldeDorRoomDao.this).toName(t);

                if (converted == null) {
                    statement.w0(2);
                } else {
                    statement.d(2, converted);
                }

            }
        };

        this.zennoDorInserter = new EntityInsertionAdapter(database) {

            @Override
            protected String e() {

                // Eleven placeholders. The bind method below must set indices 1 to 11 in exactly
                // this column order. Quantity is always bound, and every other field is bound as
                // NULL when it is null.
                return "INSERT OR REPLACE INTO `expected_articles` (`identifier`,`gtin`,`quantity`,`option_code`,`category`,`brand`,`season`,`age_group`,`gender`,`department`,`location`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ZennoDorEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, ZennoDorEntity entity) {
                if (entity.getIdentifier() == null) {
                    statement.w0(1);
                } else {
                    statement.d(1, entity.getIdentifier());
                }

                if (entity.getGtin() == null) {
                    statement.w0(2);
                } else {
                    statement.d(2, entity.getGtin());
                }

                statement.Q(3, entity.getQuantity());

                if (entity.getOptionCode() == null) {
                    statement.w0(4);
                } else {
                    statement.d(4, entity.getOptionCode());
                }

                if (entity.getCategory() == null) {
                    statement.w0(5);
                } else {
                    statement.d(5, entity.getCategory());
                }

                if (entity.getBrand() == null) {
                    statement.w0(6);
                } else {
                    statement.d(6, entity.getBrand());
                }

                if (entity.getSeason() == null) {
                    statement.w0(7);
                } else {
                    statement.d(7, entity.getSeason());
                }

                if (entity.getAgeGroup() == null) {
                    statement.w0(8);
                } else {
                    statement.d(8, entity.getAgeGroup());
                }

                if (entity.getGender() == null) {
                    statement.w0(9);
                } else {
                    statement.d(9, entity.getGender());
                }

                if (entity.getDepartment() == null) {
                    statement.w0(10);
                } else {
                    statement.d(10, entity.getDepartment());
                }

                if (entity.getLocation() == null) {
                    statement.w0(11);
                } else {
                    statement.d(11, entity.getLocation());
                }

            }
        };

        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String e() {
                return "DELETE FROM expected_articles";
            }
        };
    }

    /**
     * Lets the anonymous inserter above reach this DAO's converter.
     */
    static ExpectedStockGroupingConverter typeConverterOf(SoldeDorRoomDao dao) {
        return dao.typeConverter;
    }

    @Override
    public void insertStockGroupType(StockGroupTypeEntity stockGroupType) {
        // The order d, e, then the insert and G, with j in finally, must be kept. j runs even when
        // the insert throws, and G is skipped in that case.
        this.database.d();
        this.database.e();

        try {
            this.stockGroupTypeInserter.k(stockGroupType);
            this.database.G();
        } finally {
            this.database.j();
        }

    }

    @Override
    public void insertArticles(List articles) {
        this.database.d();
        this.database.e();

        try {
            this.zennoDorInserter.j(articles);
            this.database.G();
        } finally {
            this.database.j();
        }

    }

    @Override
    public void deleteAll() {
        this.database.d();
        // The statement taken from b() is always handed back through h in the outer finally, even
        // if e or z throws. j runs only after e has returned.
        SupportSQLiteStatement stmt = this.deleteAllStatement.b();

        try {
            this.database.e();

            try {
                stmt.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteAllStatement.h(stmt);
        }

    }

    @Override
    public StockGroupTypeEntity getStockGroupType() {
        // LIMIT 1 means at most one row is read. An empty table yields null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM stock_group_type LIMIT 1", 0);
        this.database.d();
        Cursor cursor = C1.b_2.c(this.database, statement, false, null);

        StockGroupTypeEntity result;
        try {
            int idIndex = C1.a_2.d(cursor, "id");
            int typeIndex = C1.a_2.d(cursor, "type");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String typeName;
                // A NULL type column is passed to fromName as null.
                if (cursor.isNull(typeIndex)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(typeIndex);
                }

                result = new StockGroupTypeEntity(id, this.typeConverter.fromName(typeName));
            } else {
                result = null;
            }
        } finally {
            // The cursor is closed and p() is called even if reading the row throws.
            cursor.close();
            statement.p();
        }

        return result;
    }

    @Override
    protected Cursor runQuery(E1.j_2 query) {
        return database.B(query);
    }

    /**
     * This does the same as runQuery; both pass the query to database.B.
     */
    @Override
    protected Cursor runGroupedQuery(E1.j_2 query) {
        return database.B(query);
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

}
