/*
 * Lists the message actions, each paired with the string used in the JSON action field.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep

@Keep
enum class Action private constructor(val jsonValue: String) {
    ACK("ack"),
    INFO("info"),
    COUNT_DELTAS("count_deltas"),
    ERROR("error"),
    RETRIEVE_SESSION_INFO("retrieve_session_info"),
    HELLO("hello"),
    FLUSH_CACHE("flush_cache"),
    GOODBYE("goodbye"),
    JOIN("join"),
    LEAVE("leave"),
    FINISH("finish"),
    CONTINUE("continue"),
    RETRIEVE("retrieve"),
    CAPTURE("capture"),
    RESET("reset"),
    READER_CONNECTED("reader_connected"),
    SET_FILTER("set_filter");
}
