/*
 * Lists the three activity states; SerializedName maps each JSON string to its constant, and value
 * gives the same string back.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CurrentStatus(val value: String) {
    @SerializedName("not_counting")
    NOT_COUNTING("not_counting"),
    @SerializedName("counting")
    COUNTING("counting"),
    @SerializedName("finished")
    FINISHED("finished")
}
