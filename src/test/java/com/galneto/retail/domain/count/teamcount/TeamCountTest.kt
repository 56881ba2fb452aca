/*
 * Runs two simulated devices against a StoreBackend and checks the team count from end to end.
 * Each test registers once and shares the token. Then, for each device, it builds an in-memory
 * queue database, a websocket client, a message repository with a handshake manager, and a
 * TeamCount. Each device is started, waits for its team info, and upgrades its session for
 * counting with a delta requester. Tags go in through each device's local observation channel, and
 * the team's batches come back on remoteObservations. Teardown runs every stopper before the
 * backend stops.
 */
package com.galneto.retail.domain.count.teamcount

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.location.LocationRepository
import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.data.count.db.QueuedMessagesDatabase
import com.galneto.retail.data.count.ws.WebSocketClientModule
import com.galneto.retail.data.count.ws.messages.MessageDeserializer
import com.galneto.retail.data.count.ws.messages.MessageSerializer
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.DeviceInfoModel
import com.galneto.retail.domain.count.repository.EntityMapper
import com.galneto.retail.domain.count.repository.HandshakeManager
import com.galneto.retail.domain.count.repository.MessageRepository
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import com.google.gson.JsonParser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/**
 * Two devices count one store over the team-count websocket of the stand-in backend, after
 * registering through it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeamCountTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a backend of its own,
     * which stop() shuts down.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val http = OkHttpClient()
    /**
     * Cleanup actions added by device() and keepReceiving(), run in the order they were added.
     */
    private val stoppers = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        // Devices and receiver threads are stopped first, while the backend they are connected to
        // is still running.
        stoppers.forEach { it() }
        backend.stop()
    }

    /**
     * Posts the body to a backend path and parses the reply as a JSON object. use closes the
     * response. A reply with no body or a non-object JSON throws, which fails the test.
     */
    private fun post(path: String, body: RequestBody) = http.newCall(Request.Builder().url(backend.url(path)).post(body).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** Registration with the store's QR code, then a client-credentials token. */
    private fun register(): String {
        // The signup reply carries the device secret under payload.secret. The system_id sent here
        // is the same string used as client_id in the token request below.
        val secret = post("/cube", """{"id":"c5d1","namespace":"device","version":"2.0","type":"signup",
            "payload":{"qrcode":"REG-0101-7QK4M2","system_id":"com.example.ios_apps.team-test","type":"com.galneto.retail.ios_apps"}}"""
            .toRequestBody("application/json".toMediaType())).getAsJsonObject("payload")["secret"].asString
        // Client-credentials grant sent as a form post. The returned access_token is the one token
        // both devices of a test connect with.
        return post("/login/oauth/token", FormBody.Builder().add("grant_type", "client_credentials")
            .add("client_id", "com.example.ios_apps.team-test").add("client_secret", secret).build())["access_token"].asString
    }

    /**
     * Location repository fixed on the single site st-0101, which the count locations below
     * (st-0101-sf, st-0101-sr) use as their prefix. Setting a site and refreshing do nothing, and
     * findSite returns that site for any id.
     */
    private object CentralStore : LocationRepository {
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

    /**
     * Filter that reports Loaded from the start and lets every EPC through, so no local capture is
     * dropped before counting.
     */
    private object Everything : Filter {
        override val loadingStatus = Filter.LoadingState.Loaded
        override suspend fun isAllowedThrough(candidateEpcHex: String) = true
        override fun stop() = Unit
    }

    /**
     * Pairs a device's TeamCount with the channel the test writes that device's own reads into.
     */
    private class Device(val teamCount: TeamCount, val localObservations: Channel<CountObservation>)

    /**
     * Wires one device with its own queue database, serializer, socket and repositories. Only the
     * backend and the token are shared between devices. The device is started, waits for team
     * info, is upgraded for counting, and only then starts its delta requester.
     */
    private fun device(name: String, token: String): Device {
        val app = RuntimeEnvironment.getApplication()
        /**
         * allowMainThreadQueries lets Room run DAO calls on the test thread, which Robolectric
         * treats as the main thread.
         */
        val db = Room.inMemoryDatabaseBuilder(app, QueuedMessagesDatabase::class.java).allowMainThreadQueries().build()
        val serializer = MessageSerializer()
        /**
         * The token provider hands out the same registered token every time it is read.
         */
        val socket = WebSocketClientModule.createWebSocketClient(object : TokenProvider {
            override val accessToken = token
        }, backend.url(StoreBackend.SOCKET_PATH).toString())
        val siteRepository = SiteRepository(CentralStore)
        val repository = MessageRepository(
            entityMapper = EntityMapper(serializer),
            serializer = serializer,
            deserializer = MessageDeserializer(),
            queuedMessagesDao = db.queuedMessageDao(),
            webSocketClient = socket,
            connectionHealthMonitor = ConnectionHealthMonitor(),
            handshakeManager = HandshakeManager(
                HandshakeManager.Type.RETRIEVE_SESSION_INFO, socket, siteRepository,
                DeviceInfoModel("1.0", name, "test", "Android", "14"), serializer
            )
        )
        /**
         * CaptureBuffer sends buffered captures every 100 ms, so the team sees new tags quickly
         * enough for the 20 s waits.
         */
        val teamCount = TeamCount(
            clientId = name,
            siteRepository = siteRepository,
            messageRepository = repository,
            captureBuffer = CaptureBuffer(repository, siteRepository, sendIntervalMs = 100L),
            filterChangeMonitor = FilterChangeMonitor()
        )
        /**
         * The stopper is registered before start, so teardown stops the TeamCount even if the wait
         * below times out.
         */
        stoppers += { teamCount.stop() }
        teamCount.start()
        /**
         * Team info arrives as a posted LiveData value, so the main looper has to be idled until
         * it shows up.
         */
        awaitMain { teamCount.teamInfo.value != null }
        /**
         * Unlimited capacity means count() never suspends while queuing reads.
         */
        val localObservations = Channel<CountObservation>(Channel.UNLIMITED)
        runBlocking {
            // Requests count deltas every 200 ms. The caught-up callback does nothing.
            val requester = CountDeltaRequester(repository, siteRepository, onCaughtUp = {}, requestDeltaIntervalMs = 200L)
            // Hooks the local observation channel, the requester, a reset delegate that forwards
            // to repository.reset, and the pass-all filter into the device's count session.
            teamCount.upgradeSessionForCount(false, localObservations, requester, ResetDelegate({ repository.reset(it) }), Everything)
            requester.startWhenReady()
        }
        return Device(teamCount, localObservations)
    }

    /** The main looper delivers posted LiveData values. */
    private fun awaitMain(condition: () -> Boolean) {
        // Polls every 20 ms for at most 20 s, idling the main looper each round so posted LiveData
        // values reach their holders. Once the deadline passes, check throws
        // IllegalStateException("timed out").
        val until = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Joins the location first, then queues each EPC as a local observation at that location with
     * RSSI -40 and time 0.
     */
    private fun count(device: Device, location: String, vararg epcs: String) = runBlocking {
        device.teamCount.join(location)
        epcs.forEach { device.localObservations.send(CountObservation(it, (-40).toShort(), 0L, location)) }
    }

    /** Reads the device's batches of team observations until it knows expected tags. */
    private fun teamObservations(device: Device, expected: Int): Map<String, String> = runBlocking {
        // Maps each EPC hex to the location it was last reported at, in the order first seen.
        val seen = LinkedHashMap<String, String>()
        // Throws TimeoutCancellationException if fewer than the expected number of tags are known
        // after 20 s.
        withTimeout(20_000) {
            while (seen.size < expected) {
                device.teamCount.remoteObservations.receive().let { batch ->
                    batch.persistedObservations.forEach { seen[it.epcHex] = it.locationId }
                    // Invalidations are applied after the additions of the same batch, so a tag
                    // both persisted and invalidated in one batch ends up removed and no longer
                    // counts toward expected.
                    batch.invalidatedPersistedObservations.forEach { seen.remove(it.epcHex) }
                }
            }
        }
        seen
    }

    @Test
    fun eachDeviceReceivesTheCapturesOfAllDevicesWithTheirCountLocations() {
        val token = register()
        val front = device("front", token)
        val back = device("back", token)
        // Both devices must report the same teamCountId before counting. Two nulls would also
        // match, but device() already waited for non-null info.
        awaitMain { front.teamCount.teamInfo.value?.teamCountId == back.teamCount.teamInfo.value?.teamCountId }

        // front counts two tags at st-0101-sf, and back counts one at st-0101-sr.
        count(front, "st-0101-sf", "30340242201D8840009EF001", "30340242201D8840009EF002")
        count(back, "st-0101-sr", "30340242201D8840009EF003")

        val expected = mapOf(
            "30340242201D8840009EF001" to "st-0101-sf",
            "30340242201D8840009EF002" to "st-0101-sf",
            "30340242201D8840009EF003" to "st-0101-sr"
        )
        // Each device must receive all three tags, its own and the other device's, each with the
        // location it was counted at.
        assertEquals(expected, teamObservations(front, 3))
        assertEquals(expected, teamObservations(back, 3))
    }

    private fun keepReceiving(device: Device): Map<String, String> {
        // Concurrent map, because the receiver thread writes it while the test thread reads its
        // size.
        val seen = java.util.concurrent.ConcurrentHashMap<String, String>()
        // Daemon thread, so it cannot keep the JVM running. Its runBlocking loop runs until the
        // channel closes or the thread is interrupted by the stopper added below.
        val receiver = Thread {
            runBlocking {
                for (batch in device.teamCount.remoteObservations) batch.persistedObservations.forEach { seen[it.epcHex] = it.locationId }
            }
        }.apply { isDaemon = true; start() }
        stoppers += { receiver.interrupt() }
        // Returns the live map, which keeps filling as batches arrive.
        return seen
    }

    @Test
    fun theCountClosesOnlyWhenTheLastCountingDeviceFinishesAndItsTagsEnterTheStock() {
        val token = register()
        val front = device("front", token)
        val back = device("back", token)
        awaitMain { front.teamCount.teamInfo.value?.teamCountId == back.teamCount.teamInfo.value?.teamCountId }

        count(front, "st-0101-sf", "30340242201D8840009EF101")
        count(back, "st-0101-sr", "30340242201D8840009EF102")
        // Both devices keep taking the team's batches, so their message loops stay free for Info.
        val frontSeen = keepReceiving(front)
        keepReceiving(back)
        // Waits until front has both devices' tags before either device finishes.
        awaitMain { frontSeen.size == 2 }

        // The first finish returns true but must leave the count open, because back is still
        // counting.
        assertTrue(runBlocking { front.teamCount.finish() })
        // back learns through team info that a client is FINISHED, yet the team count is not
        // inactive.
        awaitMain { back.teamCount.teamInfo.value?.clients?.any { it.currentStatus == CurrentStatus.FINISHED } == true }
        assertFalse(back.teamCount.teamInfo.value!!.isInactive)

        // Finishing the last counting device closes the count for everyone, and front sees this as
        // isInactive.
        assertTrue(runBlocking { back.teamCount.finish() })
        awaitMain { front.teamCount.teamInfo.value?.isInactive == true }
        // After closing, the backend's state for each tag has biz_location set to the location
        // where that tag was counted.
        assertEquals("st-0101-sf", backend.store.epcState(storebackend.epcUri("30340242201D8840009EF101"))["biz_location"])
        assertEquals("st-0101-sr", backend.store.epcState(storebackend.epcUri("30340242201D8840009EF102"))["biz_location"])
    }
}
