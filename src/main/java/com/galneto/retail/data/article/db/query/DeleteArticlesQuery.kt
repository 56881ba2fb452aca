package com.galneto.retail.data.article.db.query

import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.db.query.builder.DeleteQueryBuilder
import timber.log.Timber

class DeleteArticlesQuery(
    private val gtins: List<String>,
    private val deleteLimit: Int = DEFAULT_DELETE_LIMIT
) {

    fun execute(db: SQLiteDatabase) {
        // Sends one DELETE per batch of at most deleteLimit gtins, e.g. 2500 gtins with the
        // default 999 give 999, 999 and 502. An empty list runs nothing.
        gtins.chunked(deleteLimit).forEach { chunkedGtins ->
            Timber.d("deleting batch of " + chunkedGtins.size + " articles")
            db.execSQL(
                DeleteQueryBuilder()
                    .table("article")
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
