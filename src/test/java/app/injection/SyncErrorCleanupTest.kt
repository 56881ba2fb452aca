/*
 * Builds an in-memory Room SyncErrorLogDatabase and inserts one error entry eight days old and one
 * a day old. It then runs SyncErrorCleanup with SevenDaysAgoProvider as the cutoff. The cleanup
 * must return a success result and leave only the "recent" entry.
 */
package app.injection

import androidx.work.ListenableWorker
import androidx.room.Room
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import org.junit.After
import com.galneto.retail.data.sync.SyncErrorLogEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sync error log cleanup (CleanupSyncErrorLogWorker's job, as SuggestionRepositoryProvider builds it) drops entries older than seven days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncErrorCleanupTest {

    /**
     * A new in-memory database for each test instance. Main-thread queries are allowed because the
     * test queries on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SyncErrorLogDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun entriesOlderThanSevenDaysAreDeleted() = runBlocking {
        val dao = db.getErrorLogDao()
        // 86,400,000 ms. Entries at now − 8 days and now − 1 day lie on either side of the
        // seven-day cutoff.
        val day = 24L * 60 * 60 * 1000
        val now = System.currentTimeMillis()
        dao.insert(SyncErrorLogEntity(0, "sync", "old", "failed", null, now - 8 * day))
        dao.insert(SyncErrorLogEntity(0, "sync", "recent", "failed", null, now - day))

        @Suppress("UNCHECKED_CAST")
        val sevenDaysAgo = SevenDaysAgoProvider.INSTANCE as () -> Long
        val result = SyncErrorCleanup(dao, sevenDaysAgo).clearExpiredCache()

        assertEquals(ListenableWorker.Result.success(), result)
        val left = mutableListOf<String>()
        // Reads the remaining titles with raw SQL straight from the sync_error_log table.
        db.query("SELECT title FROM sync_error_log", null).use { while (it.moveToNext()) left += it.getString(0) }
        assertEquals(listOf("recent"), left)
    }
}
