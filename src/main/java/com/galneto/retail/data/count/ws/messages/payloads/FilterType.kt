/*
 * Filter kinds; each Gson serialized name equals the enum's value string.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class FilterType(val value: String) {
    @SerializedName("none")
    NONE("none"),
    @SerializedName("article.v1")
    ARTICLE_V1("article.v1")
}
