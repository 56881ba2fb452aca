/*
 * Room-based LantaTecDao that keeps entity GTINs in the ignore_articles table. The insertion
 * adapter and the reusable delete statement are built once in the constructor, and each lookup
 * acquires a pooled query per call. Every method first asserts that it is not inside a suspending
 * transaction, and each of the two writes runs in its own transaction.
 */
package app.lantatec;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.galneto.retail.data.filter.LantaTecEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

public final class LantaTecDaoImpl extends LantaTecDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfLantaTecEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LantaTecDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLantaTecEntity = new EntityInsertionAdapter(roomDatabase) {
            protected void bindEntity(SupportSQLiteStatement statement, LantaTecEntity entity) {
                // A null GTIN is bound as SQL NULL rather than failing.
                if (entity.getGtin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getGtin());
                }
            }

            // Untyped entry point of the adapter; forwards to the typed binding
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (LantaTecEntity) entity);
            }

            @Override
            protected String createQuery() {
                // On a constraint conflict, such as a repeated key, OR REPLACE swaps in the new
                // row instead of aborting the batch.
                return "INSERT OR REPLACE INTO `ignore_articles` (`gtin`) VALUES (?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM ignore_articles";
            }
        };
    }

    /**
     * No type converters are required, because the only column is a plain string.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back even if the delete or the commit throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only if the delete did not throw; otherwise endTransaction rolls the
                // change back.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public LantaTecEntity findByGtin(String gtin) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ignore_articles WHERE gtin = ?", 1);
        // With a null argument the clause becomes gtin = NULL, which matches no row in SQL, so the
        // method returns null.
        if (gtin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gtin);
        }
        this.__db.assertNotSuspendingTransaction();
        LantaTecEntity lantaTecEntity = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gtin");
            // Only the first row is read, and with no match the method returns null.
            if (cursor.moveToFirst()) {
                lantaTecEntity = new LantaTecEntity(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
            }
            return lantaTecEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<LantaTecEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows share one transaction, so a failure partway through leaves none of them
            // inserted.
            this.__insertionAdapterOfLantaTecEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
