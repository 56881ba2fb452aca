/*
 * Builds a LoadingCoordinator from real team-count parts wired to in-memory databases, a fixed
 * store location and a filter that reports loading for its first polls. The test drives it through
 * channels it owns. The coordinator sends the stored expected stock on expectedStock, takes a
 * processing update from processing, then waits on the count-delta requester, and reports each
 * stage on currentLoadingStatus. Connection states are pushed by the test into an unlimited
 * channel. Every coordinator built is stopped after the test together with its requester and team
 * count. The second test checks that a team count id other than the one being joined ends in the
 * inactive status before any stock goes out.
 */
package com.galneto.retail.domain.count.session

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.expectedstock2.ExpectedStockChecker
import app.expectedstock7.ExpectedStockApi
import app.expectedstock8.RoomExpectedStockDao
import app.location.LocationRepository
import app.settings2.SettingsRepository
import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.data.count.db.QueuedMessagesDatabase
import com.galneto.retail.data.count.ws.WebSocketClientModule
import com.galneto.retail.data.count.ws.messages.MessageDeserializer
import com.galneto.retail.data.count.ws.messages.MessageSerializer
import com.galneto.retail.data.count.ws.messages.payloads.CountDeltaPayload
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import com.galneto.retail.domain.count.models.DeviceInfoModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.repository.ConnectionStatus
import com.galneto.retail.domain.count.repository.EntityMapper
import com.galneto.retail.domain.count.repository.HandshakeManager
import com.galneto.retail.domain.count.repository.MessageRepository
import com.galneto.retail.domain.count.teamcount.CaptureBuffer
import com.galneto.retail.domain.count.teamcount.ConnectionHealthMonitor
import com.galneto.retail.domain.count.teamcount.CountDeltaRequester
import com.galneto.retail.domain.count.teamcount.FilterChangeMonitor
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.differencelist.StockProcessingUpdate
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import expectedstock.mapping.ExpectedStockConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import java.util.Date

/**
 * Loading a regular team count: the stored expected stock goes to the difference list, and the
 * load is done once that stock is processed, the count deltas have caught up and the filters are
 * loaded. The team socket is never opened: the test hands over the connection states itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeamCountLoadingCoordinatorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val stockDb = Room.inMemoryDatabaseBuilder(app, ExpectedStockDatabase::class.java).allowMainThreadQueries().build()
    private val queueDb = Room.inMemoryDatabaseBuilder(app, QueuedMessagesDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Stop actions for every coordinator built in a test, run from close.
     */
    private val stoppers = mutableListOf<() -> Unit>()

    @After
    fun close() {
        // Stops the coordinators, requesters and team counts first, so they are no longer running
        // when their databases are closed.
        stoppers.forEach { it() }
        stockDb.close()
        queueDb.close()
    }

    /**
     * Every lookup returns the fixed site st-0101: no LiveData is offered, the filtered site list
     * is empty, and setSite and refresh do nothing.
     */
    private object Store : LocationRepository {
        private val site = Site().apply { id = "st-0101" }
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    /** Loading for the first polls, then loaded. */
    private class SlowFilter : Filter {
        private var polls = 0
        /**
         * Each read counts as a poll. The first and second reads report Loading and the third and
         * later report Loaded, so the coordinator must read the status at least three times before
         * it sees the filter loaded.
         */
        override val loadingStatus: Filter.LoadingState
            get() = if (++polls < 3) Filter.LoadingState.Loading else Filter.LoadingState.Loaded
        override suspend fun isAllowedThrough(candidateEpcHex: String) = true
        override fun stop() = Unit
    }

    /**
     * Throws if the settings repository ever tries to retrieve settings.
     */
    private val settingsApi = object : SettingsApi {
        override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
            throw AssertionError("no settings sync in this test")
    }

    private fun expectedStockRepository(): ExpectedStockRepository {
        val dao = stockDb.expectedStockDao()
        runBlocking {
            // One stored stock list with id 3 for sub-location st-0101-sf, grouped by CODE. The
            // GTIN row below, quantity 2, carries the same 3 as its last argument.
            dao.insertExpectedStockList(ExpectedStockEntity(ExpectedStockGroupingByDataType.CODE, "st-0101-sf", 2, 1, Date(1_000L)).apply { id = 3 })
            dao.insertExpectedStockItemsList(listOf(GtinQuantityEntity("4000000000017", 2, 3)))
        }
        // No site is selected, so ACCURATE skips the API and falls back to the stored stock.
        return ExpectedStockRepository(
            stockDb,
            RoomExpectedStockDao(dao),
            object : ExpectedStockApi {
                override suspend fun retrieveExpectedStock(locationId: String): Response<ExpectedStockListResponse> =
                    throw AssertionError("no site is selected")
            },
            SiteSelectionPreferencesFactory.create(app),
            ExpectedStockConverter(),
            ExpectedStockChecker(SettingsRepository(SiteSelectionPreferencesFactory.create(app), settingsApi, SettingsStoreProvider.create(app), Dispatchers.Unconfined)),
            Dispatchers.IO
        )
    }

    /**
     * Checks the coordinator's status every 10 ms for up to ten seconds. Each pass drains the main
     * looper so posted LiveData values land. On timeout it fails with the last status seen.
     */
    private fun awaitStatus(coordinator: LoadingCoordinator, wanted: (LoadingStatus?) -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!wanted(coordinator.currentLoadingStatus.value)) {
            check(System.currentTimeMillis() < until) { "still ${coordinator.currentLoadingStatus.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * These two are rendezvous channels. The coordinator's send of stock waits until the test
     * receives it, and the test's processing update waits until the coordinator takes it.
     */
    private val expectedStock = Channel<DifferenceListStockType>()
    private val processing = Channel<StockProcessingUpdate>()
    /**
     * Unlimited capacity means trySend from the test never fails or suspends, whenever the
     * coordinator starts reading.
     */
    private val connection = Channel<ConnectionStatus>(Channel.UNLIMITED)
    /**
     * Set by coordinator() so the tests can feed count deltas straight into the requester.
     */
    private lateinit var requester: CountDeltaRequester

    private fun coordinator(teamInfo: LiveData<TeamInfoModel>, joiningTeamCountId: String?): LoadingCoordinator {
        val serializer = MessageSerializer()
        val socket = WebSocketClientModule.createWebSocketClient(object : TokenProvider {
            override val accessToken = "unused"
        }, "ws://localhost/never-opened")
        // The handshake manager, the capture buffer and the team count all read the store through
        // this one SiteRepository.
        val siteRepository = SiteRepository(Store)
        val messages = MessageRepository(
            entityMapper = EntityMapper(serializer),
            serializer = serializer,
            deserializer = MessageDeserializer(),
            queuedMessagesDao = queueDb.queuedMessageDao(),
            webSocketClient = socket,
            connectionHealthMonitor = ConnectionHealthMonitor(),
            handshakeManager = HandshakeManager(
                HandshakeManager.Type.RETRIEVE_SESSION_INFO, socket, siteRepository,
                DeviceInfoModel("1.0", "front", "test", "Android", "14"), serializer
            )
        )
        val teamCount = TeamCount(
            clientId = "front",
            siteRepository = siteRepository,
            messageRepository = messages,
            captureBuffer = CaptureBuffer(messages, siteRepository),
            filterChangeMonitor = FilterChangeMonitor()
        )
        // The 60-second request interval is far beyond the tests' ten-second waits. Here the
        // catch-up comes from handleNewCurrentDelta instead.
        requester = CountDeltaRequester(messages, siteRepository, onCaughtUp = {}, requestDeltaIntervalMs = 60_000L)
        // The team info comes from the caller, the filter is a single SlowFilter, and there is no
        // filter builder or soldeDor repository. The count is not partial, and the wait delay is
        // 10 ms.
        val coordinator = LoadingCoordinator(
            expectedStockRepository(), expectedStock, processing, requester, connection,
            teamInfo, CompositeFilter(listOf(SlowFilter())), teamCount,
            isPartialCount = false, filterBuilder = null, soldeDorRepository = null,
            joiningExistingTeamCountId = joiningTeamCountId, waitDelayMs = 10L
        )
        // Registered for close so that each coordinator, its requester and its team count are
        // stopped after the test.
        stoppers += { coordinator.stop(); requester.stop(); teamCount.stop() }
        return coordinator
    }

    @Test
    fun aRegularCountSendsTheStoredStockAndIsDoneOnceItIsProcessedTheDeltasCaughtUpAndTheFiltersLoaded() {
        // An empty team LiveData and no count to join make this the regular loading path.
        val coordinator = coordinator(MutableLiveData(), joiningTeamCountId = null)
        coordinator.startLoading()
        // Both states are queued before anything is read, and the channel keeps them in this
        // order.
        connection.trySend(ConnectionStatus.DISCONNECTED)
        connection.trySend(ConnectionStatus.CAN_SEND)
        // Blocks until the coordinator hands over the stock, for at most ten seconds.
        val sent = runBlocking { withTimeout(10_000) { expectedStock.receive() } }
        // The stored list becomes one location stock for st-0101-sf holding GTIN 4000000000017
        // with quantity 2, grouped by CODE.
        assertEquals(
            DifferenceListStockType.ExpectedStock(StockGroupType.CODE, listOf(CountableLocationStock("st-0101-sf", listOf(GtinQuantity("4000000000017", 2))))),
            sent
        )

        // Progress 1.0 reports the stock as fully processed, and the send waits until the
        // coordinator takes it.
        runBlocking { withTimeout(10_000) { processing.send(StockProcessingUpdate(1.0)) } }
        // Once processing is reported, the next expected stage is retrieving count deltas.
        awaitStatus(coordinator) { it is LoadingStatus.RetrievingCountDeltas }

        // The team has 4 versions and this device now holds all of them.
        runBlocking { requester.handleNewCurrentDelta(CountDeltaPayload("tc-1", 0, 4, 4, emptyList())) }
        // Done also needs the SlowFilter to report Loaded, which it does from its third poll.
        awaitStatus(coordinator) { it == LoadingStatus.Done }
    }

    @Test
    fun joiningACountThatIsNoLongerTheTeamsStopsLoadingAsInactiveBeforeAnyStockIsSent() {
        // The team's current count is tc-2, while the coordinator is told it is joining tc-1.
        val team = MutableLiveData(TeamInfoModel("tc-2", "org-1", clients = emptyList(), isInactive = false))
        val coordinator = coordinator(team, joiningTeamCountId = "tc-1")
        coordinator.startLoading()
        // The mismatch is seen from the team info alone, since no connection state has been sent
        // yet.
        awaitStatus(coordinator) { it == LoadingStatus.CountSessionIsInactive }

        // CAN_SEND arrives only after the session is marked inactive. The 200 ms sleep gives the
        // coordinator time to act on it if it were still loading.
        connection.trySend(ConnectionStatus.CAN_SEND)
        Thread.sleep(200)
        // On a rendezvous channel tryReceive fails when no sender is waiting, so no stock was
        // offered.
        assertEquals(true, expectedStock.tryReceive().isFailure)
        // The status is still inactive after the connection state arrived.
        assertEquals(LoadingStatus.CountSessionIsInactive, coordinator.currentLoadingStatus.value)
    }
}
