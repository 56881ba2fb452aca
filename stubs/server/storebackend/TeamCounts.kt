// Stand-in for the store's backend (not part of the app): the team-count websocket
// (/ws/solvotra/v1). Devices of one store share a session; their captures form numbered versions
// that each device retrieves as count deltas; a finished count updates the store's RFID stock.
package storebackend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class TeamCounts(private val store: Store, private val gson: Gson) {

    private class Client(val id: String, val socket: WebSocket, val emoji: String) {
        var name = ""
        var countLocation = ""
        var activity = "not_counting"
        var online = true
        var counted = false
    }

    private class Session(val id: String, val store: String) {
        val startedAt = iso()
        val clients = LinkedHashMap<String, Client>()
        /** Version n (1-based) is versions[n - 1]: count location -> epc -> observations. */
        val versions = ArrayList<Map<String, Map<String, Int>>>()
        var inactive = false
        var filter: Map<String, Any?> = mapOf("filter_type" to "none")
    }

    private val sessions = HashMap<String, Session>()
    private val current = HashMap<String, Session>()
    private var clientsSeen = 0

    fun connection(): WebSocketListener = Connection()

    private fun sessionOf(storeId: String, fresh: Boolean): Session =
        current[storeId]?.takeUnless { fresh && it.inactive }
            ?: Session(UUID.randomUUID().toString(), storeId).also { current[storeId] = it; sessions[it.id] = it }

    /** Where each counted tag is now, after all versions; "REMOVED" drops it. */
    private fun counted(session: Session, upTo: Int = session.versions.size): Map<String, String> {
        val where = LinkedHashMap<String, String>()
        session.versions.take(upTo).forEach { version ->
            version.forEach { (location, tags) -> tags.keys.forEach { if (location == REMOVED) where.remove(it) else where[it] = location } }
        }
        return where
    }

    private fun info(session: Session) = mapOf(
        "action" to "info",
        "payload" to mapOf(
            "team_count_id" to session.id, "organisation_id" to store.organizationId.toString(), "started_at" to session.startedAt,
            "is_inactive" to session.inactive, "filter" to session.filter,
            "clients" to session.clients.values.map {
                mapOf(
                    "client_id" to it.id, "device_name" to it.name, "emoji" to it.emoji, "count_location_id" to it.countLocation,
                    "current_activity" to it.activity, "is_online" to it.online, "has_counted" to it.counted
                )
            }
        )
    )

    private fun deltas(session: Session, from: Int): Map<String, Any?> {
        val last = session.versions.size
        val start = max(from, 1)
        val end = min(last, start + MAX_VERSIONS_PER_DELTA - 1)
        val merged = LinkedHashMap<String, MutableMap<String, Int>>()
        for (version in start..end) {
            session.versions[version - 1].forEach { (location, tags) ->
                tags.forEach { (epc, seen) ->
                    val before = merged.values.firstNotNullOfOrNull { it.remove(epc) } ?: 0
                    merged.getOrPut(location) { LinkedHashMap() }[epc] = min(Short.MAX_VALUE.toInt(), before + seen)
                }
            }
        }
        return mapOf(
            "action" to "count_deltas",
            "payload" to mapOf(
                "team_count_id" to session.id, "from_version" to from, "to_version" to if (start > last) last else end,
                "server_version" to last,
                "location_deltas" to merged.filterValues { it.isNotEmpty() }.map { (location, tags) ->
                    mapOf("count_location_id" to location, "epc_observations" to tags)
                }
            )
        )
    }

    private inner class Connection : WebSocketListener() {
        private var client: Client? = null
        private var session: Session? = null

        private fun send(socket: WebSocket, message: Any) {
            socket.send(gson.toJson(message))
        }

        private fun error(socket: WebSocket, status: Int, message: String) =
            send(socket, mapOf("action" to "error", "payload" to mapOf("status" to status, "message" to message)))

        private fun broadcast(session: Session) = session.clients.values.filter { it.online }.forEach { send(it.socket, info(session)) }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(store) { client = Client(UUID.randomUUID().toString(), webSocket, EMOJIS[clientsSeen++ % EMOJIS.size]) }
        }

        override fun onMessage(webSocket: WebSocket, text: String): Unit = synchronized(store) {
            val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                ?: return@synchronized error(webSocket, 400, "message is no JSON object")
            val payload = message.getAsJsonObject("payload") ?: JsonObject()
            val storeId = payload.str("store_location_id")
            if (storeId == null || store.locations[storeId]?.type != "SITE") return@synchronized error(webSocket, 400, "unknown store_location_id")
            val action = message.str("action")
            if (action !in ACTIONS) return@synchronized error(webSocket, 400, "unknown action $action")
            send(webSocket, mapOf("action" to "ack", "payload" to mapOf("message_id" to (message.get("message_id")?.asLong ?: 0L))))
            val client = client!!
            when (action) {
                "hello" -> {
                    client.name = payload.str("device_name") ?: ""
                    session?.clients?.remove(client.id)
                    session = sessionOf(storeId, fresh = true).also { it.clients[client.id] = client; broadcast(it) }
                }
                "retrieve_session_info" -> send(webSocket, info(sessionOf(storeId, fresh = false)))
                "flush_cache", "reader_connected" -> Unit
                else -> {
                    val teamCount = payload.str("team_count_id")?.let { sessions[it] }
                    if (teamCount == null || teamCount.store != storeId) return@synchronized error(webSocket, 404, "unknown team_count_id")
                    handle(action!!, payload, teamCount, client, webSocket)
                }
            }
        }

        private fun handle(action: String, payload: JsonObject, teamCount: Session, client: Client, webSocket: WebSocket) {
            if (action == "retrieve") return send(webSocket, deltas(teamCount, payload.get("from_version")?.asInt ?: 0))
            if (teamCount.inactive) return error(webSocket, 409, "team count ${teamCount.id} is finished")
            when (action) {
                "join" -> {
                    if (session != teamCount) session?.clients?.remove(client.id)
                    session = teamCount
                    client.countLocation = store.known(payload.need("count_location_id")).id
                    client.activity = "counting"
                    teamCount.clients[client.id] = client
                }
                "capture" -> {
                    if (teamCount.clients[client.id] == null) return error(webSocket, 409, "join the team count first")
                    val location = store.known(payload.need("count_location_id")).id
                    val tags = payload.getAsJsonObject("epc_observations")?.entrySet()?.associate { it.key to it.value.asInt } ?: emptyMap()
                    if (tags.isNotEmpty()) teamCount.versions += mapOf(location to tags)
                    client.counted = true
                    return
                }
                "set_filter" -> teamCount.filter = mapOf(
                    "filter_type" to payload.need("filter_type"), "filter_payload" to payload.get("filter_payload"),
                    "filter_hash" to Integer.toHexString(payload.get("filter_payload")?.toString()?.hashCode() ?: 0), "client_id" to client.id
                )
                "reset" -> {
                    val tags = counted(teamCount).keys
                    if (tags.isNotEmpty()) teamCount.versions += mapOf(REMOVED to tags.associateWith { 0 })
                    teamCount.clients.values.forEach { it.counted = false }
                }
                "continue" -> client.activity = "counting"
                "finish" -> {
                    client.activity = "finished"
                    if (teamCount.clients.values.all { it.activity != "counting" }) {
                        teamCount.inactive = true
                        store.applyCount(counted(teamCount))
                    }
                }
                "leave" -> {
                    teamCount.clients.remove(client.id)
                    session = null
                    send(webSocket, info(teamCount))
                }
                "goodbye" -> {
                    client.online = false
                    webSocket.close(1000, "goodbye")
                }
            }
            broadcast(teamCount)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = offline()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = offline()

        private fun offline(): Unit = synchronized(store) {
            client?.online = false
            session?.let { broadcast(it) }
        }
    }

    companion object {
        const val REMOVED = "REMOVED"
        const val MAX_VERSIONS_PER_DELTA = 50
        private val EMOJIS = listOf("🦊", "🐢", "🦉", "🐝", "🐬", "🦔", "🐙", "🦜")
        private val ACTIONS = setOf(
            "hello", "retrieve_session_info", "flush_cache", "reader_connected", "join", "capture", "retrieve",
            "set_filter", "reset", "continue", "finish", "leave", "goodbye"
        )
    }
}
