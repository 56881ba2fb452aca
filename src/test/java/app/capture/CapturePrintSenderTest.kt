/*
 * Runs CapturePrintSender against a real CaptureRepository backed by an in-memory Room capture
 * database. The proxy APIs answer every call with an empty successful response, and the scheduling
 * callback only records the capture identifiers it receives. After one print transaction for an
 * SGTIN EPC at a print station, the stored PRINT captures are read back. The test checks there is
 * exactly one, unsent and at that location, and that it was scheduled once under an identifier
 * built from the location, its event time and the PRINT type.
 */
package app.capture

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import app.capture3.EventType2
import app.text.IsoDateFormat
import app.transaction.TransactionApi
import app.verdict.WorkInfoMapper
import capture.CaptureRepository
import capture.mapping.CaptureRequestMapper
import com.galneto.retail.data.capture.db.CaptureDatabase
import kotlinx.coroutines.Dispatchers
import messaging.status.SendStatus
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

/** A printed label is recorded as a PRINT capture at the printer's location, stored unsent and scheduled for upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CapturePrintSenderTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO run on the test thread. The database is closed after
     * each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.captureDao()
    /**
     * Collects each identifier the repository hands to its scheduling callback.
     */
    private val scheduled = mutableListOf<CaptureIdentifier>()

    /**
     * Wraps any interface in a proxy that returns the same empty successful Response from every
     * method.
     */
    private fun <T> api(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ ->
        Response.success("".toResponseBody(null))
    })

    @After
    fun close() = db.close()

    @Test
    fun aPrintedLabelIsStoredAsAnUnsentPrintCaptureAndScheduled() {
        // WorkManager is a process-wide singleton and can be initialized only once, so the call is
        // guarded.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val repository = CaptureRepository(WorkInfoMapper(WorkManager.getInstance(app)), dao, api(TransactionApi::class.java), api(CaptureCountApi::class.java),
            { scheduled += it }, { it.toString() }, CaptureRequestMapper(IsoDateFormat()), { 5_000L }, dispatcher = Dispatchers.Unconfined)

        // Both the repository and the sender use Dispatchers.Unconfined, so their work starts on
        // the test thread before the store is read below.
        CapturePrintSender(repository, Dispatchers.Unconfined).sendPrintTransaction("urn:epc:id:sgtin:4000000.000001.9", "PRINT-STATION-1")

        // single() fails if the print left zero PRINT captures since time 0, or more than one.
        val stored = dao.getCapturesSince(0L, EventType2.PRINT).single()
        assertEquals(SendStatus.UNSENT, stored.status)
        assertEquals("PRINT-STATION-1", stored.locationId)
        // The scheduled identifier reuses the stored event time, which ties the scheduled work to
        // this capture.
        assertEquals(listOf(CaptureIdentifier("PRINT-STATION-1", stored.eventTime, CaptureType.PRINT)), scheduled)
    }
}
