/*
 * Wraps the stock list; stocks throws JsonParseException when the key is absent.
 */
package com.galneto.retail.data.synetor.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class SyneTorListResponse(
    @SerializedName("stocks") val _stocks: List<SyneTorItemApiModel>?
) {
    val stocks: List<SyneTorItemApiModel>
        get() = _stocks
            ?: throw JsonParseException("required field stocks is missing in the json response!")

    /**
     * Checks only that the list exists, not each item's fields.
     */
    fun validate() = apply { stocks }
}
