package com.galneto.retail.data.api

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

import timber.log.Timber

/**
 * E.g. code 400, message "Bad Request", body {"reason":"x"} gives 400 -> Bad Request: "x".
 */
fun Response<*>.errorDescription(): String {
    val bodyString: ResponseBody? = errorBody()

    val reason = if (bodyString != null) {
        var body: String? = null
        try {
            // string() consumes the error body, so it cannot be read again afterwards.
            body = bodyString.string()
            val json = body?.let { JSONObject(it) }
            val key = "reason"
            if (null != json && json.has(key)) {
                json[key] as String
            } else ""
        } catch (t: Throwable) {
            // Any failure, including a non-string reason, falls back to the body text, or to bodyString.toString() if it could not be read.
            Timber.w(t, "Unable to extract error reason from response $this")
            body ?: bodyString.toString()
        }

    } else ""

    return code().toString().plus(" -> ").plus(message())
            .plus(if (reason != "") ": \"" + reason + "\"" else "")
}
