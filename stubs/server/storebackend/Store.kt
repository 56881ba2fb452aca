// Stand-in for the store's backend (not part of the app): the store's data, read from the data
// file at start, and everything the app uploads, kept in memory while the server runs.
package storebackend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/** A request the server refuses: the app reads [message] as the error body's "reason". */
class Refused(val code: Int, message: String) : RuntimeException(message)

fun bad(reason: String): Nothing = throw Refused(400, reason)
fun notFound(reason: String): Nothing = throw Refused(404, reason)

fun iso(instant: Instant = Instant.now()): String = instant.truncatedTo(ChronoUnit.MILLIS).toString()

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.need(name: String): String = str(name)?.takeIf { it.isNotEmpty() } ?: bad("$name cannot be empty")
fun JsonObject.flag(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
fun JsonObject.strings(name: String): List<String> =
    get(name)?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString } ?: emptyList()
fun JsonObject.objects(name: String): List<JsonObject> =
    get(name)?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

/** A site (type SITE) or one of its sub-locations; [store] is the id of the site it belongs to. */
class Location(val json: JsonObject, val parent: String?, val store: String) {
    val id: String = json.need("id")
    val name: String = json.str("name") ?: id
    val type: String = json.str("type") ?: "SITE"
    val subtype: String? = json.str("subtype")
    fun isOfType(types: List<String>) = types.isEmpty() || type in types || subtype in types
}

/** The last known state of one tag. [gtin14] is null for identifiers that are no SGTIN URI. */
class Epc(val uri: String, var location: String, var disposition: String, var time: String, var dispositionTime: String) {
    val gtin14: String? = gtin14OfEpc(uri)
}

const val ACTIVE = "urn:epcglobal:cbv:disp:active"
const val SELLABLE_ACCESSIBLE = "urn:epcglobal:cbv:disp:sellable_accessible"
const val SELLABLE_NOT_ACCESSIBLE = "urn:epcglobal:cbv:disp:sellable_not_accessible"
const val DESTROYED = "urn:epcglobal:cbv:disp:destroyed"
const val DAMAGED = "urn:epcglobal:cbv:disp:damaged"
const val NON_SELLABLE_OTHER = "urn:epcglobal:cbv:disp:non_sellable_other"
const val SOLD = "urn:epcglobal:cbv:disp:retail_sold"
const val IN_TRANSIT = "urn:epcglobal:cbv:disp:in_transit"
fun vendorDisposition(name: String) = "http://vendor.example/disp/$name"
val ONLINE_SOLD = vendorDisposition("online_sold")
val ON_DISPLAY = vendorDisposition("on_display")

/** Tags in these states are no longer in a store's stock. */
val GONE = setOf(DESTROYED, SOLD, ONLINE_SOLD, IN_TRANSIT)

/** GS1 GTIN-14 of an SGTIN EPC URI (urn:epc:id:sgtin:CompanyPrefix.IndicatorItemRef.Serial). */
fun gtin14OfEpc(uri: String): String? {
    if (!uri.startsWith("urn:epc:id:sgtin:")) return null
    val parts = uri.removePrefix("urn:epc:id:sgtin:").split('.')
    if (parts.size != 3 || parts[0].length + parts[1].length != 13) return null
    val body = parts[1].take(1) + parts[0] + parts[1].drop(1)
    if (!body.all { it.isDigit() }) return null
    val sum = body.reversed().mapIndexed { i, c -> (c - '0') * (if (i % 2 == 0) 3 else 1) }.sum()
    return body + (10 - sum % 10) % 10
}

fun gtin14(gtin: String) = gtin.padStart(14, '0')

/** EPC URI of a tag as a reader gives it (hex); an SGTIN-96 becomes urn:epc:id:sgtin:..., any other stays as given. */
fun epcUri(epc: String): String {
    val bits = epc.takeIf { it.length == 24 }?.toBigIntegerOrNull(16)?.toString(2)?.padStart(96, '0') ?: return epc
    val partition = bits.substring(11, 14).toInt(2)
    if (!bits.startsWith("00110000") || partition > 6) return epc
    val companyBits = listOf(40, 37, 34, 30, 27, 24, 20)[partition]
    val company = bits.substring(14, 14 + companyBits).toLong(2).toString().padStart(12 - partition, '0')
    val item = bits.substring(14 + companyBits, 58).toLong(2).toString().padStart(1 + partition, '0')
    return "urn:epc:id:sgtin:$company.$item.${bits.substring(58).toLong(2)}"
}

class Store(dataFile: File, private val gson: Gson) {
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val codes: Set<String> = data.strings("registration_codes").toSet()
    private val tokenLifetimeSeconds = data.get("token_lifetime_seconds")?.asLong ?: 3600L
    val organization: JsonObject = data.getAsJsonObject("organization")
    val organizationId: Int = organization.getAsJsonObject("own").get("organization_id").asInt
    private val sites: List<JsonObject> = data.objects("sites")
    val locations = LinkedHashMap<String, Location>()
    private val articles: List<JsonObject> = data.objects("articles")
    private val articleByGtin14: Map<String, JsonObject> = articles.associateBy { gtin14(it.need("gtin")) }
    val settings: JsonObject = data.getAsJsonObject("settings")
    private val siteSettings: JsonObject = data.getAsJsonObject("site_settings") ?: JsonObject()
    private val refillTargets: JsonObject = data.getAsJsonObject("refill_targets") ?: JsonObject()
    private val defaultRefillTarget = data.get("default_refill_target")?.asInt ?: 1
    private val shipmentTypes: List<JsonObject> = data.objects("shipment_types")
    private val ptcs: List<JsonObject> = data.objects("ptcs")
    private val searchLists: List<JsonObject> = data.objects("search_lists")
    private val displayPlans: JsonObject = data.getAsJsonObject("display_plans") ?: JsonObject()
    private val themes: JsonElement = data.get("themes") ?: JsonParser.parseString("{\"themes\":[]}")

    /** location id -> article gtin (as the articles give it) -> quantity. */
    private val expected = LinkedHashMap<String, MutableMap<String, Int>>()
    private var expectedTime = iso()
    val epcs = LinkedHashMap<String, Epc>()
    private val shipments = LinkedHashMap<String, JsonObject>()
    private val secrets = HashMap<String, String>()
    private val tokens = HashMap<String, Pair<String, Instant>>()
    private val deviceReports = HashMap<String, JsonObject>()
    private val random = SecureRandom()

    /**
     * Paths (e.g. /settings/v1/retrieve) the server answers with the given error status, as the real one answers
     * when that service fails (5xx) or no longer takes the device's token (401); empty unless a test sets it.
     */
    val failing = HashMap<String, Int>()

    init {
        fun index(site: JsonObject, parent: String?, store: String?) {
            val location = Location(site, parent, store ?: site.need("id"))
            locations[location.id] = location
            (site.objects("children") + site.objects("foreign_locations")).forEach { index(it, location.id, location.store) }
        }
        sites.forEach { index(it, null, null) }
        data.getAsJsonObject("expected_stock")?.entrySet()?.forEach { (location, stock) ->
            known(location)
            expected[location] = stock.asJsonObject.entrySet().associateTo(LinkedHashMap()) { it.key to it.value.asInt }
        }
        data.objects("rfid_stock").forEach {
            val time = it.str("timestamp") ?: iso()
            epcs[it.need("epc_uri")] = Epc(it.need("epc_uri"), known(it.need("biz_location")).id, it.need("disposition"), time, time)
        }
        data.objects("shipments").forEach { shipments[it.need("id")] = it }
    }

    fun known(location: String): Location = locations[location] ?: bad("unknown location $location")

    private fun isWithin(location: String, root: String): Boolean {
        var current: String? = location
        while (current != null) {
            if (current == root) return true
            current = locations[current]?.parent
        }
        return false
    }

    private fun inStock(root: String) = epcs.values.filter { it.disposition !in GONE && isWithin(it.location, root) }

    private fun gtinOf(gtin14: String?) = gtin14?.let { articleByGtin14[it]?.str("gtin") ?: it }

    private fun digest(value: Any?): String =
        MessageDigest.getInstance("SHA-1").digest(gson.toJson(value).toByteArray()).joinToString("") { "%02x".format(it) }

    private fun newSecret() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    // --- registration and tokens ---

    /** POST /cube: a registration code from the data file gets a new client secret for the device. */
    fun signUp(request: JsonObject): Map<String, Any?> {
        val payload = request.getAsJsonObject("payload") ?: bad("payload cannot be empty")
        val systemId = payload.need("system_id")
        if (request.str("type") != "signup" || payload.str("qrcode") !in codes) {
            throw Refused(400, "QR code invalid")
        }
        val secret = newSecret()
        secrets[systemId] = secret
        return mapOf(
            "corr_id" to request.str("id"), "namespace" to "device", "version" to request.str("version"),
            "type" to "signup", "status" to 200, "error" to "", "payload" to mapOf("secret" to secret)
        )
    }

    /** POST /login/oauth/token (client credentials): a bearer token for a registered device. */
    fun token(form: Map<String, String>): Map<String, Any?> {
        if (form["grant_type"] != "client_credentials") bad("unsupported_grant_type")
        val systemId = form["client_id"] ?: ""
        if (systemId.isEmpty() || secrets[systemId] == null || secrets[systemId] != form["client_secret"]) {
            throw Refused(401, "invalid_client")
        }
        val token = newSecret()
        tokens[token] = systemId to Instant.now().plusSeconds(tokenLifetimeSeconds)
        return mapOf("access_token" to token, "expires_in" to tokenLifetimeSeconds, "token_type" to "bearer", "scope" to "device")
    }

    /** The device a bearer token was issued to, or null when none of them is valid. */
    fun authorize(bearerTokens: List<String>): String? = bearerTokens.firstNotNullOfOrNull { token ->
        tokens[token]?.takeIf { it.second.isAfter(Instant.now()) }?.first
    }

    fun versionInfo(systemId: String, report: JsonObject) {
        report.need("app_version")
        deviceReports[systemId] = report
    }

    /** The last version-info report a device sent, if any. */
    fun deviceReport(systemId: String): JsonObject? = deviceReports[systemId]

    // --- organisation, settings, themes ---

    private fun checkOrganization(id: Int) {
        val linked = organization.objects("linked").map { it.get("organization_id").asInt }
        if (id != organizationId && id !in linked) notFound("unknown organization $id")
    }

    fun sites(organization: Int, storeCode: String?): List<JsonObject> {
        checkOrganization(organization)
        return sites.filter { storeCode.isNullOrEmpty() || it.str("store_code") == storeCode }
    }

    fun site(organization: Int, id: String): JsonObject {
        checkOrganization(organization)
        return locations[id]?.json ?: notFound("location $id not found")
    }

    fun limitedStores(organization: Int): List<Map<String, String>> {
        checkOrganization(organization)
        return sites.map { mapOf("location" to it.need("id"), "name" to (it.str("name") ?: "")) }
    }

    /** The settings whose key starts with one of the sections, the site's own values first. */
    fun settings(sections: List<String>, location: String?): Map<String, JsonElement> {
        val own = location?.let { siteSettings.getAsJsonObject(known(it).store) } ?: JsonObject()
        val values = LinkedHashMap<String, JsonElement>()
        (settings.entrySet() + own.entrySet()).forEach { (key, value) ->
            if (sections.isEmpty() || sections.any { key.startsWith(it) }) values[key] = value
        }
        return values
    }

    fun themes() = themes

    // --- articles ---

    /** GET /article/v1/sync: pages of articles; a token names the data revision and the next page. */
    fun articles(token: String?, pageSize: Int = 500): Map<String, Any?> {
        val revision = "r${digest(articles).take(12)}"
        val offset = when {
            token.isNullOrEmpty() -> 0
            token.substringBefore(':') != revision -> throw Refused(410, "sync token expired")
            else -> token.substringAfter(':').toIntOrNull() ?: throw Refused(410, "sync token expired")
        }
        val end = min(articles.size, offset + pageSize)
        return mapOf(
            "articles" to articles.subList(min(offset, end), end), "deleted_articles" to emptyList<String>(),
            "token" to "$revision:$end", "has_more" to (end < articles.size), "estimated_remaining_updates" to articles.size - end
        )
    }

    // --- expected stock and RFID stock ---

    private fun adjustExpected(location: String, gtin14: String?, delta: Int) {
        val gtin = gtinOf(gtin14) ?: return
        val stock = expected.getOrPut(known(location).store) { LinkedHashMap() }
        stock[gtin] = max(0, (stock[gtin] ?: 0) + delta)
        expectedTime = iso()
    }

    fun expectedStock(location: String): Map<String, Any?> {
        known(location)
        val stocks = expected.filterKeys { isWithin(it, location) }.map { (id, stock) ->
            val positive = stock.filterValues { it > 0 }.toSortedMap()
            mapOf(
                "location" to id, "time" to expectedTime, "quantity" to positive.values.sum(),
                "gtin_quantity" to positive.size, "gtins" to positive.keys.map(::gtin14), "quantities" to positive.values.toList()
            )
        }
        return mapOf("grouping_by" to "gtin", "stocks" to stocks)
    }

    fun expectedStockSummary(location: String): Map<String, Any?> = mapOf("stocks" to
        (expectedStock(location)["stocks"] as List<*>).map { it as Map<*, *> }.map {
            mapOf("location" to it["location"], "time" to it["time"], "quantity" to it["quantity"], "gtin_quantity" to it["gtin_quantity"])
        })

    /** GET /rfid_stock/v1/retrieve(_grouped_by_disposition): tags in stock per location (and state), in the given states if any. */
    fun rfidStock(location: String, types: List<String>, dispositions: List<String>, byDisposition: Boolean): Map<String, Any?> {
        known(location)
        val groups = inStock(location)
            .filter { (dispositions.isEmpty() || it.disposition in dispositions) && known(it.location).isOfType(types) }
            .groupBy { it.location to (if (byDisposition) it.disposition else null) }
        return mapOf("stocks" to groups.map { (key, tags) ->
            mapOf(
                "location" to key.first, "disposition" to key.second, "time" to tags.maxOf { it.time },
                "quantity" to tags.size, "sgtins" to tags.map { it.uri }
            )
        })
    }

    fun epcState(uri: String): Map<String, Any?> {
        val epc = epcs[uri] ?: notFound("unknown epc_uri $uri")
        return mapOf(
            "epc_uri" to epc.uri, "biz_location" to epc.location, "disposition" to epc.disposition,
            "timestamp" to epc.time, "disposition_last_updated" to epc.dispositionTime
        )
    }

    private fun record(uri: String, location: String, disposition: String, time: String) {
        val epc = epcs.getOrPut(uri) { Epc(uri, location, disposition, time, time) }
        if (epc.disposition != disposition) epc.dispositionTime = time
        epc.location = location
        epc.disposition = disposition
        epc.time = time
    }

    // --- transactions (/transaction/v2/*) and offsite counts ---

    fun transaction(kind: String, body: JsonObject) {
        val location = known(body.need("biz_location")).id
        val time = body.need("timestamp")
        body.need("identifiers_type")
        val ids = body.strings(if (kind == "recommission") "commissioning_identifiers" else "identifiers")
        if (ids.isEmpty()) bad("identifiers cannot be empty")
        when (kind) {
            "commission" -> ids.forEach { record(it, location, ACTIVE, time) }
            "recommission" -> {
                val replaced = body.strings("decommissioning_identifiers")
                if (replaced.size != ids.size) bad("identifiers lists must be the same size")
                ids.zip(replaced).forEach { (new, old) ->
                    val disposition = epcs.remove(old)?.disposition ?: ACTIVE
                    record(new, location, disposition, time)
                }
            }
            "kill" -> ids.forEach { record(it, location, DESTROYED, time) }
            "move" -> ids.forEach { record(it, location, epcs[it]?.disposition?.takeUnless { d -> d in GONE } ?: SELLABLE_ACCESSIBLE, time) }
            "sell" -> {
                val disposition = body.need("disposition")
                if (disposition != SOLD && disposition != ONLINE_SOLD) bad("disposition must be sold or online_sold")
                ids.forEach {
                    if (epcs[it]?.disposition !in GONE) adjustExpected(location, gtin14OfEpc(it), -1)
                    record(it, location, disposition, time)
                }
            }
            "return" -> {
                val disposition = body.str("disposition") ?: SELLABLE_ACCESSIBLE
                if (disposition != SELLABLE_ACCESSIBLE && disposition != SELLABLE_NOT_ACCESSIBLE) bad("disposition must be sellable")
                ids.forEach {
                    if (epcs[it]?.disposition in setOf(SOLD, ONLINE_SOLD)) adjustExpected(location, gtin14OfEpc(it), 1)
                    record(it, location, disposition, time)
                }
            }
            else -> {
                val flags = when (kind) {
                    "reserve" -> listOf("reserved" to vendorDisposition(if (body.flag("for_peak")) "retail_reserved_for_peak" else "retail_reserved"))
                    "hold" -> listOf("held" to NON_SELLABLE_OTHER, "received_order" to vendorDisposition("received_order"))
                    "customize" -> listOf("being_customized" to vendorDisposition("customized"), "being_hemmed" to vendorDisposition("hemming"))
                    "display" -> listOf("displayed" to ON_DISPLAY, "showcased" to vendorDisposition("in_showcase"))
                    "inspect" -> listOf("damaged" to DAMAGED, "faulty" to vendorDisposition("faulty"), "missing_article" to vendorDisposition("missing_article"))
                    else -> listOf("lent" to vendorDisposition("lent"))
                }
                if (flags.count { body.flag(it.first) } > 1) bad("only one of ${flags.joinToString { it.first }} can be true")
                val disposition = flags.firstOrNull { body.flag(it.first) }?.second ?: SELLABLE_ACCESSIBLE
                ids.forEach { record(it, location, disposition, time) }
            }
        }
    }

    /** POST /offsite_storage_counts/v1/capture: the counted tags are at the offsite location. */
    fun offsiteCount(body: JsonObject) {
        val location = known(body.need("location")).id
        val time = body.need("event_time")
        body.need("start_time")
        body.strings("epc_list").forEach { record(it, location, SELLABLE_NOT_ACCESSIBLE, time) }
    }

    /** A finished team count: each counted tag (hex, as the team count sends it) is where it was counted. */
    fun applyCount(counted: Map<String, String>) {
        val time = iso()
        counted.mapKeys { epcUri(it.key) }.forEach { (uri, location) ->
            if (locations[location] != null) record(uri, location, epcs[uri]?.disposition?.takeUnless { it in GONE } ?: SELLABLE_ACCESSIBLE, time)
        }
    }

    // --- shipments ---

    /** Per GTIN-14, the form in which the app keys its articles and counted labels. */
    private fun gtinQuantities(sgtins: List<String>) =
        sgtins.mapNotNull { gtin14OfEpc(it) }.groupingBy { it }.eachCount().map { mapOf("gtin" to it.key, "quantity" to it.value) }

    private fun shipment(id: String) = shipments[id] ?: notFound("shipment $id not found")

    fun shipmentTypes() = shipmentTypes

    fun createShipment(body: JsonObject): Map<String, Any?> {
        val id = body.str("id")?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        val old = shipments[id]
        if (old != null && old.str("status") != "created") bad("shipment $id is already sent")
        val source = known(body.need("source")).id
        val destination = known(body.need("destination")).id
        val type = body.str("shipment_type")
        if (type != null && shipmentTypes.none { it.str("name") == type }) bad("unknown shipment_type $type")
        val sent = body.get("sent_sgtins")?.takeIf { it.isJsonArray } ?: bad("sent_sgtins cannot be empty")
        val now = iso()
        val shipment = JsonObject()
        listOf("id" to id, "external_ref" to body.str("external_ref"), "box_code" to body.str("box_code"), "source" to source,
            "destination" to destination, "description" to body.str("description"), "ptc" to body.str("ptc"),
            "shipment_type" to type, "created_time" to (old?.str("created_time") ?: now), "record_time" to now,
            "last_modified_time" to now, "status" to "created"
        ).forEach { (key, value) -> shipment.addProperty(key, value) }
        shipment.add("sent_sgtins", sent)
        shipment.add("sent_gtin_quantities", gson.toJsonTree(gtinQuantities(body.strings("sent_sgtins"))))
        shipment.addProperty("sent_quantity", sent.asJsonArray.size())
        shipments[id] = shipment
        return mapOf("id" to id, "external_ref" to body.str("external_ref"))
    }

    fun deleteShipment(id: String) {
        if (shipment(id).str("status") != "created") bad("shipment $id is already sent")
        shipments.remove(id)
    }

    /** POST /shipment/v2/close_container: the box leaves; its tags are in transit. */
    fun closeShipment(id: String) {
        val shipment = shipment(id)
        if (shipment.str("status") != "created") bad("shipment $id is not open")
        val now = Instant.now()
        listOf("ready_to_ship_time" to iso(now), "in_transit_time" to iso(now), "last_modified_time" to iso(now),
            "expected_delivery_time" to iso(now.plus(1, ChronoUnit.DAYS)), "status" to "in_transit"
        ).forEach { (key, value) -> shipment.addProperty(key, value) }
        val source = shipment.need("source")
        shipment.strings("sent_sgtins").forEach {
            if (epcs[it]?.disposition !in GONE) adjustExpected(source, gtin14OfEpc(it), -1)
            record(it, epcs[it]?.location ?: source, IN_TRANSIT, iso(now))
        }
    }

    /** POST /shipment/v2/receive_multiple and receive_container_closed: the counted tags arrive. */
    fun receiveShipments(body: JsonObject, containerClosed: Boolean) {
        val location = known(body.need("location"))
        val time = body.need("received_time")
        val ids = body.strings("ids").ifEmpty { bad("ids cannot be empty") }
        val received = body.strings("sgtins")
        val selected = ids.map { id ->
            shipment(id).also {
                if (known(it.need("destination")).store != location.store) bad("shipment $id is not for ${location.id}")
                if (it.str("status") == "received") bad("shipment $id is already received")
            }
        }
        val unsent = received.toMutableSet()
        selected.forEach { shipment ->
            val sent = shipment.strings("sent_sgtins").toSet()
            unsent.removeAll(sent)
        }
        selected.forEachIndexed { index, shipment ->
            val sent = shipment.strings("sent_sgtins")
            val mine = received.filter { it in sent } + (if (index == 0) received.filter { it in unsent } else emptyList())
            shipment.add("received_sgtins", gson.toJsonTree(mine))
            shipment.add("received_gtin_quantities", gson.toJsonTree(gtinQuantities(mine)))
            shipment.addProperty("received_quantity", mine.size)
            shipment.addProperty("received_accuracy", if (sent.isEmpty()) 1.0 else mine.count { it in sent }.toDouble() / sent.size)
            shipment.addProperty("received_time", time)
            shipment.addProperty("last_modified_time", iso())
            shipment.addProperty("status", "received")
        }
        val disposition = if (containerClosed) vendorDisposition("sellable_container_closed") else SELLABLE_ACCESSIBLE
        received.forEach {
            val before = epcs[it]
            if (before == null || before.disposition in GONE || known(before.location).store != location.store) {
                adjustExpected(location.id, gtin14OfEpc(it), 1)
            }
            record(it, location.id, disposition, time)
        }
    }

    /** POST /shipment/v2/unpack_container_closed: boxed tags of received shipments are unpacked. */
    fun unpackShipments(body: JsonObject) {
        val shipments = body.strings("ids").ifEmpty { bad("ids cannot be empty") }.map(::shipment)
        val time = body.need("unpacked_time")
        val received = shipments.flatMap { it.strings("received_sgtins") }.toSet()
        val targets = body.objects("unpack_to").ifEmpty { null }
            ?: listOf(JsonObject().apply { add("sgtins", gson.toJsonTree(received.toList())) })
        targets.forEach { target ->
            val sub = target.str("sub_location_id")?.let { known(it).id }
            target.strings("sgtins").forEach {
                if (it !in received) bad("$it was not received with these shipments")
                record(it, sub ?: epcs.getValue(it).location, SELLABLE_ACCESSIBLE, time)
            }
        }
    }

    private fun summary(shipment: JsonObject, refill: Int? = null): Map<String, Any?> = listOf(
        "id", "box_code", "external_ref", "source", "destination", "shipment_type", "created_time", "ready_to_ship_time",
        "last_modified_time", "in_transit_time", "expected_delivery_time", "status", "sent_quantity",
        "received_accuracy", "received_quantity"
    ).associateWith { shipment.get(it) } + ("refill_quantity" to refill)

    private fun since(value: String?): Instant? = value?.takeIf { it.isNotEmpty() }?.let {
        runCatching { OffsetDateTime.parse(it).toInstant() }.getOrElse { _ -> bad("last_modified_since is no ISO 8601 time") }
    }

    /** The app sends the status enum's name (INTRANSIT); shipments keep its JSON name (in_transit). */
    private fun statusKey(status: String) = status.lowercase().replace("_", "")

    fun listShipments(source: String?, destination: String?, externalRef: String?, status: String?, modifiedSince: String?): List<Map<String, Any?>> {
        val after = since(modifiedSince)
        return shipments.values.filter { s ->
            (source.isNullOrEmpty() || s.str("source") == source) &&
                (destination.isNullOrEmpty() || s.str("destination")?.let { isWithin(it, destination) } == true) &&
                (externalRef.isNullOrEmpty() || s.str("external_ref") == externalRef) &&
                (status.isNullOrEmpty() || s.str("status")?.let { statusKey(it) } == statusKey(status)) &&
                (after == null || OffsetDateTime.parse(s.need("last_modified_time")).toInstant() >= after)
        }.map { summary(it) }
    }

    fun retrieveShipment(id: String) = shipment(id)

    fun destinations(source: String, type: String?): List<Map<String, Any?>> {
        val from = known(source).store
        val allowed = type?.takeIf { it.isNotEmpty() }?.let { name ->
            (shipmentTypes.firstOrNull { it.str("name") == name } ?: bad("unknown shipment_type $name")).str("allowed_destination_type")
        }
        return sites.filter { it.need("id") != from }.map { site ->
            val address = site.getAsJsonObject("address")
            mapOf(
                "location" to site.need("id"), "store_type" to storeType(site.str("subtype")), "name" to site.str("name"),
                "address" to address?.let {
                    mapOf(
                        "address_line_1" to it.str("address"), "city" to it.str("city"), "postal_code" to it.str("zipcode"),
                        "country_code" to it.str("country_code"), "latitude" to it.get("latitude")?.asDouble,
                        "longitude" to it.get("longitude")?.asDouble
                    )
                }
            )
        }.filter { allowed.isNullOrEmpty() || allowed == "any" || it["store_type"] == allowed }
    }

    private fun storeType(subtype: String?) = when (subtype) {
        null -> "unknown"
        "DEMO" -> "test"
        "HEALTH_BEAUTY" -> "health_and_beauty"
        "PRINT_SHOP" -> "printshop"
        else -> subtype.lowercase()
    }

    fun ptcSummaries(location: String): List<Map<String, Any?>> {
        val store = known(location).store
        return ptcs.filter { known(it.need("location")).store == store }.map { ptc ->
            listOf("name", "start_date", "end_date", "location").associateWith { ptc.get(it) }
        }
    }

    fun ptc(location: String, name: String): JsonObject {
        val store = known(location).store
        return ptcs.firstOrNull { it.str("name") == name && known(it.need("location")).store == store } ?: notFound("ptc $name not found")
    }

    // --- refill, availability, discover, display compliance ---

    private fun options(): Map<String, List<JsonObject>> = articles.groupBy { it.str("option_code") ?: it.need("gtin") }

    private fun target(gtin: String) = refillTargets.get(gtin)?.asInt ?: defaultRefillTarget

    private fun count(tags: List<Epc>, gtin: String) = tags.count { it.gtin14 == gtin14(gtin) }

    private fun refillOption(option: String, skus: List<JsonObject>, from: List<Epc>, to: List<Epc>): Map<String, Any?> {
        val availability = skus.map { article ->
            val gtin = article.need("gtin")
            val salesFloor = count(to, gtin)
            val stockRoom = count(from, gtin)
            mapOf(
                "sku_code" to (article.str("sku_code") ?: gtin), "gtin" to gtin14(gtin), "salesfloor_quantity" to salesFloor,
                "stockroom_quantity" to stockRoom, "on_display_quantity" to count(to.filter { it.disposition == ON_DISPLAY }, gtin),
                "refill_quantity" to min(stockRoom, max(0, target(gtin) - salesFloor)), "target_quantity" to target(gtin)
            )
        }
        val refill = availability.sumOf { it["refill_quantity"] as Int }
        return mapOf("hash" to digest(availability), "option_code" to option, "refill_quantity" to refill, "availability" to availability)
    }

    private fun refillTags(location: String, dispositions: List<String>) =
        inStock(known(location).id).filter { dispositions.isEmpty() || it.disposition in dispositions }

    fun refill(from: String, to: String, dispositions: List<String>): Map<String, Any?> {
        val fromTags = refillTags(from, dispositions)
        val toTags = refillTags(to, dispositions)
        val all = options().map { (option, skus) -> refillOption(option, skus, fromTags, toTags) }
        val stocked = all.flatMap { it["availability"] as List<*> }.map { it as Map<*, *> }
            .filter { (it["salesfloor_quantity"] as Int) + (it["stockroom_quantity"] as Int) > 0 }
        val options = all.filter { (it["refill_quantity"] as Int) > 0 }
        return mapOf(
            "hash" to digest(options), "time" to iso(), "location" to to, "options" to options,
            "refill_quantity" to options.sumOf { it["refill_quantity"] as Int },
            "on_shelf_availability" to if (stocked.isEmpty()) 1.0 else stocked.count { (it["salesfloor_quantity"] as Int) > 0 }.toDouble() / stocked.size
        )
    }

    fun refillOption(from: String, to: String, option: String): Map<String, Any?> {
        val skus = options()[option] ?: notFound("option $option not found")
        val result = refillOption(option, skus, refillTags(from, emptyList()), refillTags(to, emptyList()))
        return result + mapOf("time" to iso(), "location" to to, "is_refillable" to ((result["refill_quantity"] as Int) > 0))
    }

    private fun receivedAt(store: String) = shipments.values.filter {
        it.str("status") == "received" && known(it.need("destination")).store == store
    }

    private fun shipmentRefill(shipment: JsonObject, fromTags: List<Epc>, toTags: List<Epc>): List<Map<String, Any?>> {
        val gtins = shipment.strings("received_sgtins").mapNotNull { gtin14OfEpc(it) }.toSet()
        return options().filter { (_, skus) -> skus.any { gtin14(it.need("gtin")) in gtins } }
            .map { (option, skus) -> refillOption(option, skus, fromTags, toTags) }
            .filter { (it["refill_quantity"] as Int) > 0 }
    }

    fun refillFromShipments(from: String, to: String, include: Boolean): Map<String, Any?> {
        val fromTags = refillTags(from, emptyList())
        val toTags = refillTags(to, emptyList())
        val list = if (!include) emptyList() else receivedAt(known(to).store).map { shipment ->
            val options = shipmentRefill(shipment, fromTags, toTags)
            mapOf(
                "id" to shipment.str("id"), "source" to shipment.str("source"), "external_ref" to shipment.str("external_ref"),
                "box_code" to shipment.str("box_code"), "last_modified_time" to shipment.str("last_modified_time"),
                "received_sgtins" to shipment.strings("received_sgtins"),
                "refill_quantity" to options.sumOf { it["refill_quantity"] as Int }, "options" to options
            )
        }
        return mapOf("time" to iso(), "location" to to, "shipments" to list)
    }

    fun refillShipments(destination: String, modifiedSince: String?): List<Map<String, Any?>> {
        val store = known(destination).store
        val after = since(modifiedSince)
        val fromTags = inStock(store).filter { known(it.location).subtype == "STOCK_ROOM" }
        val toTags = inStock(store).filter { known(it.location).subtype == "SALES_FLOOR" }
        return receivedAt(store).filter { after == null || OffsetDateTime.parse(it.need("last_modified_time")).toInstant() >= after }
            .map { summary(it, shipmentRefill(it, fromTags, toTags).sumOf { o -> o["refill_quantity"] as Int }) }
    }

    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return (2 * 6_371_000 * asin(sqrt(a))).toInt()
    }

    private fun coordinates(site: JsonObject) = site.getAsJsonObject("address")?.let { it.get("latitude").asDouble to it.get("longitude").asDouble }

    private fun nearbyStores(latitude: Double, longitude: Double, maxDistance: Int, except: String?) = sites.mapNotNull { site ->
        val at = coordinates(site) ?: return@mapNotNull null
        val meters = distance(latitude, longitude, at.first, at.second)
        if (site.need("id") == except || meters > maxDistance) null else site to meters
    }

    private fun storeEntry(site: JsonObject, quantity: Int, meters: Int) = mapOf(
        "location" to site.need("id"), "name" to site.str("name"), "quantity" to quantity, "distance" to meters,
        "phone_number" to site.str("phone_number"),
        "address" to site.getAsJsonObject("address")?.let {
            mapOf("address_line_1" to it.str("address"), "city" to it.str("city"), "postal_code" to it.str("zipcode"), "country_code" to it.str("country_code"),
                "latitude" to it.get("latitude")?.asString, "longitude" to it.get("longitude")?.asString)
        }
    )

    private fun expectedAt(store: String, gtin: String) =
        expected[store]?.entries?.firstOrNull { gtin14(it.key) == gtin14(gtin) }?.value ?: 0

    /** GET /availability/v1/retrieve_article at a location: per sub-location here, and nearby stores. */
    fun availabilityAt(gtin: String, location: String, maxDistance: Int = 25_000): Map<String, Any?> {
        val store = locations.getValue(known(location).store)
        val tags = inStock(store.id)
        val current = locations.values.filter { it.store == store.id && it.id != store.id }.map { sub ->
            mapOf("location" to sub.id, "name" to sub.name, "quantity" to count(tags.filter { isWithin(it.location, sub.id) }, gtin), "distance" to 0)
        }
        val here = coordinates(store.json)
        val nearby = here?.let { nearbyStores(it.first, it.second, maxDistance, store.id) } ?: emptyList()
        return mapOf(
            "gtin" to gtin, "current_locations" to listOf(storeEntry(store.json, expectedAt(store.id, gtin), 0)) + current,
            "stores_nearby" to nearby.map { (site, meters) -> storeEntry(site, expectedAt(site.need("id"), gtin), meters) }
        )
    }

    fun availabilityNearby(gtin: String, latitude: Double, longitude: Double, maxDistance: Int): Map<String, Any?> = mapOf(
        "gtin" to gtin, "current_locations" to emptyList<Any>(),
        "stores_nearby" to nearbyStores(latitude, longitude, maxDistance, null).map { (site, meters) -> storeEntry(site, expectedAt(site.need("id"), gtin), meters) }
    )

    /** GET /availability/v1/retrieve_option: every size of the gtin's option by its GTIN-14, as the app keys articles, here and nearby. */
    fun availabilityOfOption(gtin: String, location: String, maxDistance: Int): List<Map<String, Any?>> {
        val article = articleByGtin14[gtin14(gtin)] ?: notFound("article $gtin not found")
        val skus = options()[article.str("option_code") ?: article.need("gtin")] ?: listOf(article)
        val store = locations.getValue(known(location).store)
        val stores = listOf(store.json) + (coordinates(store.json)?.let { nearbyStores(it.first, it.second, maxDistance, store.id).map { n -> n.first } } ?: emptyList())
        return stores.flatMap { site ->
            skus.map { mapOf("gtin" to gtin14(it.need("gtin")), "quantity" to expectedAt(site.need("id"), it.need("gtin")), "location" to site.need("id"), "last_updated" to expectedTime) }
        }
    }

    /** GET /discover/v1/retrieve: options in the stock rooms that the sales floor lacks. */
    fun discover(location: String): Map<String, Any?> {
        val store = known(location).store
        val rooms = locations.values.filter { it.store == store && it.subtype == "STOCK_ROOM" }
        val floor = inStock(store).filter { known(it.location).subtype == "SALES_FLOOR" }
        val stockRoom = inStock(store).filter { known(it.location).subtype == "STOCK_ROOM" }
        val stocked = options().filter { (_, skus) -> skus.any { count(floor, it.need("gtin")) + count(stockRoom, it.need("gtin")) > 0 } }
        val suggestions = stocked.filter { (_, skus) -> skus.none { count(floor, it.need("gtin")) > 0 } }.map { (option, skus) ->
            val fit = skus.count { count(stockRoom, it.need("gtin")) > 0 }.toDouble() / skus.size
            mapOf(
                "option_code" to option, "salesfloor_fit" to fit,
                "discover_metrics" to listOf(
                    mapOf("name" to "size_availability", "value" to fit, "threshold" to 0.5),
                    mapOf("name" to "quantities_availability", "value" to skus.sumOf { count(stockRoom, it.need("gtin")) }.toDouble(), "threshold" to 1.0)
                ),
                "location_availability" to rooms.map { room ->
                    val tags = stockRoom.filter { isWithin(it.location, room.id) }
                    mapOf("location" to room.id, "availability" to skus.filter { count(tags, it.need("gtin")) > 0 }.map {
                        val gtin = it.need("gtin")
                        mapOf(
                            "sku_code" to (it.str("sku_code") ?: gtin), "gtin" to gtin14(gtin), "stockroom_quantity" to count(tags, gtin),
                            "refill_quantity" to min(count(tags, gtin), target(gtin)), "target_quantity" to target(gtin)
                        )
                    })
                }
            )
        }
        return mapOf(
            "hash" to digest(suggestions), "generated_time" to iso(), "location" to location, "options" to suggestions,
            "discover_kpi" to if (stocked.isEmpty()) 1.0 else (stocked.size - suggestions.size).toDouble() / stocked.size
        )
    }

    /** GET /display_compliance/v1/retrieve: the store's display plan, less what is on display now. */
    fun displayCompliance(location: String): Map<String, Any?> {
        val store = known(location).store
        val displayed = inStock(store).filter { it.disposition == ON_DISPLAY || it.disposition == vendorDisposition("in_showcase") }
            .mapNotNull { articleByGtin14[it.gtin14]?.str("option_code") }.toSet()
        val plan = displayPlans.getAsJsonArray(store)?.map { it.asJsonObject } ?: emptyList()
        return mapOf(
            "time" to iso(), "record_time" to iso(), "location" to location,
            "put_on_suggestions" to plan.filter { it.str("option_code") !in displayed }
        )
    }

    // --- search lists ---

    private fun withHash(list: JsonObject): JsonObject = list.deepCopy().apply { if (!has("hash")) addProperty("hash", digest(list)) }

    fun searchLists(location: String, skip: Int, count: Int, orderBy: String, descending: Boolean, gtin: String? = null): Map<String, Any?> {
        val store = known(location).store
        val article = gtin?.let { articleByGtin14[gtin14(it)] }
        val found = searchLists.filter { known(it.need("location")).store == store }.filter { list ->
            gtin == null || list.objects("items_to_be_found").any { item ->
                when (list.str("item_type")) {
                    "gtin" -> gtin14(item.need("item")) == gtin14(gtin)
                    "option_code" -> item.str("item") == article?.str("option_code")
                    "sku_code" -> item.str("item") == article?.str("sku_code")
                    else -> false
                }
            }
        }.sortedBy { it.str(orderBy) ?: "" }.let { if (descending) it.reversed() else it }
        return mapOf("records_filtered" to found.size, "searchlists" to found.drop(skip).take(count).map(::withHash))
    }

    fun searchListHashes(location: String): List<Map<String, Any?>> {
        val store = known(location).store
        return searchLists.filter { known(it.need("location")).store == store }.map(::withHash).map { mapOf("id" to it.str("id"), "hash" to it.str("hash")) }
    }

    fun searchListsById(ids: List<String>): List<JsonObject> = ids.map { id -> withHash(searchLists.firstOrNull { it.str("id") == id } ?: notFound("search list $id not found")) }

}
