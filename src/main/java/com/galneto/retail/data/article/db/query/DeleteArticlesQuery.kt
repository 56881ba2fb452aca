package com.galneto.retail.data.article.db.query

import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.db.query.builder.DeleteQueryBuilder
import timber.log.Timber

class DeleteArticlesQuery(
    private val gtins: List<String>,
    private val deleteLimit: Int = DEFAULT_DELETE_LIMIT
) {

    fun execute(db: SQLiteDatabase) {
        // Sends one DELETE per batch of at most deleteLimit gtins, e.g. 4500 gtins with the
        // default 2000 give 2000, 2000 and 500. An empty list runs nothing.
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
        const val DEFAULT_DELETE_LIMIT = 2000
    }
}
