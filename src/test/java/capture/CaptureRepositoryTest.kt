/*
 * Builds CaptureRepository over an in-memory Room capture database, a proxy that answers every API
 * call with the status in answerCode, a clock counting up from 1000, and a scheduler that records
 * the identifiers it receives. Captures are written through captureSingle and read back from the
 * DAO. The tests check their stored fields, what was scheduled, and the send status left after an
 * upload.
 */
package capture

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import app.capture3.CaptureDataIdentifier
import app.capture3.EventType2
import app.text.IsoDateFormat
import app.transaction.TransactionApi
import app.verdict.WorkInfoMapper
import capture.mapping.CaptureRequestMapper
import com.galneto.retail.data.capture.db.CaptureDatabase
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.galneto.retail.data.transaction.api.model.TransactionRequest
import com.galneto.retail.domain.capture.CaptureException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
import offsite.api.CaptureCountApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Proxy

/** capture.CaptureRepository over CaptureDatabase_Impl: storing captures and the upload outcome rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.captureDao()
    /**
     * Each clock read returns the current value and then increments it, so successive calls see
     * different times.
     */
    private var now = 1_000L
    private val scheduled = mutableListOf<CaptureIdentifier>()
    /**
     * The status the proxy answers with: 200 gives an empty success body, and any other code gives
     * an error whose JSON body carries a message.
     */
    private var answerCode = 200

    /**
     * The dynamic proxy answers every interface method with the same handler, ignoring which
     * method is called and its arguments.
     */
    private fun <T> api(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ ->
        if (answerCode == 200) Response.success("".toResponseBody(null))
        else Response.error<Any>(answerCode, """{"message":"rejected"}""".toResponseBody("application/json".toMediaType()))
    })

    /**
     * lazy defers construction until first use inside a test, after WorkManager has been
     * initialised here if no earlier test did so.
     */
    private val repository by lazy {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        CaptureRepository(WorkInfoMapper(WorkManager.getInstance(app)), dao, api(TransactionApi::class.java), api(CaptureCountApi::class.java),
            { scheduled += it }, { it.toString() }, CaptureRequestMapper(IsoDateFormat()), { now++ }, dispatcher = Dispatchers.Unconfined)
    }

    @After
    fun close() = db.close()

    @Test
    fun aReprogramCaptureIsStoredUnsentWithItsReplacedUrisAndBatchCodeAndScheduled() = runBlocking {
        // As the stored fields below show, the fourth argument is the replaced URI and the fifth
        // is the batch code.
        repository.captureSingle("STORE-1", "urn:epc:id:sgtin:4000000.000001.2", CaptureType.REPROGRAM, "urn:epc:id:sgtin:4000000.000001.1", "BATCH-7")

        val stored = dao.getCapturesSince(0L, EventType2.REPROGRAM).single()
        assertEquals(SendStatus.UNSENT, stored.status)
        assertEquals(listOf("urn:epc:id:sgtin:4000000.000001.1"), stored.replacedEpcUris)
        assertEquals("BATCH-7", stored.extraPayload)
        // The scheduler is called exactly once, with the site, the stored event time and the
        // capture type.
        assertEquals(listOf(CaptureIdentifier("STORE-1", stored.eventTime, CaptureType.REPROGRAM)), scheduled)
    }

    @Test
    fun aRejectedUploadIsFatalWhileAServerErrorIsKeptForRetry() = runBlocking {
        repository.captureSingle("STORE-1", "urn:epc:id:sgtin:4000000.000001.1", CaptureType.MOVE)
        repository.captureSingle("STORE-1", "urn:epc:id:sgtin:4000000.000001.2", CaptureType.MOVE)
        // Both MOVE captures are turned into identifiers built from the site, the event time in
        // millis and the type name.
        val (first, second) = dao.getCapturesSince(0L, EventType2.MOVE).map { CaptureDataIdentifier("STORE-1", it.eventTime.time, "MOVE") }
        val body = TransactionRequest("STORE-1", "2026-12-15T00:00:00Z", listOf("urn:epc:id:sgtin:4000000.000001.1"), CaptureIdentifierDataType.EPC_URI)

        // 400 answers the first upload, and 503 answers the second.
        answerCode = 400
        val denied = runCatching { repository.upload(EventType2.MOVE, body, first) }.exceptionOrNull()
        answerCode = 503
        val later = runCatching { repository.upload(EventType2.MOVE, body, second) }.exceptionOrNull()

        assertTrue(denied is CaptureException.Denied)
        assertTrue(later is CaptureException.WillSendLater)
        // The rejected capture is marked FATAL and the server-error capture ERROR, matching the
        // exception type each upload raised.
        assertEquals(SendStatus.FATAL, dao.findCapture(first).status)
        assertEquals(SendStatus.ERROR, dao.findCapture(second).status)
    }
}
