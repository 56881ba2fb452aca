package testsupport

import com.google.gson.JsonParser
import storebackend.StoreBackend

/** A box st-0102 sends to st-0101 today, holding the labels [sgtins], now in transit; its shipment id. */
fun StoreBackend.boxInTransit(code: String, vararg sgtins: String): String {
    val box = store.createShipment(JsonParser.parseString("""{"source": "st-0102", "destination": "st-0101",
        "box_code": "$code", "sent_sgtins": [${sgtins.joinToString { "\"$it\"" }}]}""").asJsonObject)
    store.closeShipment(box["id"] as String)
    return box["id"] as String
}
