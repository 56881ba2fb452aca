/*
 * Removes rows of one table that share a value in a given column, keeping one row per value. Each
 * pass of execute calls findDuplicateRows, which reads value and rowid pairs through the built
 * select. It then calls deleteRows, which removes the surplus rowids by rowid in batches of
 * deleteLimit. Passes repeat until a read leaves nothing to delete.
 */
package com.galneto.retail.data.article.db.query

import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.db.query.builder.DeleteQueryBuilder
import com.galneto.retail.data.article.db.query.builder.SelectDuplicatesQueryBuilder
import timber.log.Timber

class DeleteDuplicatesQuery(
    private val table: String,
    private val column: String,
    private val selectLimit: Int = DEFAULT_SELECT_LIMIT,
    private val deleteLimit: Int = DEFAULT_DELETE_LIMIT
) {

    fun execute(db: SQLiteDatabase) {
        // Passes repeat until one finds nothing, so duplicates beyond one read's selectLimit are
        // handled by later passes.
        do {
            val rows = findDuplicateRows(db)
            if (rows.isNotEmpty()) {
                deleteRows(db, rows)
            }
        } while (rows.isNotEmpty())
    }

    private fun deleteRows(db: SQLiteDatabase, rows: List<Long>) {
        Timber.d("deleting ${rows.size} duplicate $table rows")

        rows.chunked(deleteLimit)
            .forEach { chunkedRows ->
                Timber.d("deleting batch of ${chunkedRows.size} duplicate $table rows")

                db.execSQL(
                    DeleteQueryBuilder()
                        .table(table)
                        .column(COLUMN_NAME)
                        .rows(chunkedRows)
                        .build(), chunkedRows.toTypedArray()
                )
            }
    }

    private fun findDuplicateRows(db: SQLiteDatabase): List<Long> {
        val rows = mutableMapOf<String, MutableSet<Long>>()

        db.rawQuery(
            SelectDuplicatesQueryBuilder()
                .table(table)
                .column(column)
                .limit(selectLimit)
                .build(), null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Column 0 holds the duplicated value and column 1 the rowid; a null value throws
                // at !!.
                val columnValue = cursor.getString(0)!!
                val rowid = cursor.getLong(1)

                // Kotlin's default sets keep insertion order, so the first rowid read for each
                // value stays first.
                rows.getOrPut(columnValue) { mutableSetOf() }.add(rowid)
            }
        }

        // If value a has rowids 7, 3 and 9 and value b has 4, this returns 3 and 9.
        return rows.asIterable()
            .map { it.value.drop(1) } // The first item should not be deleted
            .flatten()
    }

    companion object {
        const val DEFAULT_SELECT_LIMIT = 50000
        const val DEFAULT_DELETE_LIMIT = 999
        const val COLUMN_NAME = "rowid"
    }
}
