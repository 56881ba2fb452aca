/*
 * Feeds the shipment list view model one refill suggestion from a stubbed repository and checks
 * the single row it builds. Reflective proxies stand in for the repository, sync controller and
 * location repository, and in-memory Room and capture stores back the rest. The date formatter is
 * a lambda, so each field of the row can be traced back to the suggestion's numbers. The test
 * waits for the row by polling the main looper.
 */
package app.refill6

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.article6.SyncController
import app.location.LocationRepository
import app.provider.di.StoreRepository
import app.refill.RefillRepository
import app.refill2.RefillSuggestions
import app.refill2.TakeOffSource
import app.site4.SiteViewModel
import com.galneto.retail.data.organization.db.StoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill3.RefillOption
import refill3.RefillSku
import refill3.RefillSubLocations
import refill3.RefillSuggestionIdentifier
import refill3.RefillSuggestions as RefillSuggestion
import refill7.ListItemModel
import shipment.identifier.ShipmentIdentifier
import testsupport.InMemoryCaptures
import testsupport.noCalls
import testsupport.proxy
import java.util.Date

/** The refill shipment details row: one list item per emission of the shipment's suggestion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShipmentListViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val captures = InMemoryCaptures()
    /**
     * allowMainThreadQueries lets the store lookups run on the test's main thread; the database
     * stays empty.
     */
    private val storeDb = Room.inMemoryDatabaseBuilder(app, StoreDatabase::class.java).allowMainThreadQueries().build()
    private val locations = RefillSubLocations("STOCKROOM-1", "SALESFLOOR-1")

    @After
    fun close() {
        captures.close()
        storeDb.close()
    }

    @Test
    fun theRowTotalsAllOptionsCountsOnlyCollectedOnesAndFormatsTheBoxCode() {
        // The repository stub compares against this exact identifier, so the view model must
        // request the suggestion with the one it was given.
        val identifier = RefillSuggestionIdentifier(null, ShipmentIdentifier("SHIP-1", "12-34", "EXT-1"))
        val options = listOf(
            RefillOption("h1", "OPT-1", 3, listOf(RefillSku("S1", "g1", 3, 3, 0, 9, 0)), true, true, null),
            RefillOption("h2", "OPT-2", 5, listOf(RefillSku("S2", "g2", null, 5, 0, 5, 0)), false, true, null),
        )
        val suggestion = RefillSuggestion(identifier, "STORE-9", 8, 0.5, 2, options, "STOCKROOM-1", "SALESFLOOR-1", Date(7L), emptyList<Any>())
        // The stub accepts only clearRefillSuggestions with that identifier and answers it with a
        // one-value flow; any other call fails the check.
        val repository = proxy(RefillRepository::class.java) { name, args ->
            check(name == "clearRefillSuggestions" && args[0] == identifier) { "unexpected call $name" }
            flowOf(suggestion)
        }
        val session = RefillSuggestions(TakeOffSource.FROM_SHIPMENTS, locations, repository, proxy(SyncController::class.java, noCalls),
            SiteViewModel(proxy(LocationRepository::class.java, noCalls)), captures.repository())
        // The formatter prints the date's epoch milliseconds, so Date(7L) becomes "day 7".
        val viewModel = ShipmentListViewModel(identifier, session, StoreRepository(storeDb.storeDao(), Dispatchers.Unconfined)) { "day ${it.time}" }
        var item: ListItemModel? = null
        // observeForever keeps the live data active without a lifecycle owner, so it emits
        // although no screen observes it.
        viewModel.listItems.observeForever { item = it }

        viewModel.release()
        val until = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, sleeping 10 ms and idling the main looper each round,
        // until the observer has received a row.
        while (item == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val row = item!!
        // The identifier's box code 12-34 is expected as 001-234 in the formatted field.
        assertEquals("001-234", row.formattedBoxCode)
        // Stockroom quantity where known, else capacity: 3 + 5 over all options, 3 for the collected one.
        assertEquals(listOf(8, 3, 2), listOf(row.refillQuantity, row.collectedQuantity, row.receivedQuantity))
        assertEquals(false, row.isCollected)
        // No stored store for the source: its location id is shown.
        assertEquals(listOf("STORE-9", "day 7"), listOf(row.sourceName, row.lastModifiedTime))
    }
}
