/*
 * Gson model of a filter message holding a filter type, filter entries grouped by string key, a
 * hash and a client ID, all optional.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterPayload(
    @SerializedName("filter_type") private val _type: FilterType? = null,
    @SerializedName("filter_payload") val filterEntriesPerGroup: Map<String, List<String>>? = null,
    @SerializedName("filter_hash") val hash: String? = null,
    @SerializedName("client_id") val clientId: String? = null
) {
    /**
     * Falls back to NONE when filter_type was absent or null, so callers never get a null type.
     */
    val type: FilterType
        get() = _type ?: FilterType.NONE
}
