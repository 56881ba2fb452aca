/*
 * Builds an offsite LoadingCoordinator from real repositories over two in-memory Room databases.
 * It uses a stub stock api that places two tags in OFF-1, WorkManager for captures, and channels
 * that collect what the coordinator sends. The first test waits for OffsiteWhitelistFilter to
 * fill, runs the coordinator for UseCase.COUNT at OFF-1 until Done, then reads the expected stock
 * and the first handed-on batch from their channels. The second test calls receiveFromOffsite
 * directly and checks which stored reads remain.
 */
package com.galneto.retail.domain.offsite.load

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.location.LocationRepository
import com.galneto.retail.data.capture.db.CaptureDatabase
import com.galneto.retail.data.observation.db.ObservationDatabase
import com.galneto.retail.data.offsite.api.OffsiteStorageApi
import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.data.synetor.api.model.SyneTorItemApiModel
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import com.galneto.retail.data.transaction.api.TransactionApi
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import com.galneto.retail.domain.capture.repository.CaptureRepository
import com.galneto.retail.domain.capture.work.CaptureWorkerModule
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.differencelist.StockProcessingUpdate
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.observation.ObservationMapper
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.offsite.filter.OffsiteWhitelistFilter
import com.galneto.retail.domain.offsite.repository.OffsiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.domain.model.Site
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import synetor.SyneTorApi

/**
 * Loading an offsite count: the stock service's tags in the offsite storage become the expected
 * stock, and once it is processed and the whitelist is in, only the stored reads of that storage
 * are handed on before the load is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OffsiteLoadingCoordinatorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both databases live in memory and allow main-thread queries, so DAO calls from runBlocking
     * or unconfined coroutines work on the test thread. Each test instance gets fresh, empty
     * databases, which close shuts.
     */
    private val observationDb = Room.inMemoryDatabaseBuilder(app, ObservationDatabase::class.java).allowMainThreadQueries().build()
    private val captureDb = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()
    private val tdt = TDTModule.instance.provideTDT()
    /**
     * Two hex tags that the stock service places in OFF-1. Only the first is also among the stored
     * reads.
     */
    private val stocked = listOf("3074257BF7194E4000001A85", "3001DD53633949F905B17D66")

    private class Store(private val site: Site) : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    private val stockService = object : SyneTorApi {
        override suspend fun getEpcState(epcUri: String): Response<EpcStateResponse> = throw UnsupportedOperationException()
        override suspend fun retrieveGroupedByDisposition(store: String, dispositions: Array<String>, locationTypes: Array<String>): Response<SyneTorListResponse> {
            // Only OFF-1 gets both URIs, and the item count given matches the number of URIs.
            val epcs = if (store == "OFF-1") stocked.map { tdt.pureEpcUriFromHex(it) } else emptyList()
            return Response.success(SyneTorListResponse(listOf(SyneTorItemApiModel(store, Date(), epcs.size, epcs, null))))
        }
    }

    /**
     * A dynamic proxy whose every method, toString and equals included, throws
     * UnsupportedOperationException. The network apis are built this way, so any call to them
     * fails the test.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> throw UnsupportedOperationException() })

    /**
     * Always Loaded and lets every tag through. It is passed alongside the whitelist so that it
     * cannot hold back any read itself.
     */
    private object Everything : Filter {
        override val loadingStatus: Filter.LoadingState get() = Filter.LoadingState.Loaded
        override suspend fun isAllowedThrough(candidateEpcHex: String) = true
        override fun stop() = Unit
    }

    @After
    fun close() {
        observationDb.close()
        captureDb.close()
    }

    @Test
    fun anOffsiteCountLoadsTheStorageStockThenHandsOnOnlyThatStoragesReads() {
        // WorkManager.initialize throws if WorkManager is already initialized in the process,
        // hence the check. CaptureRepository's UniqueWorkWatcher needs an instance.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val observations = ObservationRepository(observationDb.observationDao, ObservationMapper(), Dispatchers.Unconfined)
        runBlocking {
            // One OFFSITE_COUNT read in OFF-1 of a stocked tag, and one in OFF-2 of a tag the
            // stock service never returns.
            observations.persist(listOf(
                Observation(stocked[0], -40, ObservationType.OFFSITE_COUNT, "OFF-1", 1_000L),
                Observation("3074257BF7194E4000001A99", -40, ObservationType.OFFSITE_COUNT, "OFF-2", 1_000L)
            ))
        }
        val syneTor = SyneTorRepository(stockService, Dispatchers.Unconfined)
        val captures = CaptureRepository(UniqueWorkWatcher(WorkManager.getInstance(app)), captureDb.captureDao(), unused(TransactionApi::class.java),
            unused(OffsiteStorageApi::class.java), { }, CaptureWorkerModule::getWorkNameForIdentifier, CaptureMapper(), { 0L }, dispatcher = Dispatchers.Unconfined)
        val site = Site().apply {
            id = "STORE"
            children = mutableListOf(Site().apply { id = "OFF-1"; name = "Depot"; subtype = Site.SubType.OFFSITE_STORAGE })
        }
        val whitelist = OffsiteWhitelistFilter(syneTor, SiteRepository(Store(site)), tdt, Dispatchers.IO)
        // The whitelist loads on its own; the session's filter is Loaded only after it, this test's filter always is.
        val loaded = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for the whitelist to hold URIs. After that the test goes on and
        // the assertions decide.
        while (whitelist.getWhitelistedEpcUrisIsEmpty() && System.currentTimeMillis() < loaded) Thread.sleep(10)
        // Unlimited capacity lets the coordinator send without suspending and lets the test read
        // afterwards with tryReceive.
        val expectedStock = Channel<DifferenceListStockType>(Channel.UNLIMITED)
        val processing = Channel<StockProcessingUpdate>(Channel.UNLIMITED)
        val handedOn = Channel<CountObservationBatch>(Channel.UNLIMITED)
        // One update is queued and the channel is closed, so a reader sees that one update and
        // then the end of the stream.
        processing.trySend(StockProcessingUpdate(1.0))
        processing.close()

        val coordinator = LoadingCoordinator(UseCase.COUNT, "OFF-1", OffsiteRepository(tdt, observations, syneTor, captures, dispatcher = Dispatchers.Unconfined),
            expectedStock, processing, observations, handedOn, Everything, whitelist, 10, Dispatchers.IO)
        val statuses = mutableListOf<LoadingStatus>()
        // The loop below idles the main looper, so status updates queued for the main thread reach
        // this observer.
        coordinator.loadingStatus.observeForever { statuses += it }
        coordinator.startLoading()
        val until = System.currentTimeMillis() + 10_000
        // Waits only for Done. If Done never comes within 10 seconds, the assertion below fails.
        while (statuses.lastOrNull() != LoadingStatus.Done && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(LoadingStatus.Done, statuses.last())
        // tryReceive takes the first item without waiting, and getOrThrow fails the test if
        // nothing was sent.
        val stock = expectedStock.tryReceive().getOrThrow() as DifferenceListStockType.ExpectedStock
        // Both stocked tags end up under a single GTIN with quantity 2 at OFF-1.
        assertEquals(listOf("OFF-1" to 2), stock.countableLocationStocks.map { it.locationId to it.gtinQuantities.single().quantity })
        // Of the two stored reads, only the OFF-1 read of stocked[0] is in the first handed-on
        // batch; the OFF-2 read is not.
        assertEquals(listOf(stocked[0]), handedOn.tryReceive().getOrThrow().persistedObservations.map { it.epcHex })
        coordinator.stop()
        whitelist.stop()
    }

    @Test
    fun anOffsiteReceiveKeepsTheStoredReadsOfOtherStorages() = runBlocking {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val observations = ObservationRepository(observationDb.observationDao, ObservationMapper(), Dispatchers.Unconfined)
        // A read of the same type in another storage, which must still be there after receiving
        // from OFF-1.
        val otherStorage = Observation("3074257BF7194E4000001A99", -40, ObservationType.OFFSITE_RECEIVE, "OFF-2", 1_000L)
        observations.persist(listOf(Observation(stocked[0], -40, ObservationType.OFFSITE_RECEIVE, "OFF-1", 1_000L), otherStorage))
        val captures = CaptureRepository(UniqueWorkWatcher(WorkManager.getInstance(app)), captureDb.captureDao(), unused(TransactionApi::class.java),
            unused(OffsiteStorageApi::class.java), { }, CaptureWorkerModule::getWorkNameForIdentifier, CaptureMapper(), { 0L }, dispatcher = Dispatchers.Unconfined)

        OffsiteRepository(tdt, observations, SyneTorRepository(stockService, Dispatchers.Unconfined), captures, dispatcher = Dispatchers.Unconfined)
            .receiveFromOffsite("OFF-1")

        // Compared with the same Observation persisted above, so it must come back unchanged; the
        // OFF-1 read of stocked[0] is gone.
        assertEquals(listOf(otherStorage), observations.retrieveByType(ObservationType.OFFSITE_RECEIVE).toList().flatten())
    }
}
