/*
 * Checks the sync error log DAO on an in-memory Room database. deleteOlderThan keeps only logs
 * later than the cut-off, and clearAllTables removes whatever is left. Counts are read through the
 * DAO's LiveData. Room runs its queries on the calling thread, and the main looper is drained
 * before each value is read.
 */
package com.galneto.retail.data.sync

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The generated SyncErrorLogDatabase_Impl and its DAO on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncErrorLogDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SyncErrorLogDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()
    private val dao = db.getErrorLogDao()

    @After
    fun close() = db.close()

    /**
     * Observes the count LiveData forever and returns whatever it delivered after the main looper
     * was drained, or null if nothing arrived.
     */
    private fun count(tag: String): Any? {
        val live: LiveData<*> = dao.countByTaskTag(tag)
        var value: Any? = null
        live.observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    private fun log(tag: String, timestamp: Long) =
        dao.insert(SyncErrorLogEntity(taskTag = tag, title = "t", errorMessage = "m", stackTrace = null, timestamp = timestamp))

    @Test
    fun deleteOlderThanKeepsLaterLogsAndClearAllTablesEmptiesTheDatabase() {
        log("articles", 100)
        log("articles", 200)
        log("stock", 50)

        // Cut-off 100 removes the stock log at 50 and also the article log at 100, leaving only
        // the article log at 200. The bound itself is therefore deleted.
        dao.deleteOlderThan(100)
        assertEquals(1, count("articles"))
        assertEquals(0, count("stock"))

        // After clearAllTables the count for "articles" drops from 1 to 0.
        db.clearAllTables()
        assertEquals(0, count("articles"))
    }
}
