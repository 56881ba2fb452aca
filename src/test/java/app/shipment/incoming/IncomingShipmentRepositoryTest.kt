/*
 * Builds the incoming ShipmentRepository with only a few real parts: the in-memory Room database,
 * the item DAO, the incoming-shipments selection store, a MockWebServer behind Retrofit and a
 * clock fixed at 1000 ms. Every other collaborator is either a stub whose calls throw or a proxy
 * that only answers applyFilter. A test therefore fails loudly if the repository reaches code its
 * scenario does not set up. One test sums stored expected quantities for the selected notice. The
 * other queues an empty server answer and checks both the returned state and the request sent.
 */
package app.shipment.incoming

import androidx.room.Room
import app.article6.SyncController
import app.expectedstock3.ExpectedStockModel
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.model.JalbeVelState
import app.shipment3.JalbeVelDao
import app.shipment3.SelectedShipmentStoreFactory
import app.shipment3.ShipmentDao
import app.shipment3.ShipmentItemDaoImpl
import app.provider.di.StoreRepository
import app.storage3.StoreDao
import app.tdt.TdtModule
import app.text.IsoDateFormat
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

/**
 * The incoming ShipmentRepository: the selected notices' expected quantities are summed into one
 * expected-stock item for the store, and a notice with no in-transit shipment on the server is
 * expected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncomingShipmentRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()
    /**
     * No dispatcher is set, so the server serves queued responses in the order a test enqueues
     * them.
     */
    private val server = MockWebServer().apply { start() }
    private val selection = SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, context)

    @After
    fun close() {
        // Without this, the ids selected by the first test would still be selected in the next
        // one.
        selection.clearSelection()
        // The selection's LiveData is static: its post is delivered now, before Robolectric drops the queue.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
        db.close()
    }

    /**
     * The proxy implements the given interface, so the cast holds. applyFilter returns an empty
     * list and every other call errors.
     */
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> if (m.name == "applyFilter") emptyList<Any>() else error("unused") } as T

    /**
     * Each call builds a fresh repository, but it shares this test's database, server and
     * selection store.
     */
    private fun repository(): ShipmentRepository {
        // This uses a plain Gson converter, because the only body served in this class is an empty
        // JSON array.
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ShipmentApi::class.java)
        val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(context), object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
                throw AssertionError("no settings sync in this test")
        }, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        // Every store call errors, so getExpectedStock has to work without any store lookup.
        val storeDao = object : StoreDao() {
            override fun findByLocations(locations: MutableSet<Any?>?) = error("unused")
            override fun findByLocation(locationId: String?) = error("unused")
            override fun clearTable() = error("unused")
            override fun count() = error("unused")
            override fun insertAll(entities: MutableList<Any?>?) = error("unused")
        }
        // Every call errors even though rows are inserted through db.incomingShipmentDao(). The
        // repository must read them another way.
        val shipmentDao = object : ShipmentDao() {
            override fun deleteAll() = error("unused")
            override fun countShipments() = error("unused")
            override fun getShipmentById(shipmentId: String?) = error("unused")
            override fun insertShipment(shipment: ShipmentEntity?) = error("unused")
        }
        // Every notice-table call errors, so neither test may read or write stored notices.
        val jalbeVelDao = object : JalbeVelDao() {
            override fun insert(obj: com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity?) = error("unused")
            override fun insertAll(obj: MutableList<com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity>?) = error("unused")
            override fun count() = error("unused")
            override fun getAll() = error("unused")
            override fun getByExpected(expected: Boolean) = error("unused")
            override fun getByShipmentIds(shipmentIds: MutableList<String>?) = error("unused")
            override fun deleteAll() = error("unused")
        }
        // The clock lambda returns 1000, and the first test expects that value as the stock item's
        // time.
        return ShipmentRepository(
            unused(SyncController::class.java), SiteSelectionPreferencesFactory.create(context), api, StoreRepository(storeDao),
            ShipmentItemDaoImpl(db), jalbeVelDao, selection, shipmentDao, app.shipment3.GalteRiaDaoImpl(db), db,
            ShipmentMapper(unused(TdtModule::class.java), IsoDateFormat(), selection), { 1_000L }, settings, Dispatchers.Unconfined
        )
    }

    @Test
    fun selectedNoticesAreSummedIntoOneExpectedStockItem() = runBlocking {
        // Two in-transit shipments are stored, with every other field null.
        for (id in listOf("n1", "n2")) db.incomingShipmentDao().insertShipment(ShipmentEntity(id, null, null, null, null, null, ShipmentStatusData.INTRANSIT, null, null, null, null, null, null, null, null, null, null, null, null))
        // n1 holds A×3 and B×5, and n2 holds C×7.
        ShipmentItemDaoImpl(db).insertAll(listOf(ExpectedGtinQuantityEntity("n1", "A", 3), ExpectedGtinQuantityEntity("n1", "B", 5), ExpectedGtinQuantityEntity("n2", "C", 7)))
        // Only n1 is selected, so n2's 7 units must be left out of the sum.
        selection.selectAll(setOf("n1"))

        // single() fails unless exactly one expected-stock item is returned.
        val stock = repository().getExpectedStock("store-1").expectedStock.single() as ExpectedStockModel

        assertEquals("store-1", stock.locationId)
        // The total is 3 + 5 = 8, and C's 7 is excluded.
        assertEquals(8, stock.totalQuantity)
        // The count covers the two distinct GTINs A and B from n1.
        assertEquals(2, stock.gtinCount)
        // The item's time comes from the injected clock, not from the system clock.
        assertEquals(1_000L, stock.time.time)
    }

    @Test
    fun aNoticeWithNoShipmentInTransitIsExpected() = runBlocking {
        // An empty array means the server lists no in-transit shipment for the queried notice.
        server.enqueue(MockResponse().setBody("[]"))

        // The expected state is a singleton, so it is checked by identity.
        assertSame(JalbeVelState.IsExpected.INSTANCE, repository().checkShipmentExists("n9"))
        // takeRequest returns the first recorded request. Uppercasing accepts the status parameter
        // in either case.
        assertEquals("INTRANSIT", server.takeRequest().requestUrl!!.queryParameter("status")?.uppercase())
    }
}
