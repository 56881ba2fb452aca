/*
 * Stores barcodes per gtin in a SQLite table. Schema creates the table. ensureSchema removes rows
 * with a repeated value, then creates a unique index on value and an index on gtin. insertBarcodes
 * runs the batch insert statements, then, when both indexes exist, runs a DeleteBarcodesStatement
 * for each article. Query, count and gtin-based delete round out the DAO.
 */
package article.db;

import app.article.mapper.BarcodeCursorReader;
import app.database.cleanup.BarcodeDeleter;
import app.database.cleanup.DuplicateRowRemover;
import app.database.cleanup.IndexExistenceChecker;
import app.sqlite.batch.BarcodeInsertStatement;
import article.query.builder.BarcodeQueryBuilder;
import article.query.builder.CountQueryBuilder;
import article.query.builder.DeleteBarcodesStatement;
import cursor.CursorWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galneto.retail.data.article.api.dto.ArticleDto;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BarcodeDao {

    public static final Schema Companion = new Schema();
    private final SQLiteDatabase database;
    private final BarcodeCursorReader mapper = new BarcodeCursorReader();

    public static final class Schema {
        private Schema() {
        }

        public final void createTables(SQLiteDatabase database) {
            // The table has no key or constraint, so repeated values can exist until
            // barcode_value_idx has been built.
            database.execSQL("CREATE TABLE IF NOT EXISTS barcode (gtin INTEGER NOT NULL, value TEXT NOT NULL, type TEXT NOT NULL)");
        }
    }

    public BarcodeDao(SQLiteDatabase db) {
        this.database = db;
    }

    public final void ensureSchema() {
        // Removing duplicates must come first, because the unique index on value cannot be built
        // while two rows share a value.
        ensureValueIndex();
        createIndexes();
    }

    private final void ensureValueIndex() {
        // If either index is missing, rows are deduplicated on value.
        if (!hasIndexes()) {
            new DuplicateRowRemover("barcode", "value").removeDuplicates(this.database);
        }
    }

    private final void createIndexes() {
        this.database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS barcode_value_idx on barcode (value)");
        this.database.execSQL("CREATE INDEX IF NOT EXISTS barcode_gtin_idx on barcode (gtin)");
    }

    public final boolean hasIndexes() {
        return new IndexExistenceChecker("barcode_gtin_idx").exists(this.database) && new IndexExistenceChecker("barcode_value_idx").exists(this.database);
    }

    public final void insertBarcodes(Collection<ArticleDto> articles) {
        Iterator iterator = new BarcodeInsertStatement(this.database, articles, 0, 4, null);
        while (iterator.hasNext()) {
            ((SQLiteStatement) iterator.next()).executeInsert();
        }
        // The per-article statements run only after every insert statement has finished.
        updateBarcodes(articles);
    }

    // Runs one statement per article, only once the barcode indexes exist.
    private final void updateBarcodes(Collection<ArticleDto> articles) {
        if (hasIndexes()) {
            for (ArticleDto article : articles) {
                // Each article gets its own compiled statement, which is closed after it runs.
                try (SQLiteStatement statement = this.database.compileStatement(new DeleteBarcodesStatement(article).toSql())) {
                    statement.executeUpdateDelete();
                }
            }
        }
    }

    public final List queryBarcodes(BarcodeQueryBuilder query) {
        // The cursor is closed when readBarcodes returns, so the returned list must not depend on
        // it.
        try (Cursor cursor = this.database.rawQuery(query.toSql(), query.getArgs())) {
            BarcodeCursorReader barcodeCursorReader = this.mapper;
            List barcodes = barcodeCursorReader.readBarcodes(new CursorWrapper(cursor));
            return barcodes;
        }
    }

    public final int countBarcodes() {
        try (Cursor cursor = this.database.rawQuery(new CountQueryBuilder().withTable("barcode").toSql(), (String[]) null)) {
            // The cursor is moved onto the single row before column 0 is read as the count.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            return count;
        }
    }

    public final void deleteByGtins(List<Long> gtins) {
        // An empty list makes no database call.
        if (!gtins.isEmpty()) {
            new BarcodeDeleter(gtins).deleteBatches(this.database);
        }
    }
}
