/*
 * Decodes a JSON object holding a version string and the registeredMaskDesigners array as
 * maskDesigners.
 */
package com.galneto.retail.rfid.gs1.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MdidList(
    val version: String,
    @SerialName("registeredMaskDesigners")
    val maskDesigners: List<MaskDesigner>,
)
