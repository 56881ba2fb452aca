/*
 * Deserializes one chip entry, mapping the JSON keys tmnHex and modelName onto tmn and name.
 */
package app.epc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galneto.retail.components.hal.gs1.json.Chip")
data class Chip(
    @SerialName("tmnHex") val tmn: String,
    @SerialName("modelName") val name: String,
)
