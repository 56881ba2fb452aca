/*
 * Describes one theme asset; Gson fills nullable backing fields, and the getters throw
 * JsonParseException or return defaults, so validate() reads url and checksum to fail early.
 */
package com.galneto.retail.data.themes

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class ThemeResource(

    @SerializedName("url")
    private val _url: String?,

    @SerializedName("mime_type")
    private val _mimeType: ThemeMimeType?,

    @SerializedName("checksum")
    private val _checksum: String?,

) {

    val url: String
        get() = _url ?: throw JsonParseException(
            "required field url is missing in the json response!"
        )

    /**
     * Absent or unrecognized mime types read as UNKNOWN instead of throwing.
     */
    val mimeType: ThemeMimeType
        get() = _mimeType ?: ThemeMimeType.UNKNOWN

    val checksum: String
        get() = _checksum ?: throw JsonParseException(
            "required field checksum is missing in the json response!"
        )

    fun validate(): ThemeResource {
        url // throws if missing
        checksum // throws if missing
        return this
    }

}
