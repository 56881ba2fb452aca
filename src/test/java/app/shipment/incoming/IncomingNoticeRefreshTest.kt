/*
 * Runs one refresh of the incoming notices end to end. It uses a real in-memory notice table, a
 * MockWebServer that records each request before answering it, and the selection store for
 * incoming shipments. The dispatcher answers a lookup for external reference REF-U with two
 * summaries and any other request with one. That lets the test tell the by-status listing apart
 * from the per-reference lookup. After the refresh, the test checks the stored rows, the remaining
 * selection and the recorded requests. Teardown clears the selection and flushes the main looper
 * before stopping the server and closing the database.
 */
package app.shipment.incoming

import androidx.room.Room
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment3.JalbeVelDaoImpl
import app.shipment3.SelectedShipmentStoreFactory
import app.shipment3.ShipmentItemDaoImpl
import app.provider.di.StoreRepository
import app.storage3.StoreDao
import app.tdt.TdtModule
import app.text.IsoDateFormat
import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import zaltenex.ShipmentAction
import java.lang.reflect.Proxy
import java.util.Date

/**
 * IncomingShipmentRepository.refreshShipments on the Room notice table (JalbeVelDaoImpl): the
 * table is swapped for the site's summaries, a stored unexpected notice is replaced by its latest
 * summary found by external reference, and only still-listed notices stay selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncomingNoticeRefreshTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The store comes from a factory keyed by the incoming-shipments action. close() clears it
     * after each test so ids selected here do not reach the next test.
     */
    private val selection = SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, context)
    /**
     * Filled in arrival order by the dispatcher. The assertions pick the by-status request out of
     * it and count the reference lookups.
     */
    private val requests = mutableListOf<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // A REF-U lookup gets u1 and u1b, and u1b has the later last-modified time. Every
                // other request gets only n1.
                return MockResponse().setBody(
                    if (request.requestUrl!!.queryParameter("external_ref") == "REF-U")
                        "[" + summary("u1", "2026-12-02T10:00:00Z") + "," + summary("u1b", "2026-12-05T10:00:00Z") + "]"
                    else "[" + summary("n1", "2026-12-03T10:00:00Z") + "]"
                )
            }
        }
        start()
    }

    /**
     * The external_ref is "REF-" plus the id, the status is in_transit, and the source,
     * destination and creation time are fixed. Only the id and the last-modified time vary.
     */
    private fun summary(id: String, lastModified: String) =
        """{"id":"$id","external_ref":"REF-$id","source":"dc-1","destination":"site-1","status":"in_transit",""" +
            """"created_time":"2026-12-01T10:00:00Z","last_modified_time":"$lastModified"}"""

    @After
    fun close() {
        // Runs first so the selection is emptied while the main looper can still deliver its
        // update.
        selection.clearSelection()
        // The selection's LiveData is static: its post is delivered now, before Robolectric drops the queue.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
        db.close()
    }

    @Test
    fun refreshSwapsTheNoticesAndKeepsOnlyListedSelections() = runBlocking {
        // This is a real DAO over the in-memory database, so the refresh writes the rows that are
        // read back below.
        val jalbeVelDao = JalbeVelDaoImpl(db)
        // u1 carries external ref REF-U and a final flag of false. It plays the stored notice
        // whose ref the refresh looks up on the server.
        jalbeVelDao.insert(JalbeVelEntity("u1", null, "REF-U", "dc-1", "site-1", ShipmentStatusData.INTRANSIT, null, Date(1), Date(1), null, null, null, null, null, null, null, false))
        // old carries a final flag of true and is not in the server's listing, so the refresh
        // drops it.
        jalbeVelDao.insert(JalbeVelEntity("old", null, "REF-old", "dc-1", "site-1", ShipmentStatusData.INTRANSIT, null, Date(1), Date(1), null, null, null, null, null, null, null, true))
        // n1 is selected before any row for it exists. It stays selected because the listing
        // returns it, while old is removed.
        selection.selectAll(setOf("n1", "old"))
        // The selected site becomes the destination parameter of the by-status request, which is
        // checked below.
        val sites = SiteSelectionPreferencesFactory.create(context).apply { setSelectedSiteId("site-1") }
        // The ISO-date Gson lets the timestamp strings in the JSON be parsed into dates.
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create(GsonModule.getInstance().isoDateGson())).build()
            .create(ShipmentApi::class.java)
        // The settings API throws, so any settings sync during the refresh fails the test.
        val settings = SettingsRepository(sites, object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
                throw AssertionError("no settings sync in this test")
        }, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        // Every call on this proxy errors, so the mapper's path through this refresh must not
        // touch TdtModule.
        val tdt = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TdtModule::class.java)) { _, _, _ -> error("unused") } as TdtModule
        val repository = IncomingShipmentRepository(
            sites, api, StoreRepository(object : StoreDao() {
                // Only findByLocations answers, with no stores. Every other store call errors.
                override fun findByLocations(locations: MutableSet<Any?>?) = emptyList<Any>()
                override fun findByLocation(locationId: String?) = error("unused")
                override fun clearTable() = error("unused")
                override fun count() = error("unused")
                override fun insertAll(entities: MutableList<Any?>?) = error("unused")
            }), jalbeVelDao, selection, ShipmentItemDaoImpl(db), db,
            ShipmentMapper(tdt, IsoDateFormat(), selection), { 1_000_000_000_000L }, settings, Dispatchers.Unconfined
        )

        // Runs on the calling thread, because every dispatcher handed in is Unconfined and the
        // call is wrapped in runBlocking.
        repository.refreshShipments(listOf(ShipmentStatusData.INTRANSIT), false)

        val stored = jalbeVelDao.getAll().associate { it.shipmentId to it.isExpected }
        // n1 comes from the listing with true. u1 is replaced by u1b, the later-modified of the
        // two REF-U summaries, which keeps false. old is gone.
        assertEquals(mapOf("n1" to true, "u1b" to false), stored)
        // old is unselected because the listing no longer has it, and n1 survives.
        assertEquals(setOf("n1"), selection.getSelectedIds())
        // The by-status listing is the only request without an external_ref parameter.
        val byStatus = requests.first { it.requestUrl!!.queryParameter("external_ref") == null }.requestUrl!!
        assertEquals("site-1", byStatus.queryParameter("destination"))
        // There is exactly one stored notice with REF-U, and it leads to exactly one lookup.
        assertEquals(1, requests.count { it.requestUrl!!.queryParameter("external_ref") == "REF-U" })
    }
}
