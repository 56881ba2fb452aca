package com.galneto.retail.data.themes

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable because Gson can leave any of them null. The public getters enforce the
 * required ones and throw JsonParseException only when read.
 */
@Keep
data class Theme(

    @SerializedName("name")
    private val _name: String?,

    @SerializedName("hash")
    private val _hash: String?,

    @SerializedName("mode")
    private val _mode: ThemeMode?,

    @SerializedName("active")
    private val _active: Boolean?,

    @SerializedName("resources")
    private val _resources: List<ThemeResource>?,
) {

    val name: String
        get() = _name ?: throw JsonParseException(
            "required field 'name' is missing in the json response!"
        )

    val hash: String
        get() = _hash ?: throw JsonParseException(
            "required field 'hash' is missing in the json response!"
        )

    // Default to ThemeMode.UNKNOWN when missing
    val mode: ThemeMode
        get() = _mode ?: ThemeMode.UNKNOWN

    /**
     * Whether the theme is active; defaults to true when missing.
     */
    val active: Boolean
        get() = _active ?: true

    val resources: List<ThemeResource>
        get() = _resources ?: throw JsonParseException(
            "required field 'resources' is missing in the json response!"
        )

    /**
     * Reading each required getter makes a missing field fail here rather than at first use. It
     * also recurses into every resource.
     */
    fun validate(): Theme {
        name // throws if this is missing
        hash // throws if this is missing
        mode // defaults to ThemeMode.UNKNOWN if missing
        resources.forEach {
            it.validate()
        }
        return this
    }

}
