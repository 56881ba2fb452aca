/*
 * Decodes one mask designer from JSON; chips falls back to null when its key is absent.
 */
package com.galneto.retail.rfid.gs1.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaskDesigner(
    val mdid: String,
    @SerialName("manufacturer")
    val name: String,
    val chips: List<Chip>? = null,
)
