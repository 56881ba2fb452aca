/*
 * Starts a MockWebServer that upgrades to a WebSocket and queues each text frame it receives. A
 * FLUSH_CACHE CountWebSocketSession then runs over a SocketClient pointed at that server, with the
 * selected store supplied by a proxy LocationRepository. The test waits up to ten seconds for the
 * first frame and checks it names the flush-cache handshake and the store id. It then feeds the
 * session an ack and reads currentSession until CAN_SEND appears. Session, client and server are
 * stopped in finally, even when an assertion fails.
 */
package app.count.session

import android.app.Application
import app.count.model.DeviceInfoModel
import app.location.LocationRepository
import app.net.MessageListener
import app.net.SocketClient
import app.site4.SiteViewModel
import com.galneto.retail.data.count.ws.messages.Ack
import com.galneto.retail.data.count.ws.messages.payloads.AckPayload
import com.galneto.retail.dravavex.domain.model.Site
import countjson.OutgoingMessageSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Once the socket opens, the session sends the cache-flush handshake for the selected store; its ack makes the session ready to send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountWebSocketSessionTest {

    @Test
    fun theFlushHandshakeGoesOutForTheStoreAndItsAckMakesTheSessionReady() {
        val received = LinkedBlockingQueue<String>()
        val server = MockWebServer()
        // Only the first request gets a WebSocket upgrade, and its listener records the frames the
        // client sends.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
            }
        }))
        server.start()
        val store = Site().apply { id = "st-0101" }
        // Only getSelectedSite answers, with the test store; every other call gets null.
        val locations = Proxy.newProxyInstance(LocationRepository::class.java.classLoader, arrayOf(LocationRepository::class.java)) { _, method, _ ->
            if (method.name == "getSelectedSite") store else null
        } as LocationRepository
        val client = SocketClient(OkHttpClient(), server.url("/count").toString(), MessageListener())
        val session = CountWebSocketSession(CountWebSocketSession.HandshakeType.FLUSH_CACHE, client, SiteViewModel(locations),
            DeviceInfoModel("1.0", "front", "TC52", "Android", "13"), OutgoingMessageSerializer())
        val states = session.currentSession
        try {
            session.start()

            // poll returns null on timeout, and the contains call then throws, which fails the
            // test.
            val handshake = received.poll(10, TimeUnit.SECONDS)
            assertTrue(handshake, handshake.contains("flush_cache") && handshake.contains("st-0101"))

            // The ack is handed to the session directly rather than sent over the socket.
            session.onIncomingMessage(Ack(AckPayload(-300L)))
            // States before CAN_SEND are read and discarded. withTimeout fails the test if
            // CAN_SEND does not arrive within ten seconds.
            runBlocking { withTimeout(10_000) { while (states.receive() != ConnectionState.CAN_SEND) Unit } }
        } finally {
            session.stop()
            client.stop()
            server.shutdown()
        }
    }
}
