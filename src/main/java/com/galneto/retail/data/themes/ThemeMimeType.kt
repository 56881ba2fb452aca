/*
 * Maps JSON mime types to media kinds; jpeg, jpg and png all read as IMAGE.
 */
package com.galneto.retail.data.themes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ThemeMimeType {

    @SerializedName(
        value = "image/jpeg",
        alternate = ["image/jpg", "image/png"],
    )
    IMAGE,

    @SerializedName("video/mp4")
    VIDEO,

    UNKNOWN,

}
