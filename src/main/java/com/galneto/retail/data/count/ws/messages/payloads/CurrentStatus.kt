package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import v5.c_2

/**
 * Keep value equal to the annotation string, since Client's error message lists value.
 */
@Keep
enum class CurrentStatus(val value: String) {
    @c_2("not_counting")
    NOT_COUNTING("not_counting"),
    @c_2("counting")
    COUNTING("counting"),
    @c_2("finished")
    FINISHED("finished")
}
