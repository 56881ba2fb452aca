/*
 * Gson fills nullable private backing fields from the EPC state JSON. Each public getter returns
 * its field or throws JsonParseException naming the missing JSON key. Calling validate after
 * parsing reports a missing field at once, not at its first read.
 */
package com.galneto.retail.data.synetor.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class EpcStateResponse(
    @SerializedName("epc_uri") private val _epc: String?,
    @SerializedName("biz_location") private val _location: String?,
    @SerializedName("disposition") private val _disposition: String?,
    @SerializedName("timestamp") private val _timestamp: String?,
    @SerializedName("disposition_last_updated") val dispositionLastChanged: String?
) {
    val epc
        get() = _epc ?: throw JsonParseException("required field epc_uri is missing in the json response!")
    val location
        get() = _location
            ?: throw JsonParseException("required field biz_location is missing in the json response!")
    val disposition
        get() = _disposition
            ?: throw JsonParseException("required field disposition is missing in the json response!")
    val timeStamp
        get() = _timestamp
            ?: throw JsonParseException("required field timestamp is missing in the json response!")

    /**
     * Reads each getter only so that it throws, then returns the same instance.
     */
    fun validate() = apply {
        epc
        location
        disposition
        timeStamp
    }
}
