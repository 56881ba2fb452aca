/*
 * Parses one put-on suggestion from JSON, keeping the option code and take-off suggestions
 * nullable in storage but required through getters that throw JsonParseException when absent.
 */
package com.galneto.retail.data.gardavio.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import takeoff.TakeOffSuggestion

@Keep
data class PutOnSuggestionApiModel(
    @SerializedName("option_code")
    private val _optionCode: String?,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("stars")
    val stars: Int,
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("take_off_suggestions")
    private val _takeOffSuggestions: List<TakeOffSuggestion>?
) {

    val optionCode: String
        get() = _optionCode ?: throw JsonParseException("Option code is required")

    val takeOffSuggestions: List<TakeOffSuggestion>
        get() = _takeOffSuggestions ?: throw JsonParseException("Take off suggestions\u00a0are required")

    /**
     * Checks only optionCode and takeOffSuggestions, because priority and stars are non-null Int
     * and remarks may stay null; nested take-off suggestions are not checked.
     */
    fun validate(): PutOnSuggestionApiModel = apply {
        optionCode
        takeOffSuggestions
    }
}
