/*
 * Tests the list view model on a real notice repository backed by in-memory Room databases, whose
 * settings API throws if it is ever called. One notice is inserted with its shipment and one
 * expected GTIN quantity. Setting the view model's GTIN then yields a Success with a single row,
 * and a GTIN that no notice holds yields NoResults. The date formatter is a lambda that prints t
 * followed by the epoch millis, so the row's date can be matched exactly.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list

import android.os.Looper
import androidx.room.Room
import app.provider.di.StoreRepository
import app.text.IsoDateFormat
import com.galneto.retail.data.organization.db.StoreDatabase
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDaoModule
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentMapper
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState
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
import retrofit2.Retrofit
import java.util.Date

/**
 * Expected-in-shipments list: the notices holding a GTIN become rows; a notice without a ready-to-ship time shows its
 * last change, an unknown source store shows the location id, a missing sent quantity shows 0; no notice gives NoResults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpectedInShipmentsListViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAOs run on the test thread. Both databases are closed after
     * each test.
     */
    private val shipments = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()
    private val stores = Room.inMemoryDatabaseBuilder(context, StoreDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        shipments.close()
        stores.close()
    }

    @Test
    fun noticesForGtinBecomeRowsWithFallbacks() {
        val settingsApi = object : SettingsApi {
            // Throws if the repository tries to refresh settings, so any such call fails the test.
            override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
                error("no refresh in this test")
        }
        val selectedSite = SelectedSiteRepositoryModule.provideSelectSiteRepository(context)
        val settings = SettingsRepository(selectedSite, settingsApi, StorageModule.provideStorage(context, Dispatchers.Unconfined))
        val selection = JalbeVelSelectionDaoModule.provideFor(UseCase.INCOMING_SHIPMENTS, context)
        // Every dispatcher is Unconfined, so repository work runs inline on the caller and idling
        // the main looper is enough to settle it.
        val repository = NoticeRepository(
            selectedSite,
            Retrofit.Builder().baseUrl("http://localhost/").build().create(ShipmentApiV2::class.java),
            StoreRepository(stores.storeDao(), Dispatchers.Unconfined),
            shipments.incomingJalbeVelDao(),
            selection,
            shipments.incomingShipmentContentDao(),
            shipments,
            ShipmentMapper(TDTModule.getInstance().provideTDT(), IsoDateFormat(), selection),
            settingsRepository = settings,
            dispatcher = Dispatchers.Unconfined,
        )
        // The row shows this notice's 2000 ms date, printed as t2000, because the notice has no
        // ready-to-ship time.
        shipments.incomingJalbeVelDao().insertNotice(
            JalbeVelEntity(
                "SHIP-000123456", null, "REF-9", "DC-7", "STORE-3", ShipmentStatusData.INTRANSIT, null,
                Date(1_000L), Date(2_000L), null, null, null, null, null, null
            )
        )
        // The shipment and the expected quantity both carry 4, yet the row reports 0, because no
        // sent quantity is stored.
        shipments.incomingShipmentDao().insertShipment(
            ShipmentEntity(
                "SHIP-000123456", null, "REF-9", "DC-7", "STORE-3", "spring", ShipmentStatusData.INTRANSIT, "transfer", null,
                Date(1_000L), null, Date(2_000L), null, null, null, 4, null, null, null
            )
        )
        shipments.incomingShipmentContentDao().insertExpectedGtinQuantities(
            listOf(ExpectedGtinQuantityEntity("SHIP-000123456", "08712345678906", 4))
        )
        // A date is formatted as t plus its millis, so Date(2000) gives t2000 and a null date
        // gives tnull.
        val viewModel = ExpectedInShipmentsListViewModel(repository) { date -> "t${date?.time}" }
        val states = mutableListOf<ViewState>()
        viewModel.viewState.observeForever { states.add(it) }

        viewModel.articleGtin.value = "08712345678906"
        shadowOf(Looper.getMainLooper()).idle()
        // SHIP-000123456 is shown as "...123456", its last six characters after an ellipsis. No
        // stores are inserted, so the source DC-7 is unknown and is shown by its id.
        assertEquals(
            ViewState.Success(listOf(ListItemModel("t2000", "REF-9", "...123456", 0, "DC-7"))),
            states.last()
        )

        // A GTIN that no inserted quantity holds gives NoResults rather than an empty Success.
        viewModel.articleGtin.value = "00000000000000"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewState.NoResults, states.last())
    }
}
