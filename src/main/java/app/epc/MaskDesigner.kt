/*
 * Serializable mask designer entry; manufacturer maps to name, and a missing chips key yields
 * null.
 */
package app.epc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galneto.retail.components.hal.gs1.json.MaskDesigner")
data class MaskDesigner(
    val mdid: String,
    @SerialName("manufacturer") val name: String,
    val chips: List<Chip>? = null,
)
