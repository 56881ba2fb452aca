/*
 * Resolves LocationSelection values through SiteLinkViewModel into LocationInput texts. Sites can
 * find only the stock site, so the id floor is unknown and shows the unnamed-location string.
 * resolve observes sites, sets inputTrigger and idles the main looper, so the result is there
 * before it returns. The second test then feeds the resolved input back as view state to check
 * pair mode and its labels.
 */
package locationbar

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import app.location.LocationRepository
import app.resources5.StringResources
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SiteLinkViewModelTest {

    /**
     * This is the only site findSite can return, and its name appears in the move text.
     */
    private val stockRoom = Site().apply { id = "stock"; name = "Stock room" }

    private class Sites(private val known: List<Site>) : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site) {}
        override fun getSelectedSite(): Site? = null
        override fun getLocationId(): String? = null
        override fun refresh() {}
        override fun filterSites(sites: List<*>): List<*> = sites
        /**
         * Matches on id only, so floor gives null.
         */
        override fun findSite(id: String): Site? = known.firstOrNull { it.id == id }
        override fun getDefaultSite(): Site? = null
    }

    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = SiteLinkViewModel(SiteViewModel(Sites(listOf(stockRoom)), Dispatchers.Unconfined), StringResources(context))

    private fun resolve(selection: LocationSelection): LocationInput? {
        var result: LocationInput? = null
        // Keeps the last LocationInput emitted, or null if none arrives.
        viewModel.sites.observeForever { result = it }
        viewModel.inputTrigger.value = selection
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun aMoveWithoutSourceShowsOnlyTheTargetAndAnUnknownSiteTheDefaultName() {
        // With no source, only the target line is built, and the unknown target's name falls back
        // to act_unnamedloc inside act_to_location.
        val unnamed = context.getString(R.string.act_unnamedloc)
        assertEquals(
            LocationInput.SingleLocation(context.getString(R.string.act_to_location, unnamed)),
            resolve(LocationSelection.FromTo(null, "floor"))
        )
    }

    @Test
    fun aMoveShowsBothNamesInPairMode() {
        // Both ends resolve: the known source by its name, the unknown target as the unnamed text.
        val input = resolve(LocationSelection.FromTo("stock", "floor"))
        assertEquals(LocationInput.LocationMove("Stock room", context.getString(R.string.act_unnamedloc)), input)

        // applyViewState takes the resolved LocationMove as Compose state, which turns on pair
        // mode with exactly two labels, source and target.
        viewModel.applyViewState(mutableStateOf(input))
        assertTrue(viewModel.isPairMode())
        assertFalse(viewModel.isNameMode())
        assertEquals(setOf("source", "target"), viewModel.labels().keys)
    }
}
