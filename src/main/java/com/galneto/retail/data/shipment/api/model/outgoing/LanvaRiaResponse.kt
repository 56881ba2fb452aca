/*
 * Maps a Gson-parsed LanvaRia record with its date range, item type, item list and location.
 * validate() reads every property, so a missing required field raises JsonParseException up front;
 * a missing item type is tolerated, logged and replaced by UNKNOWN.
 */
package com.galneto.retail.data.shipment.api.model.outgoing

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.shipment.shared.model.outgoing.LanvaRiaItemDataType
import app.crashreporting.Logger
import java.util.Date

@Keep
data class LanvaRiaResponse(
    @SerializedName("name")
    private val _name: String?,

    @SerializedName("start_date")
    private val _startDate: Date?,

    @SerializedName("end_date")
    private val _endDate: Date?,

    @SerializedName("item_type")
    private val _itemType: LanvaRiaItemDataType?,

    @SerializedName("items")
    private val _items: List<String>?,

    @SerializedName("location")
    private val _location: String?,
) {
    val name: String
        get() = _name ?: throw JsonParseException("Name is required")

    val startDate: Date
        get() = _startDate ?: throw JsonParseException("Start date is required")

    val endDate: Date
        get() = _endDate ?: throw JsonParseException("End date is required")

    val itemType: LanvaRiaItemDataType
        get() {
            // Read once into a local and returned as non-null after the check.
            val itemType = _itemType
            if (itemType == null) {
                Logger.LoggerHolder.getInstance().info("$_itemType is UNKNOWN PTC type")
                return LanvaRiaItemDataType.UNKNOWN
            } else return itemType
        }

    /**
     * An empty list passes; only an absent items field fails.
     */
    val items: List<String>
        get() = _items ?: throw JsonParseException("Items are required")

    val location: String
        get() = _location ?: throw JsonParseException("Location is required")

    /**
     * Returns this after the checks, so a parsed response can be validated and used in one
     * expression.
     */
    fun validate(): LanvaRiaResponse {
        name
        startDate
        endDate
        itemType
        items
        location
        return this
    }
}
