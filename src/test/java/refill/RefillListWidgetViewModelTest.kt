/*
 * Tests that a refill list widget view model, given a shipment identifier on its requests flow,
 * loads one suggestion through the refill session and shows it as a single section. The section's
 * row names the from and to sites. Selecting the section emits a collected-option event. The
 * repository proxy allows only clearRefillSuggestions for that identifier and answers it with a
 * one-item flow. SiteViewModel turns the suggestion's "sr-1" and "sf-1" into the names of the
 * selected store's children. Captures are held in memory and closed after each test.
 */
package refill

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.article6.SyncController
import app.refill.RefillRepository
import app.refill2.RefillSuggestions
import app.refill2.TakeOffSource
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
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
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import shipment.identifier.ShipmentIdentifier
import site.selection.SiteSelectionPreferencesFactory
import testsupport.InMemoryCaptures
import testsupport.SelectedStore
import testsupport.idleUntil
import testsupport.noCalls
import testsupport.proxy
import java.util.Date

/** The refill list widget of a shipment's details: its sections and the collected-option event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefillListWidgetViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Closed in close() after each test, so no capture state carries over between tests.
     */
    private val captures = InMemoryCaptures()

    @After
    fun close() = captures.close()

    /**
     * The ids given here are the sub-location ids the suggestion refers to, which is how the row
     * can show a name for each end.
     */
    private fun site(id: String, name: String) = Site().apply { this.id = id; this.name = name }

    @Test
    fun aRequestedShipmentShowsItsOptionBetweenTheNamedSitesAndCollectingItReportsTheQuantity() {
        val identifier = RefillSuggestionIdentifier(null, ShipmentIdentifier("SHIP-1", null, "EXT-1"))
        // The third argument, 2, comes back later as the row's refillToQuantity and as the
        // quantity in the collected event.
        val option = RefillOption("h1", "OPT-1", 2, listOf(RefillSku("S1", "g1", 3, 3, 2, 9, 0)), false, true, null)
        // The from and to sub-location ids "sr-1" and "sf-1" match the children of the selected
        // store below.
        val suggestion = RefillSuggestion(identifier, "STORE-9", 2, 0.5, 0, listOf(option), "sr-1", "sf-1", Date(7L), emptyList<Any>())
        // Any other method, or another identifier, fails the check, so the test breaks if the
        // session asks the repository for anything else.
        val repository = proxy(RefillRepository::class.java) { name, args ->
            check(name == "clearRefillSuggestions" && args[0] == identifier) { "unexpected call $name" }
            flowOf(suggestion)
        }
        // With the Unconfined dispatcher, site lookups run inline on the test thread.
        val sites = SiteViewModel(
            SelectedStore(Site().apply { id = "st-0101"; children.addAll(listOf(site("sr-1", "Stockroom"), site("sf-1", "Sales floor"))) }),
            Dispatchers.Unconfined
        )
        // The SyncController passed here is built with noCalls, so any article sync started by the
        // session fails the test.
        val session = RefillSuggestions(TakeOffSource.FROM_SHIPMENTS, RefillSubLocations("sr-1", "sf-1"), repository,
            proxy(SyncController::class.java, noCalls), sites, captures.repository())
        // The item builder's article lookup allows only applyFilter and finds nothing, so the
        // section is built without article data.
        val articles = proxy(SyncController::class.java) { name, _ -> check(name == "applyFilter"); emptyList<Any>() }
        val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(app), proxy(SettingsApi::class.java, noCalls),
            SettingsStoreProvider.create(app))
        val viewModel = RefillListWidgetViewModel(session, sites, RefillItemBuilder(articles, settings))
        viewModel.release()

        // emit is a suspending call, so it is launched in the view model's own scope rather than
        // called directly.
        viewModel.viewModelScope.launch { viewModel.requests.emit(identifier) }
        // Waits until loading has produced a Success state; an error or loading state keeps it
        // waiting.
        idleUntil { viewModel.stateLiveData.value is RefillState.Success }

        // single() also checks that exactly one list entry was built for the one option.
        val section = (viewModel.stateLiveData.value as RefillState.Success).list.single() as RefillListSectionModel
        assertEquals("OPT-1", section.header.optionCode)
        // The row names both sites; the from-site comes from the suggestion's from sub-location.
        val location = section.location
        assertEquals(listOf("Stockroom", "Sales floor", 2), listOf(location.fromLocation, location.toLocation, location.refillToQuantity))

        viewModel.selectItem(section)
        assertEquals(CollectedOptionModel("OPT-1", 2), viewModel.itemEvents.value)
        // Drains work posted to the main looper so that nothing is left pending when the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
