/*
 * Maps a JSON chip entry's tmnHex and modelName keys onto tmn and name.
 */
package com.galneto.retail.rfid.gs1.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Chip(
    @SerialName("tmnHex")
    val tmn: String,
    @SerialName("modelName")
    val name: String,
)
