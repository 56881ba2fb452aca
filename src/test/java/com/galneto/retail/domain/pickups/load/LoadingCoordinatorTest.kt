/*
 * Checks the pickups LoadingCoordinator for location "st-0101-sr". It is given a filter that is
 * already Loaded and a channel on which it requests stock. After startLoading, the test expects
 * the coordinator to send a DifferenceListStockType.AnyStock request for the whole location, and
 * it expects the LiveData loading status to end at LoadingStatus.Done.
 */
package com.galneto.retail.domain.pickups.load

import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.move.load.LoadingStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.idleUntil

/** Pickups loading asks the difference list for the whole stock of its location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingCoordinatorTest {

    /**
     * This filter is already Loaded and lets every EPC through, so the filter never holds up
     * loading.
     */
    private val loadedFilter = object : Filter {
        override val loadingStatus: Filter.LoadingState = Filter.LoadingState.Loaded
        override suspend fun isAllowedThrough(candidateEpcHex: String) = true
        override fun stop() {}
    }

    @Test
    fun loadingRequestsTheLocationStock() = runBlocking {
        // A rendezvous channel: the coordinator's send suspends until the test's receive, so the
        // request is taken exactly once.
        val stock = Channel<DifferenceListStockType>()
        val coordinator = LoadingCoordinator("st-0101-sr", stock, loadedFilter)
        var last: LoadingStatus? = null
        // observeForever keeps only the latest status in last, which the Done check reads.
        coordinator.loadingStatus.observeForever { last = it }

        coordinator.startLoading()

        // withTimeout turns a missing request into a failure after 5 seconds instead of a hung
        // test.
        assertEquals(DifferenceListStockType.AnyStock("st-0101-sr"), withTimeout(5_000) { stock.receive() })
        idleUntil { last == LoadingStatus.Done }
        assertEquals(LoadingStatus.Done, last)
        // Stops the coordinator so no work keeps running after the test.
        coordinator.stop()
    }
}
