/*
 * Starts a local LabelPreviewServer on a free port before each test and puts its base URL into the
 * LabelPreviewEndpoint system property. The API client from ApiClientImpl then sends its preview
 * request to that server. The test posts one ZPL label, decodes the PNG that comes back, and
 * checks the image size and the ZPL the server received. The property is cleared after each test,
 * so no later test sees it.
 */
package client

import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import app.versioninfo.VersionInfo
import kotlinx.coroutines.runBlocking
import labelpreview.LabelPreviewServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LabelPreviewEndpointTest {

    private val server = LabelPreviewServer()

    @Before
    fun start() {
        // Port 0 lets the system pick any free port, so parallel or repeated runs do not collide.
        server.start(0)
        // server.url("/") ends in a slash; it is trimmed, so the property holds the base URL
        // without one.
        System.setProperty(LabelPreviewEndpoint.PROPERTY, server.url("/").toString().trimEnd('/'))
    }

    @After
    fun stop() {
        System.clearProperty(LabelPreviewEndpoint.PROPERTY)
        server.stop()
    }

    /**
     * A new client is built on each call, always after start() has set the property.
     */
    private fun api() = ApiClientImpl(
        VersionInfo("1.0", 1, "14", 34, "brand", "model"),
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    ).getLabelaryApi()

    @Test
    fun previewIsRenderedByTheServiceTheSettingNames() = runBlocking {
        val zpl = "^XA^FO50,60^A0N,30,30^FDWool coat^FS^XZ"

        val response = api().printLabel("8", zpl.toRequestBody("text/plain".toMediaType()))

        assertTrue(response.isSuccessful)
        // The !! throws if the response has no body.
        val png = response.body()!!.bytes()
        val image = ImageIO.read(png.inputStream())
        // 2.16 x 1.38 inches at 8 dots per mm
        assertEquals(439, image.width)
        // Height 1.38 in is 35.05 mm, and times 8 dots per mm that gives 280.4, so 280. Width 2.16
        // in is 54.86 mm, which gives 438.9, so 439.
        assertEquals(280, image.height)
        // The list holds exactly one entry, so the label was rendered once, from this exact ZPL
        // text.
        assertEquals(listOf(zpl), server.rendered)
    }
}
