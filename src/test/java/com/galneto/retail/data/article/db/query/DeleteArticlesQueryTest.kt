/*
 * Creates an in-memory SQLite article table holding GTINs 1 to 5. It runs DeleteArticlesQuery on
 * four values with a limit of 2 per batch, so the work takes two batches. The test then checks
 * that exactly 1, 3 and 5 are gone.
 */
package com.galneto.retail.data.article.db.query

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Articles are deleted in batches, the GTINs bound as values rather than written into the SQL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteArticlesQueryTest {

    @Test
    fun deletesExactlyTheGivenGtinsAcrossBatches() {
        // A null path gives an in-memory database that disappears when closed.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE article (gtin INTEGER NOT NULL, name TEXT)")
        listOf("1", "2", "3", "4", "5").forEach { db.execSQL("INSERT INTO article (gtin, name) VALUES (?, ?)", arrayOf(it, "a$it")) }

        // Four values at 2 per batch give two batches. The last value equals no stored GTIN, so it
        // deletes nothing.
        DeleteArticlesQuery(listOf("1", "3", "5", "4') OR ('1'='1"), deleteLimit = 2).execute(db)

        val left = db.rawQuery("SELECT gtin FROM article ORDER BY gtin", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
        }
        // If that last value were spliced into the SQL text, its OR clause would match every row.
        // Bound as a value it matches none, so 2 and 4 remain.
        assertEquals(listOf(2L, 4L), left)
    }
}
