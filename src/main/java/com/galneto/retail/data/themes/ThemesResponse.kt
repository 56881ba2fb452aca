/*
 * Top-level model for a themes payload; validate() checks every theme and each of its resources,
 * throwing JsonParseException at the first missing required field.
 */
package com.galneto.retail.data.themes

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
@Keep
data class ThemesResponse(

    @SerializedName("themes")
    private val _themes: List<Theme>?,

) {

    val themes: List<Theme>
        get() = _themes ?: throw JsonParseException(
            "required field 'themes' is missing in the json response!"
        )

    fun validate(): ThemesResponse {
        // An empty list passes.
        themes.forEach {
            it.validate()
        }
        return this
    }

}
