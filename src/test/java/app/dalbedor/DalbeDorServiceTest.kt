package app.dalbedor

import android.app.Application
import android.os.Looper
import androidx.work.ListenableWorker
import app.sync.SyncErrorLogMapperFactory
import app.sync.SyncErrorLogModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Article sync without a chosen site fails at once and says why in the sync error log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeDorServiceTest {

    @Test
    fun withoutASelectedSiteTheSyncFailsAndLogsTheReason() {
        val app = RuntimeEnvironment.getApplication()

        val result = runBlocking { DalbeDorServiceFactory.create(app).sync() }

        assertEquals(ListenableWorker.Result.failure(), result)
        val logs = mutableListOf<List<SyncErrorLogModel>>()
        SyncErrorLogMapperFactory.INSTANCE.createMapper(app).getLogsByTag("ARTICLE_SYNC").observeForever { logs.add(it) }
        val end = System.currentTimeMillis() + 5000
        while (logs.lastOrNull().isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Selected site is null"), logs.last().map { it.title })
    }
}
