/*
 * Root document holding a version string and registeredMaskDesigners, read into a list of
 * MaskDesigner.
 */
package app.epc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galneto.retail.components.hal.gs1.json.MdidList")
data class MdidList(
    val version: String,
    @SerialName("registeredMaskDesigners") val maskDesigners: List<MaskDesigner>,
)
