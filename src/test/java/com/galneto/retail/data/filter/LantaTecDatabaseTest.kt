/*
 * Opens LantaTecDatabase as a named file rather than in memory. It inserts three entities, two of
 * them with the same GTIN, then checks lookup by GTIN, a missing GTIN and deleteAll.
 */
package com.galneto.retail.data.filter

import android.app.Application
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ignored-articles database (opened by AppDatabases as "ignore_articles-db") keeps one row per GTIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LantaTecDatabaseTest {

    @Test
    fun ignoredGtinsAreFoundReplacedAndCleared() {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LantaTecDatabase::class.java, "ignore_articles-db")
            .allowMainThreadQueries().build()
        val dao = db.getLantaTecDao()

        // The duplicate GTIN is inserted in the same call without an error.
        dao.insertAll(listOf(LantaTecEntity("04012345678901"), LantaTecEntity("04012345678901"), LantaTecEntity("08712345678906")))

        assertEquals(LantaTecEntity("04012345678901"), dao.findByGtin("04012345678901"))
        // A GTIN that was never inserted gives null.
        assertNull(dao.findByGtin("00000000000000"))
        dao.deleteAll()
        // After deleteAll, a GTIN that was present is no longer found.
        assertNull(dao.findByGtin("08712345678906"))
        db.close()
    }
}
