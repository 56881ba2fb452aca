/*
 * Drives SearchSession with an RfidReaderV2 built as a dynamic proxy. The proxy records configure
 * and search calls in calls, takes button releases from a shared flow, and returns two
 * observations from search. The order of steps matters. After start, a release must not search
 * until allowReaderInteraction is called. After that, a release configures the reader for SEARCH
 * and searches with GtinLabels and the provided GTIN set. Only the observation the filter passes
 * reaches observationOutputs. disallowReaderInteraction then turns isReaderActive back to false.
 */
package com.galneto.retail.domain.search.session

import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.ObservationProcessor
import com.galneto.retail.domain.search.load.LoadingCoordinator
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A button release starts the search; only tags the filter lets through reach the results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchSessionTest {

    /**
     * With replay 0, a release emitted while nothing collects is simply dropped. The one buffer
     * slot lets emit return without suspending when a collector is slow.
     */
    private val buttons = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val calls = mutableListOf<String>()

    /**
     * The proxy answers by method name. Any other method returns null, which is only usable for
     * methods with a reference or nullable return type; a primitive return would fail on unboxing.
     */
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, args ->
        when (method.name) {
            "buttonUp" -> buttons
            "isConnected" -> true
            "configureForInventory" -> { calls += "configure ${args[0]}"; Unit }
            "search" -> {
                calls += "search ${args[0]} ${args[1]}"
                // Two observations: the first EPC starts with "30", the second with "E2", so only
                // the first passes sgtinOnly.
                flowOf(EpcObservation("30340000000000000000AAAA", -400, 1), EpcObservation("E2800000000000000000BBBB", -500, 2))
            }
            else -> null
        }
    } as RfidReaderV2

    private val sgtinOnly = object : Filter {
        override val loadingStatus: Filter.LoadingState = Filter.LoadingState.Loaded
        // Lets an EPC through only when its hex starts with "30".
        override suspend fun isAllowedThrough(candidateEpcHex: String) = candidateEpcHex.startsWith("30")
        override fun stop() {}
    }

    @Test
    fun buttonReleaseSearchesAndKeepsOnlyFilteredTags() = runBlocking {
        // Every method of this ArticleRepository proxy returns null. The session is built with it
        // as the article source for ListType.All loading.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticleRepository::class.java)) { _, _, _ -> null } as ArticleRepository
        // The arguments are: the reader LiveData, a loading coordinator with an empty composite
        // filter, the observation processor, the filter provider wrapping sgtinOnly, the GTIN set
        // provider, the search filter kind, and Unconfined so each step runs inside the caller.
        val session = SearchSession(
            MutableLiveData<RfidReaderV2?>(reader),
            LoadingCoordinator(ListType.All(), repository, { CompositeFilter(emptyList()) }),
            ObservationProcessor(),
            { CompositeFilter(listOf(sgtinOnly)) },
            { setOf("00000000000017") },
            RfidReaderCommon.SearchFilter.GtinLabels,
            Dispatchers.Unconfined
        )
        val outputs = mutableListOf<List<String>>()
        // Collecting on Unconfined appends each output list during the emission, so outputs is
        // complete by the time the assertions run.
        session.observationOutputs.onEach { list -> outputs += list.map { it.epcHex } }.launchIn(CoroutineScope(Dispatchers.Unconfined))

        session.start()
        buttons.emit(Unit)
        assertTrue("no search before interaction is allowed", calls.none { it.startsWith("search") })

        session.allowReaderInteraction()
        buttons.emit(Unit)

        // The expected strings follow from the proxy arguments: RfidInventoryType.SEARCH for
        // configure, then the GtinLabels filter and the GTIN set's toString "[00000000000017]" for
        // search.
        assertEquals(listOf("configure ${RfidInventoryType.SEARCH}", "search GtinLabels [00000000000017]"), calls)
        // There is exactly one output list, and of the two observations it holds only the "30…"
        // EPC.
        assertEquals(listOf(listOf("30340000000000000000AAAA")), outputs)
        assertTrue(session.isReaderActive().first())

        // After this, isReaderActive must report false.
        session.disallowReaderInteraction()
        assertFalse(session.isReaderActive().first())
        session.stop()
    }
}
