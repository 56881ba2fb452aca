/*
 * Tests the per-use-case upload workers against a MockWebServer. Each test stores one shipment row
 * with two SGTINs through GalteRiaDaoImpl and queues one HTTP response. It then runs syncShipment
 * and checks the request path, the body and the row's SendStatus. The sender uses a Retrofit
 * ShipmentApi aimed at the server, the in-memory refill DAO and WorkManager, and its
 * scheduleUpload hook does nothing. Outcomes checked: 200 gives success and SENT, 400 gives
 * Failure and FATAL, 503 gives retry with the row kept as ERROR.
 */
package shipment.worker

import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.incoming.IncomingShipmentSender
import app.shipment.incoming.ShipmentMapper
import app.shipment3.GalteRiaDaoImpl
import app.shipment3.SelectedShipmentStoreFactory
import app.tdt.TdtModule
import app.text.IsoDateFormat
import app.verdict.WorkInfoMapper
import com.galneto.retail.data.refill.db.RefillDatabase
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import retrofit2.converter.gson.GsonConverterFactory
import zaltenex.ShipmentAction
import java.lang.reflect.Proxy
import java.util.Date

/**
 * The upload workers that UploadLocallyGalteRiaWorker runs: a stored received shipment goes to
 * receive_multiple with its SGTINs and is marked SENT; a closed-container unpack goes to
 * unpack_container_closed with its SGTINs under the location, a 400 ends the work as FATAL, and a
 * server error is retried with the row kept as ERROR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalteRiaUploadWorkersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val shipments = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()
    private val refills = Room.inMemoryDatabaseBuilder(context, RefillDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Started when the test instance is built, so sender() can read its URL; it is shut down in
     * close().
     */
    private val server = MockWebServer().apply { start() }
    private val dao = GalteRiaDaoImpl(shipments)
    /**
     * Any TdtModule call fails the test.
     */
    private val tdt = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TdtModule::class.java)) { _, _, _ -> error("unused") } as TdtModule

    @After
    fun close() {
        server.shutdown()
        shipments.close()
        refills.close()
    }

    // Settings left at their defaults: receipts go to receive_multiple.
    private val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(context), object : SettingsApi {
        // A settings sync would fail the test, so only stored defaults are read.
        override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
            throw AssertionError("no settings sync in this test")
    }, SettingsStoreProvider.create(context), Dispatchers.Unconfined)

    private fun sender(): IncomingShipmentSender {
        // WorkManager.initialize throws if called twice in one process, so it runs only once.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // With "/" as base URL, the API's paths become server paths such as
        // /shipment/v2/receive_multiple.
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ShipmentApi::class.java)
        return IncomingShipmentSender(
            api, refills.refillDao(), WorkInfoMapper(WorkManager.getInstance(context)),
            SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, context), dao,
            settings, tdt, scheduleUpload = { _: Long, _: UseCase -> }
        )
    }

    /**
     * The row holds two shipment ids, location LOC-7, a count of 2 and UNSENT status. The id it
     * returns is the one passed to the workers and to getById.
     */
    private fun store(useCase: UseCase) = dao.insertShipmentWithSgtins(
        LocalGalteRiaEntity(0, listOf("SHIP-1", "SHIP-2"), "LOC-7", Date(0), 2, SendStatus.UNSENT, useCase),
        listOf("urn:epc:id:sgtin:1", "urn:epc:id:sgtin:2")
    )

    @Test
    fun receivedShipmentIsSentWithItsSgtinsAndMarkedSent() = runBlocking {
        val id = store(UseCase.RECEIVED_SHIPMENTS)
        // One queued 200 answers the single request the worker is expected to make.
        server.enqueue(MockResponse().setResponseCode(200))

        val result = ReceivedShipmentWorker(dao, sender(), ShipmentMapper(
            tdt, IsoDateFormat(), SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, context)
        )).syncShipment(id)

        assertEquals(Result.success(), result)
        // The request was recorded while syncShipment ran, so takeRequest returns it at once.
        val request = server.takeRequest()
        assertEquals("/shipment/v2/receive_multiple", request.path)
        val body = request.body.readUtf8()
        // The body is checked by substrings, so field order and other fields do not matter; the
        // body is the failure message.
        assertTrue(body, body.contains("\"location\":\"LOC-7\"") && body.contains("\"ids\":[\"SHIP-1\",\"SHIP-2\"]") &&
            body.contains("urn:epc:id:sgtin:2"))
        assertEquals(SendStatus.SENT, dao.getById(id).status)
    }

    @Test
    fun closedUnpackSendsSgtinsToTheLocationAndEndsFatalOnDenial() = runBlocking {
        val id = store(UseCase.UNPACK_CONTAINER_CLOSED)
        // A 400 answer is a denial that the worker ends as a permanent failure.
        server.enqueue(MockResponse().setResponseCode(400))

        val result = ClosedShipmentWorker(dao, sender()).syncShipment(id)

        assertTrue(result is Result.Failure)
        val request = server.takeRequest()
        assertEquals("/shipment/v2/unpack_container_closed", request.path)
        val body = request.body.readUtf8()
        // Here the location goes out as sub_location_id, while the receipt sends it as location.
        assertTrue(body, body.contains("\"sub_location_id\":\"LOC-7\"") && body.contains("urn:epc:id:sgtin:1"))
        assertEquals(SendStatus.FATAL, dao.getById(id).status)
    }

    @Test
    fun serverErrorIsRetriedAndKeepsTheRowForLater() = runBlocking {
        val id = store(UseCase.UNPACK_CONTAINER_CLOSED)
        // A 503 answer, unlike the 400 above, is treated as temporary.
        server.enqueue(MockResponse().setResponseCode(503))

        assertEquals(Result.retry(), ClosedShipmentWorker(dao, sender()).syncShipment(id))
        // ERROR, not FATAL, keeps the row for a later attempt.
        assertEquals(SendStatus.ERROR, dao.getById(id).status)
    }
}
