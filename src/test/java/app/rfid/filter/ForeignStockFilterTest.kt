/*
 * Builds the foreign-stock filter from a real backend repository over a proxy API, a site view
 * model whose selected store has one foreign location, and the tag-decoding module. The filter
 * loads on Dispatchers.Default, so the test polls its state. It then checks the single request
 * sent and that only the EPC listed in the response is rejected.
 */
package app.rfid.filter

import app.location.LocationRepository
import app.site4.SiteViewModel
import app.tdt.TdtModuleImpl
import com.galneto.retail.data.synetor.api.model.SyneTorItemApiModel
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.Site
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import synetor.SyneTorApi

/** Tags that the backend lists as stock of the site's foreign locations are filtered out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForeignStockFilterTest {

    private val tdt = TdtModuleImpl()
    private val foreignEpc = "3034257BF7194E4000001A85"
    private val ownEpc = "3034257BF7194E4000001A86"
    private val requests = mutableListOf<List<Any?>>()

    /**
     * Hands each call's method name and arguments to answer, with an empty array for calls without
     * arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

    private val site = Site().apply {
        id = "STORE-1"
        foreignLocations = mutableListOf(Site().apply { id = "FOREIGN-1" })
    }

    private val api = proxy(SyneTorApi::class.java) { name, args ->
        assertEquals("retrieveGroupedByDisposition", name)
        // Records the first argument and the third, an array, as a list for the request check
        // below.
        requests.add(listOf(args[0], (args[2] as Array<*>).toList()))
        // The response lists the foreign EPC in URI form under FOREIGN-1, converted by the same
        // module the filter uses.
        Response.success(SyneTorListResponse(listOf(
            SyneTorItemApiModel("FOREIGN-1", Date(0L), 1, listOf(tdt.hexToEpcUri(foreignEpc)), "urn:epcglobal:cbv:disp:active"))))
    }

    @Test
    fun stockOfForeignLocationsIsBlacklisted() = runBlocking {
        val locations = proxy(LocationRepository::class.java) { name, _ ->
            if (name == "getSelectedSite") site else error("unexpected call $name")
        }
        val filter = ForeignStockFilter(SyneTorRepository(api, Dispatchers.Unconfined), SiteViewModel(locations), tdt, Dispatchers.Default)
        // Waits up to about two seconds, 100 rounds of 20 ms, for the filter to leave the loading
        // state.
        repeat(100) { if (filter.state == ArticleFilter2.FilterState.LoadingState) delay(20) }

        assertEquals(ArticleFilter2.FilterState.LoadedState, filter.state)
        // Exactly one request is expected, for STORE-1 with the single value FOREIGN in its array
        // argument.
        assertEquals(listOf(listOf<Any?>("STORE-1", listOf("FOREIGN"))), requests)
        assertFalse(filter.evaluate(foreignEpc))
        assertTrue(filter.evaluate(ownEpc))
    }
}
