// Stand-in for the outside ZPL rendering service that the label preview calls (not part of the
// app): answers POST /v1/printers/{N}dpmm/labels/{W}x{H}/{index}/ on a loopback port with a PNG of
// the label. Point the app at it with the setting dravavex.labelpreview.url. Start: see main.
package labelpreview

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import javax.imageio.ImageIO
import kotlin.math.roundToInt

class LabelPreviewServer : Dispatcher() {
    private val server = MockWebServer()

    /** The ZPL of every label rendered, oldest first. */
    val rendered: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val port: Int get() = server.port
    fun url(path: String) = server.url(path)

    fun start(port: Int) {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), port)
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        val match = LABEL_PATH.matchEntire(path)
        if (request.method != "POST" || match == null) {
            return text(404, "ERROR: Not found: ${request.method} $path")
        }
        val (dpmm, width, height) = match.destructured
        if (dpmm.toInt() !in DENSITIES) {
            return text(400, "ERROR: Unsupported print density: $dpmm dpmm")
        }
        val zpl = request.body.readUtf8()
        if (!zpl.contains("^XA") || !zpl.contains("^XZ")) {
            return text(400, "ERROR: No label found (^XA ... ^XZ)")
        }
        rendered += zpl
        val png = render(zpl, dots(width.toDouble(), dpmm.toInt()), dots(height.toDouble(), dpmm.toInt()))
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }

    private fun text(code: Int, message: String) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain").setBody(message)

    private fun dots(inches: Double, dpmm: Int) = (inches * 25.4 * dpmm).roundToInt()

    /**
     * A white label with a black block where each field (^FO x,y ... ^FD data) prints, as wide as
     * its data; no fonts are drawn.
     */
    private fun render(zpl: String, width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, width, height)
        g.color = Color.BLACK
        FIELD.findAll(zpl).forEach { field ->
            val (x, y, data) = field.destructured
            g.fillRect(x.toInt(), y.toInt(), data.length * CHAR_WIDTH, CHAR_HEIGHT)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        private val LABEL_PATH = Regex("/v1/printers/(\\d+)dpmm/labels/([0-9.]+)x([0-9.]+)/(\\d+)/?")
        private val FIELD = Regex("\\^FO(\\d+),(\\d+)[^\\^]*(?:\\^(?!FD)[^\\^]*)*\\^FD([^\\^]*)\\^FS")
        private val DENSITIES = setOf(6, 8, 12, 24)
        private const val CHAR_WIDTH = 10
        private const val CHAR_HEIGHT = 20

        /** Port: first argument, -Dlabelpreview.port or LABELPREVIEW_PORT (default 40001; 0 picks one). */
        fun start(args: Array<String>): LabelPreviewServer {
            val port = args.firstOrNull() ?: System.getProperty("labelpreview.port") ?: System.getenv("LABELPREVIEW_PORT") ?: "40001"
            return LabelPreviewServer().apply { start(port.toInt()) }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args)
            println("Label preview stand-in on ${server.url("/")}; run the app with -Ddravavex.labelpreview.url=${server.url("/").toString().trimEnd('/')}; Ctrl+C stops it")
            Thread.currentThread().join()
        }
    }
}
