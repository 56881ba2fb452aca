// Stand-in for the store's backend (not part of the app): serves the paths of the app's Retrofit
// interfaces and the team-count websocket on a loopback port, from the data file
// stubs/server/store.json. Start: see main.
package storebackend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder

class StoreBackend(val store: Store, private val gson: Gson) : Dispatcher() {
    private val server = MockWebServer()
    private val teamCounts = TeamCounts(store, gson)

    val port: Int get() = server.port
    fun url(path: String) = server.url(path)

    fun start(port: Int) {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), port)
        // MockWebServer keeps every request for takeRequest(); drain them so memory stays flat.
        Thread({ runCatching { while (true) server.takeRequest() } }, "store-backend-drain").apply { isDaemon = true }.start()
    }

    fun stop() = server.shutdown()

    private class Call(request: RecordedRequest) {
        val url = request.requestUrl!!
        val body: String = request.body.readUtf8()
        val bearer = request.headers.values("Authorization").filter { it.startsWith("Bearer ") }.map { it.removePrefix("Bearer ") }
        val upgrade = request.getHeader("Upgrade").equals("websocket", ignoreCase = true)

        fun query(name: String): String? = url.queryParameter(name)
        fun need(name: String): String = query(name)?.takeIf { it.isNotEmpty() } ?: bad("$name is required")
        fun number(name: String): Int = need(name).toIntOrNull() ?: bad("$name must be a number")
        fun decimal(name: String): Double = need(name).toDoubleOrNull() ?: bad("$name must be a number")
        fun all(name: String): List<String> = url.queryParameterValues(name).filterNotNull()
        fun json(): JsonObject = runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { bad("body must be a JSON object") }
        fun form(): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun json(body: Any?, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun done() = MockResponse().setResponseCode(200)

    override fun dispatch(request: RecordedRequest): MockResponse = try {
        val call = Call(request)
        synchronized(store) { route("${request.method} ${call.url.encodedPath}", call) }
    } catch (refused: Refused) {
        if (refused.message == "QR code invalid") {
            json(mapOf("status" to 400, "error" to refused.message, "reason" to refused.message), 400)
        } else {
            json(mapOf("reason" to refused.message), refused.code)
        }
    } catch (e: JsonParseException) {
        json(mapOf("reason" to "malformed body: ${e.message}"), 400)
    } catch (e: IllegalStateException) {
        json(mapOf("reason" to "unexpected body: ${e.message}"), 400)
    } catch (e: RuntimeException) {
        json(mapOf("reason" to "server error: $e"), 500)
    }

    private fun route(route: String, call: Call): MockResponse {
        when (route) {
            "GET /status/ping.json" -> return json(mapOf("status" to "ok", "time" to iso())).setHeader("Date", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)))
            "POST /cube" -> return json(store.signUp(call.json()))
            "POST /login/oauth/token" -> return json(store.token(call.form()))
        }
        val device = store.authorize(call.bearer) ?: throw Refused(401, "Unauthorized")
        store.failing[call.url.encodedPath]?.let { throw Refused(it, "${call.url.encodedPath} failed") }
        val s = store
        return when (route) {
            "GET $SOCKET_PATH" -> if (call.upgrade) MockResponse().withWebSocketUpgrade(teamCounts.connection()) else bad("websocket upgrade required")
            "POST /device/v1/version_info" -> done().also { s.versionInfo(device, call.json()) }
            "GET /organization/v1/retrieve" -> json(s.organization)
            "GET /organization/v1/sites" -> json(s.sites(call.number("organization_id"), call.query("store_code")))
            "GET /organization/v1a/location" -> json(s.site(call.number("organization_id"), call.need("id")))
            "GET /api/v3/organizations/${call.url.pathSegments.getOrNull(3)}/limited_stores" ->
                json(s.limitedStores(call.url.pathSegments[3].toIntOrNull() ?: notFound("unknown organization")))
            "GET /settings/v1/retrieve" -> json(s.settings(call.all("section[]"), call.query("location_id")))
            "GET /api/v3/app_themes" -> json(s.themes())
            "GET /article/v1/sync" -> json(s.articles(call.query("token")))
            "GET /expected_stock/v1/retrieve" -> json(s.expectedStock(call.need("location")))
            "GET /expected_stock/v1/retrieve_summary" -> json(s.expectedStockSummary(call.need("location")))
            "GET /rfid_stock/v1/retrieve" -> json(s.rfidStock(call.need("location"), call.all("location_types[]"), emptyList(), false))
            "GET /rfid_stock/v1/retrieve_grouped_by_disposition" ->
                json(s.rfidStock(call.need("location"), call.all("location_types[]"), call.all("dispositions[]"), true))
            "GET /rfid_stock/v1/epc_state" -> json(s.epcState(call.need("epc_uri")))
            "POST /offsite_storage_counts/v1/capture" -> json(mapOf<String, Any>()).also { s.offsiteCount(call.json()) }
            "GET /shipment/v2/list_shipment_types" -> json(s.shipmentTypes())
            "GET /shipment/v2/retrieve_destinations_by_shipment_type" -> json(s.destinations(call.need("source"), call.query("shipment_type")))
            "GET /shipment/v2/list_ptcs" -> json(s.ptcSummaries(call.need("location")))
            "GET /shipment/v2/retrieve_ptc" -> json(s.ptc(call.need("location"), call.need("name")))
            "POST /shipment/v2/create_or_replace" -> json(s.createShipment(call.json()))
            "DELETE /shipment/v2/delete" -> done().also { s.deleteShipment(call.need("id")) }
            "POST /shipment/v2/close_container" -> done().also { s.closeShipment(call.need("id")) }
            "GET /shipment/v2/retrieve" -> json(s.retrieveShipment(call.need("id")))
            "GET /shipment/v2/list" -> json(s.listShipments(call.query("source"), call.query("destination"), call.query("external_ref"), call.query("status"), call.query("last_modified_since")))
            "POST /shipment/v2/receive_multiple" -> done().also { s.receiveShipments(call.json(), containerClosed = false) }
            "POST /shipment/v2/receive_container_closed" -> done().also { s.receiveShipments(call.json(), containerClosed = true) }
            "POST /shipment/v2/unpack_container_closed" -> done().also { s.unpackShipments(call.json()) }
            "GET /refill/v2/retrieve" -> json(s.refill(call.need("from_location"), call.need("to_location"), call.all("dispositions[]")))
            "GET /refill/v2/retrieve_by_option_code" -> json(s.refillOption(call.need("from_location"), call.need("to_location"), call.need("option_code")))
            "GET /refill/v2/retrieve_from_shipment" ->
                json(s.refillFromShipments(call.need("from_location"), call.need("to_location"), call.query("include_shipments") != "false"))
            "GET /refill/v2/list_shipments" -> json(s.refillShipments(call.need("destination"), call.query("last_modified_since")))
            "GET /availability/v1/retrieve_article" -> if (call.query("location") != null) {
                json(s.availabilityAt(call.need("gtin"), call.need("location")))
            } else {
                json(s.availabilityNearby(call.need("gtin"), call.decimal("latitude"), call.decimal("longitude"), call.number("max_distance")))
            }
            "GET /availability/v1/retrieve_option" -> json(s.availabilityOfOption(call.need("gtin"), call.need("location"), call.number("max_distance")))
            "GET /discover/v1/retrieve" -> json(s.discover(call.need("location")))
            "GET /display_compliance/v1/retrieve" -> json(s.displayCompliance(call.need("location")))
            "GET /searchlist/v1/list_by_store", "GET /searchlist/v1/find_by_gtin" -> json(s.searchLists(
                call.need("location"), call.query("skip")?.toIntOrNull() ?: 0, call.query("count")?.toIntOrNull() ?: 500,
                call.query("order_by") ?: "start_date", call.query("order_direction") != "ascending",
                if (route.endsWith("find_by_gtin")) call.need("gtin") else null
            ))
            "GET /searchlist/v1/list_hash_by_store" -> json(s.searchListHashes(call.need("location")))
            "GET /searchlist/v1/retrieve_multiple" -> json(s.searchListsById(call.all("ids[]")))
            else -> {
                val kind = route.removePrefix("POST /transaction/v2/")
                if (kind != route && kind in TRANSACTIONS) json(mapOf<String, Any>()).also { s.transaction(kind, call.json()) } else notFound("no route $route")
            }
        }
    }

    companion object {
        const val SOCKET_PATH = "/ws/solvotra/v1"
        const val DEFAULT_PORT = 40000
        const val DEFAULT_DATA = "stubs/server/store.json"
        private val TRANSACTIONS = setOf(
            "commission", "recommission", "kill", "move", "sell", "return", "reserve", "hold", "customize", "display", "inspect", "lend"
        )

        private fun setting(args: Array<String>, index: Int, property: String, env: String, default: String) =
            args.getOrNull(index) ?: System.getProperty(property) ?: System.getenv(env) ?: default

        /** Port: 1st argument, -Dstore.port or STORE_PORT (0 = any free port); data file: 2nd, -Dstore.data or STORE_DATA. */
        fun start(args: Array<String>): StoreBackend {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val data = File(setting(args, 1, "store.data", "STORE_DATA", DEFAULT_DATA))
            return StoreBackend(Store(data, gson), gson).apply {
                start(setting(args, 0, "store.port", "STORE_PORT", DEFAULT_PORT.toString()).toInt())
            }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = start(args)
            println("Store backend on ${backend.url("/")} (websocket ${backend.url(SOCKET_PATH)}); Ctrl+C stops it")
            Thread.currentThread().join()
        }
    }
}
