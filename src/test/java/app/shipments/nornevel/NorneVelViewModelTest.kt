/*
 * Drives NorneVelViewModel over a real IncomingShipmentRepository backed by the in-memory notice
 * table. The API, store, settings and Tdt collaborators all error, so only stored rows can feed
 * the list. Each test observes the view state forever, idles the main looper so posted values
 * arrive, and then reads the rows out of ListState.Success. The first test passes a formatter that
 * prints epoch milliseconds, so row dates can be compared as plain numbers. The second test uses
 * the view model's own formatter.
 */
package app.shipments.nornevel

import android.os.Looper
import androidx.room.Room
import app.provider.di.StoreRepository
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.incoming.IncomingShipmentRepository
import app.shipment.incoming.ShipmentMapper
import app.shipment3.JalbeVelDaoImpl
import app.shipment3.SelectedShipmentStoreFactory
import app.shipment3.ShipmentItemDaoImpl
import app.shipments.ListItemModel
import app.shipments.ListState
import app.storage3.StoreDao
import app.tdt.TdtModule
import app.text.IsoDateFormat
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import zaltenex.ShipmentAction
import java.lang.reflect.Proxy
import java.util.Date

/**
 * NorneVelViewModel over the stored notices: rows come sorted by delivery date, and in single-select
 * mode a tap only ever deselects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NorneVelViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Built by the same factory and action as the repository's selection. close() clears it so
     * selections do not carry over between tests.
     */
    private val selection = SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, context)

    @After
    fun close() {
        selection.clearSelection()
        // The selection's LiveData is static: its post is delivered now, before Robolectric drops the queue.
        shadowOf(Looper.getMainLooper()).idle()
        db.close()
    }

    /**
     * Every method on this proxy errors. It stands in for ShipmentApi and TdtModule, neither of
     * which may be used while listing stored rows.
     */
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> error("unused") } as T

    /**
     * Only the id and the delivery date vary. Every row is in transit for site-1, with external
     * ref "REF-" plus the id and a final flag of true.
     */
    private fun notice(id: String, delivery: Long) = JalbeVelEntity(id, null, "REF-$id", null, "site-1", ShipmentStatusData.INTRANSIT,
        null, Date(1), Date(1), null, null, Date(delivery), 4, null, null, null, true)

    @Test
    fun rowsAreSortedByDeliveryAndSingleSelectOnlyDeselects() {
        val dao = JalbeVelDaoImpl(db)
        // late is inserted before early, so a sorted result shows the order comes from the
        // delivery date and not from insertion order.
        dao.insert(notice("late", 2_000))
        dao.insert(notice("early", 1_000))
        // late starts out selected, so the later taps can show both a deselect and a refused
        // select.
        selection.setSelected("late", true)
        val sites = SiteSelectionPreferencesFactory.create(context)
        val repository = IncomingShipmentRepository(
            sites, unused(ShipmentApi::class.java), StoreRepository(object : StoreDao() {
                override fun findByLocations(locations: MutableSet<Any?>?) = error("unused")
                override fun findByLocation(locationId: String?) = error("unused")
                override fun clearTable() = error("unused")
                override fun count() = error("unused")
                override fun insertAll(entities: MutableList<Any?>?) = error("unused")
            }), dao, selection, ShipmentItemDaoImpl(db), db,
            ShipmentMapper(unused(TdtModule::class.java), IsoDateFormat(), selection), { 1L }, SettingsRepository(sites, object : SettingsApi {
                override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> = error("unused")
            }, SettingsStoreProvider.create(context), Dispatchers.Unconfined), Dispatchers.Unconfined
        )
        // The formatter receives a nullable date and prints its milliseconds, so deliveries 1000
        // and 2000 show as "1000" and "2000".
        val viewModel = NorneVelViewModel(repository, true) { it!!.time.toString() }
        // The empty observer keeps the LiveData active so the view model loads. The idle call then
        // delivers the posted state.
        viewModel.viewState.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (viewModel.viewState.value as ListState.Success).listItems as List<ListItemModel>
        // early (1000) comes before late (2000) despite the insertion order.
        assertEquals(listOf("early", "late"), rows.map { it.shipmentId })
        assertEquals(listOf("1000", "2000"), rows.map { it.formattedDate })

        // In single-select mode, tapping the unselected early row does not select it. Tapping the
        // selected late row clears it.
        viewModel.toggleSelection(rows[0])
        viewModel.toggleSelection(rows[1])
        // Delivers the posted selection changes before the store is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptySet<String>(), selection.getSelectedIds())
    }

    @Test
    fun aNoticeWithNoDatesIsListedWithAnEmptyDate() {
        val dao = JalbeVelDaoImpl(db)
        // Unlike notice(), the second date and the delivery date are both null, so no date is
        // available to format.
        dao.insert(JalbeVelEntity("undated", null, "REF-undated", null, "site-1", ShipmentStatusData.INTRANSIT,
            null, Date(1), null, null, null, null, 4, null, null, null, true))
        val sites = SiteSelectionPreferencesFactory.create(context)
        val repository = IncomingShipmentRepository(
            sites, unused(ShipmentApi::class.java), StoreRepository(object : StoreDao() {
                override fun findByLocations(locations: MutableSet<Any?>?) = error("unused")
                override fun findByLocation(locationId: String?) = error("unused")
                override fun clearTable() = error("unused")
                override fun count() = error("unused")
                override fun insertAll(entities: MutableList<Any?>?) = error("unused")
            }), dao, selection, ShipmentItemDaoImpl(db), db,
            ShipmentMapper(unused(TdtModule::class.java), IsoDateFormat(), selection), { 1L }, SettingsRepository(sites, object : SettingsApi {
                override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> = error("unused")
            }, SettingsStoreProvider.create(context), Dispatchers.Unconfined), Dispatchers.Unconfined
        )
        // No formatter is passed, so the view model's default decides how a missing date is shown.
        val viewModel = NorneVelViewModel(repository, false)
        viewModel.viewState.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (viewModel.viewState.value as ListState.Success).listItems as List<ListItemModel>
        // The single undated row gets an empty string, not a placeholder or an error.
        assertEquals(listOf(""), rows.map { it.formattedDate })
    }
}
