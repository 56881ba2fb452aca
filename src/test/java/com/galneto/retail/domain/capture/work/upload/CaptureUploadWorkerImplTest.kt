/*
 * Runs CaptureUploadWorkerImpl over a CaptureRepository backed by an in-memory capture database.
 * Both APIs are dynamic proxies that answer each call with the next queued HTTP status. Three
 * captures are stored at distinct times from a counting clock, then uploaded one by one against
 * statuses 200, 400 and 503. These should give success, failure and retry, and leave the captures
 * SENT, FATAL and ERROR. A final upload for an identifier with no stored capture is expected to
 * fail.
 */
package com.galneto.retail.domain.capture.work.upload

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import app.capture3.EventType2
import com.galneto.retail.data.capture.db.CaptureDatabase
import com.galneto.retail.data.offsite.api.OffsiteStorageApi
import com.galneto.retail.data.transaction.api.TransactionApi
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import com.galneto.retail.domain.capture.repository.CaptureRepository
import com.galneto.retail.domain.capture.work.CaptureWorkerModule
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
import okhttp3.MediaType.Companion.toMediaType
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
import java.util.Date

/** The capture-upload job: a stored capture is sent and marked SENT; a rejected one fails for good, a server error retries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureUploadWorkerImplTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.captureDao()
    /**
     * The clock handed to the repository returns the current value and then adds one, so
     * successive reads give 1000, 1001, 1002.
     */
    private var now = 1_000L
    /**
     * HTTP status codes are consumed one per API call, in order. removeFirst throws if a call
     * arrives with none queued.
     */
    private val answers = ArrayDeque<Int>()
    /**
     * Names of the API methods called, in call order.
     */
    private val sent = mutableListOf<String>()

    /**
     * Builds a proxy for any API interface. Every method records its name, then returns an empty
     * success for 200, or an error response with a JSON message body for any other code.
     */
    private fun <T> api(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        sent += method.name
        val code = answers.removeFirst()
        if (code == 200) Response.success("".toResponseBody(null))
        else Response.error<Any>(code, """{"message":"rejected"}""".toResponseBody("application/json".toMediaType()))
    })

    @After
    fun close() = db.close()

    @Test
    fun aSentCaptureSucceedsARejectedOneFailsAndAServerErrorRetries() = runBlocking {
        // The repository's work watcher needs WorkManager, and initialize throws if WorkManager is
        // already set up in this process, hence the guard.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val mapper = CaptureMapper()
        val repository = CaptureRepository(UniqueWorkWatcher(WorkManager.getInstance(app)), dao, api(TransactionApi::class.java),
            api(OffsiteStorageApi::class.java), { }, CaptureWorkerModule::getWorkNameForIdentifier, mapper, { now++ }, dispatcher = Dispatchers.Unconfined)
        val worker = CaptureUploadWorkerImpl(dao, repository, mapper)
        // The identifier uses now - 1 because the clock returns now and then increments it. This
        // relies on captureItem taking one time from the clock, which gives the captures times
        // 1000, 1001 and 1002.
        val ids = (1..3).map {
            repository.captureItem("STORE-1", "urn:epc:id:sgtin:4000000.000001.$it", CaptureType.MOVE)
            CaptureIdentifier("STORE-1", Date(now - 1), CaptureType.MOVE)
        }

        answers += listOf(200, 400, 503)
        // Uploads run in id order, so each one takes the next queued status: 200, then 400, then
        // 503.
        val results = ids.map { worker.uploadCapture(it) }

        assertEquals(listOf(ListenableWorker.Result.success(), ListenableWorker.Result.failure(), ListenableWorker.Result.retry()), results)
        // Each of the three uploads made exactly one API call, and every call went to moveItems.
        assertEquals(listOf("moveItems", "moveItems", "moveItems"), sent)
        // Sorting by event time lines the statuses up with the upload order: 200 left SENT, 400
        // left FATAL and 503 left ERROR.
        assertEquals(listOf(SendStatus.SENT, SendStatus.FATAL, SendStatus.ERROR), dao.getCapturesSince(0L, EventType2.MOVE).sortedBy { it.eventTime }.map { it.status })
        // STORE-2 has no stored capture, and the status queue is empty by now, so any API call
        // here would throw inside the proxy.
        assertEquals(ListenableWorker.Result.failure(), worker.uploadCapture(CaptureIdentifier("STORE-2", Date(now), CaptureType.MOVE)))
    }
}
