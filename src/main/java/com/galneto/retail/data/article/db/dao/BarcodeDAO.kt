/*
 * Stores barcode rows (gtin, value, type) in SQLite and reads them back. Inserts can run before
 * any indexes exist. finish() then removes rows that share a value and builds a unique index on
 * value and an index on gtin, so it must follow bulk loading. Once both indexes exist, each insert
 * also runs the orphan-removal statement for every article, and deduplication is skipped.
 */
package com.galneto.retail.data.article.db.dao

import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.api.dto.ArticleDto
import com.galneto.retail.data.article.db.entity.BarcodeEntity
import com.galneto.retail.data.article.db.entity.BarcodeEntityMapper
import com.galneto.retail.data.article.db.query.DeleteBarcodesQuery
import com.galneto.retail.data.article.db.query.DeleteDuplicatesQuery
import com.galneto.retail.data.article.db.query.IndexExistQuery
import com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder
import com.galneto.retail.data.article.db.query.builder.CountQueryBuilder
import com.galneto.retail.data.article.db.query.builder.RemoveBarcodeOrphansQueryBuilder
import com.galneto.retail.data.article.db.query.insert.BarcodeInsertStatementBuilder
import com.galneto.retail.data.article.db.util.SafeCursor

internal class BarcodeDAO(private val db: SQLiteDatabase) {

    companion object {

        const val TABLE_NAME = "barcode"

        internal const val COLUMN_NAME_GTIN = "gtin"
        internal const val COLUMN_NAME_VALUE = "value"
        internal const val COLUMN_NAME_TYPE = "type"

        internal const val INDEX_COLUMN_VALUE = "${TABLE_NAME}_${COLUMN_NAME_VALUE}_idx"
        internal const val INDEX_COLUMN_GTIN = "${TABLE_NAME}_${COLUMN_NAME_GTIN}_idx"

        internal fun createTable(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COLUMN_NAME_GTIN INTEGER NOT NULL, $COLUMN_NAME_VALUE TEXT NOT NULL, $COLUMN_NAME_TYPE TEXT NOT NULL)"
        )

        internal fun dropTable(db: SQLiteDatabase) = db.execSQL("DROP TABLE $TABLE_NAME")

    }

    private val mapper = BarcodeEntityMapper()

    /**
     * True only when both named indexes are present; if either one is missing, the result is
     * false.
     */
    fun hasIndexes() = IndexExistQuery(INDEX_COLUMN_GTIN).execute(db) &&
            IndexExistQuery(INDEX_COLUMN_VALUE).execute(db)

    private fun createIndexes() {
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS $INDEX_COLUMN_VALUE on $TABLE_NAME ($COLUMN_NAME_VALUE)")
        db.execSQL("CREATE INDEX IF NOT EXISTS $INDEX_COLUMN_GTIN on $TABLE_NAME ($COLUMN_NAME_GTIN)")
    }

    private fun deleteDuplicates() {
        // Duplicates must be removed before createIndexes, because SQLite refuses to build a
        // UNIQUE index over repeated values. Once the indexes are in place, the unique index
        // already forbids repeats, so the query is skipped.
        if (hasIndexes()) return
        DeleteDuplicatesQuery(TABLE_NAME, COLUMN_NAME_VALUE).execute(db)
    }

    private fun removeOrphans(articles: Collection<ArticleDto>) {
        // Skipped until finish() has created the indexes, so a load that runs before that inserts
        // rows without removing orphans.
        if (!hasIndexes()) return
        for (article in articles) {
            db.compileStatement(RemoveBarcodeOrphansQueryBuilder(article).build())
                    .use { it.executeUpdateDelete() }
        }
    }

    internal fun insert(articles: Collection<ArticleDto>) {
        BarcodeInsertStatementBuilder(db, articles).forEach { stmt ->
            stmt.executeInsert()
        }
        // Runs only after every insert statement from the builder has executed.
        removeOrphans(articles)
    }

    fun count(): Int {
        val rawQuery = CountQueryBuilder().table(TABLE_NAME).build()
        val cursor = db.rawQuery(rawQuery, null)
        return cursor.use {
            // The count query yields one row, and its first column holds the count.
            it.moveToFirst()
            return@use it.getInt(0)
        }
    }

    fun delete(gtins: List<String>) {
        // An empty list returns without touching the database.
        if (gtins.isEmpty()) return
        DeleteBarcodesQuery(gtins).execute(db)
    }

    internal fun finish() {
        deleteDuplicates()
        createIndexes()
    }

    fun query(query: BarcodeQueryBuilder): List<BarcodeEntity> {
        val cursor = db.rawQuery(query.build(), query.args())
        // The mapper reads all rows into a list before use closes the cursor.
        return cursor.use {
            return@use mapper.map(SafeCursor(it))
        }
    }

}
