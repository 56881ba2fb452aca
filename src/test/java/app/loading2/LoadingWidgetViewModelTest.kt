/*
 * Builds the discover loading stack out of reflection proxies and checks how the load ends for a
 * store that has a sales floor but no stock room. The location proxy returns a site only for a
 * sales-floor filter, and the API proxy throws on any call. A SiteRepository over that store feeds
 * both the session factory and the LoadingCoordinator, which the LoadingWidgetViewModel drives.
 * After release() and a drain of the main looper, the state must be Failed with the discover
 * error, and no close event may have been sent.
 */
package app.loading2

import android.app.Application
import android.os.Looper
import app.location.LocationRepository
import app.resources.ResourceIds
import com.galneto.retail.data.discover.DiscoverApi
import com.galneto.retail.domain.displays.discover.DiscoverRepository
import com.galneto.retail.domain.displays.discover.load.LoadingCoordinator
import com.galneto.retail.domain.displays.discover.session.DiscoverSession
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import discover.mapping.DiscoverResponseMapper
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.LoadingController
import sync.SyncState

/** Discover loading: a store whose sales floor has no stock room stops with that message and does not go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingWidgetViewModelTest {

    @Test
    fun aStoreWithoutStockRoomsStopsTheDiscoverLoading() {
        // Answers by method name: the selected site is STORE-1, and filterSites gives one site
        // (SF-1) only for a list that is exactly [SALES_FLOOR], with an empty list for any other
        // subtype list. Every other method returns null, which fails on unboxing if that method
        // has a primitive return type.
        val store = Proxy.newProxyInstance(LocationRepository::class.java.classLoader, arrayOf(LocationRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getSelectedSite" -> Site().apply { id = "STORE-1" }
                "filterSites" -> if (args!![0] == listOf(Site.SubType.SALES_FLOOR)) listOf(Site().apply { id = "SF-1" }) else emptyList<Site>()
                else -> null
            }
        } as LocationRepository
        val sites = SiteRepository(store, Dispatchers.Unconfined)
        // Any call on this API throws, so a suggestions fetch anywhere in the load would show up
        // as an exception.
        val api = Proxy.newProxyInstance(DiscoverApi::class.java.classLoader, arrayOf(DiscoverApi::class.java)) { _, _, _ ->
            throw IllegalStateException("no suggestions are fetched for a store without stock rooms")
        } as DiscoverApi
        // The session is passed as a lambda, so a DiscoverSession is only built when the
        // coordinator asks for one; Unconfined runs its coroutines on the calling thread.
        val coordinator = LoadingCoordinator(
            { DiscoverSession(DiscoverRepository(api, DiscoverResponseMapper.INSTANCE, Dispatchers.Unconfined), sites) },
            sites,
            Dispatchers.Unconfined
        )
        val viewModel = LoadingWidgetViewModel(LoadingController(ArrayDeque()), coordinator)
        // observeForever gives both LiveData objects an active observer without a lifecycle, so
        // sources they depend on are subscribed while the load runs.
        viewModel.state.observeForever { }
        viewModel.closeEvent.observeForever { }

        viewModel.release()
        // Draining the main looper runs work posted to it, such as LiveData values posted from
        // other threads, before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SyncState.Failed(ResourceIds.discover_error), viewModel.state.value)
        assertNull(viewModel.closeEvent.value)
    }
}
