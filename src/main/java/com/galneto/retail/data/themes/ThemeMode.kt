/*
 * Maps a theme's JSON mode to light, dark or both; UNKNOWN fills missing modes.
 */
package com.galneto.retail.data.themes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ThemeMode {

    @SerializedName("light")
    LIGHT,

    @SerializedName("dark")
    DARK,

    @SerializedName("both")
    BOTH,

    UNKNOWN,

}
