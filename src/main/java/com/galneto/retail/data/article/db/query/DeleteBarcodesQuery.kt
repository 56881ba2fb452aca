/*
 * Deletes barcode rows by gtin in batches. Each batch becomes one statement from
 * DeleteQueryBuilder, and the batch's gtins are passed to execSQL as its bind arguments.
 */
package com.galneto.retail.data.article.db.query

import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.db.query.builder.DeleteQueryBuilder
import timber.log.Timber

class DeleteBarcodesQuery(
    private val gtins: List<String>,
    private val deleteLimit: Int = DEFAULT_DELETE_LIMIT
) {

    fun execute(db: SQLiteDatabase) {
        // With the default limit, 1000 gtins run as 999 and then 1. A limit of zero or less makes
        // chunked throw.
        gtins.chunked(deleteLimit).forEach { chunkedGtins ->
            Timber.d("deleting batch of ${chunkedGtins.size} barcodes")
            db.execSQL(
                DeleteQueryBuilder()
                    .table("barcode")
                    .column("gtin")
                    .rows(chunkedGtins)
                    .build(), chunkedGtins.toTypedArray()
            )
        }
    }

    companion object {
        const val DEFAULT_DELETE_LIMIT = 999
    }
}
