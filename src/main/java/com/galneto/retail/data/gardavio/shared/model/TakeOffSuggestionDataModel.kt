/*
 * Gson model for one take-off suggestion; the option code is nullable in JSON but exposed as
 * non-null.
 */
package com.galneto.retail.data.gardavio.shared.model

import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

data class TakeOffSuggestionDataModel(

    @SerializedName("option_code")
    private val _optionCode: String?,

    @SerializedName("priority")
    var priority: Int

) {
    init {
        // Fails early when the option code is missing
        optionCode
    }

    /**
     * Throws JsonParseException on every access while the backing value is null.
     */
    val optionCode: String
        get() = _optionCode ?: throw JsonParseException("Option code is required")
}
