/*
 * Finishes a MoveSession through CaptureMoveFinalizer on a real CaptureRepository backed by an
 * in-memory Room capture database. Both remote APIs are proxies that answer every call with an
 * empty successful Retrofit response. finalizeMove is called twice in a row, the DAO is polled
 * until a MOVE capture appears, and the test then requires exactly one row, at STORE-2, and
 * exactly one submit on the collected items.
 */
package app.move2

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.capture3.EventType2
import app.collect.model.EpcUri
import app.text.IsoDateFormat
import app.transaction.TransactionApi
import app.verdict.WorkInfoMapper
import capture.CaptureRepository
import capture.mapping.CaptureRequestMapper
import com.galneto.retail.data.capture.db.CaptureDatabase
import com.galneto.retail.domain.collect.CollectPresenter
import kotlinx.coroutines.Dispatchers
import offsite.api.CaptureCountApi
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Proxy

/** MoveSession finishing through CaptureMoveFinalizer on a CaptureRepository over CaptureDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoveSessionTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries is needed because the test reads the DAO directly from the test
     * thread, which under Robolectric is the main looper thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.captureDao()

    /**
     * Any method on the proxied interface returns Response.success with an empty body; type.cast
     * checks that the proxy really implements T.
     */
    private fun <T> api(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ ->
        Response.success("".toResponseBody(null))
    })

    @After
    fun close() = db.close()

    @Test
    fun aMoveIsCapturedOnceAtItsDestinationUntilTheSessionIsReset() {
        // WorkManager.initialize throws if WorkManager is already initialized in the process, so
        // it is only called the first time.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val repository = CaptureRepository(WorkInfoMapper(WorkManager.getInstance(app)), dao, api(TransactionApi::class.java),
            api(CaptureCountApi::class.java), { }, { it.toString() }, CaptureRequestMapper(IsoDateFormat()), { 1_000L }, dispatcher = Dispatchers.Unconfined)
        var submits = 0
        // The collected items of the session; the collect session itself is not in the build yet.
        val collected = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CollectPresenter::class.java)) { _, method, _ ->
            if (method.name == "submit") setOf(EpcUri.of("urn:epc:id:sgtin:4000000.000001.1")).also { submits++ } else null
        } as CollectPresenter
        // STORE-2 is the location the capture row is expected to carry.
        val session = MoveSession(null, "STORE-2", collected, CaptureMoveFinalizer(repository))

        // A second call right after the first must not capture or submit again, since the
        // assertions expect one row and one submit.
        session.finalizeMove()
        session.finalizeMove()
        // Polls every 20 ms, for up to 5 seconds, until the first MOVE capture is written. The
        // extra 100 ms lets a late second write land before the rows are counted.
        val deadline = System.currentTimeMillis() + 5_000
        while (dao.getCapturesSince(0L, EventType2.MOVE).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(100)
        session.stop()

        // A since-value of 0 takes in every MOVE capture, so one row maps to [STORE-2].
        assertEquals(listOf("STORE-2"), dao.getCapturesSince(0L, EventType2.MOVE).map { it.locationId })
        assertEquals(1, submits)
    }
}
