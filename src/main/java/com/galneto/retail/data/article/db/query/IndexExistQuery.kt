/*
 * Reports whether sqlite_master lists an index of the given name: true when the bound query
 * returns any row.
 */
package com.galneto.retail.data.article.db.query

import android.database.sqlite.SQLiteDatabase

class IndexExistQuery(
    private val name: String
) {

    fun execute(db: SQLiteDatabase): Boolean {

        db.rawQuery(
            "SELECT * FROM SQLITE_MASTER WHERE type = 'index' AND name = ?",
            arrayOf(name)
        ).use { cursor ->
            return cursor.moveToFirst()
        }
    }
}
