/*
 * Checks the outgoing-shipments LoadingCoordinator against the fixture's backend. The
 * shipment-type, parcel-template (LanvaRia) and destination repositories all share the fixture's
 * database, API, settings and site. The test starts loading and pumps the main looper until a Done
 * status arrives or 10 seconds pass. It then asserts the status and what was stored: exactly the
 * types "return_to_dc" and "transfer", at least one destination, and one parcel template.
 */
package com.galneto.retail.domain.shipments.outgoing.load

import android.os.Looper
import com.galneto.retail.domain.shipments.destination.DestinationMapper
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaMapper
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentsFixture
import com.galneto.retail.domain.shipments.type.ShipmentTypeMapper
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The outgoing-shipments load: shipment types, then destinations per type and the store's parcel
 * templates are fetched from the stand-in backend and stored, and loading ends Done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingCoordinatorTest {
    private val fixture = OutgoingShipmentsFixture(RuntimeEnvironment.getApplication())

    @After
    fun stop() = fixture.stop()

    @Test
    fun loadingStoresTypesDestinationsAndTemplatesThenIsDone() {
        val db = fixture.db
        // Kept in its own variable so the stored types can be queried after loading.
        val types = ShipmentTypeRepository(db.shipmentTypesDao(), fixture.api, db.syncMetaDataDao(), db, ShipmentTypeMapper(), Dispatchers.Unconfined)
        val coordinator = LoadingCoordinator(
            fixture.shipmentRepository(), types,
            LanvaRiaRepository(db.lanvaRiaDao(), fixture.api, db.syncMetaDataDao(), fixture.siteRepository, db, LanvaRiaMapper(), Dispatchers.Unconfined),
            DestinationRepository(fixture.api, db.destinationDao(), DestinationMapper(), db.syncMetaDataDao(), db, fixture.settings, Dispatchers.Unconfined),
            fixture.siteRepository, fixture.settings, Dispatchers.Unconfined
        )
        val statuses = mutableListOf<LoadingStatus>()
        // Every status is recorded in order; only the last one is asserted.
        coordinator.currentLoadingStatus.observeForever { statuses += it }

        coordinator.startLoading()
        // Status updates are posted to the main looper, so each round idles it to deliver them,
        // then sleeps 10 ms. The loop stops at Done or after 10 seconds, and the assertion below
        // turns a timeout into a failure instead of a hang.
        val until = System.currentTimeMillis() + 10_000
        while (statuses.lastOrNull() != LoadingStatus.Done && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(LoadingStatus.Done, statuses.last())
        // The names are sorted so the check does not depend on the order of storage.
        assertEquals(listOf("return_to_dc", "transfer"), runBlocking { types.getStoredShipmentTypes() }.map { it.name }.sorted())
        assertTrue(db.destinationDao().getCount() > 0)
        // The store's parcel templates are expected to come down as exactly one row.
        assertEquals(1, db.lanvaRiaDao().getPtcCount())
    }
}
