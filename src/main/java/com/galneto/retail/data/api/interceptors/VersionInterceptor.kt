/*
 * Sets a User-Agent header on every request. The header is built from VersionInfo's release, build
 * number, device brand and model, Android version and SDK level.
 */
package com.galneto.retail.data.api.interceptors

import android.annotation.SuppressLint

import app.versioninfo.VersionInfo

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class VersionInterceptor(private val version: VersionInfo): Interceptor {
    @SuppressLint("InlinedApi")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // For example "DravaVexApp/1.2-34 (Brand Model; Android 10, API: 29)".
        val userAgent = with (version) {
            "DravaVexApp/$release-$buildNr ($deviceBrand $deviceModel; Android $androidVersion, API: $androidSdk)"
        }

        // header replaces any User-Agent already set on the request rather than adding a second
        // one.
        val modifiedRequest = chain.request().newBuilder().header(USER_AGENT_HEADER, userAgent).build()

        return chain.proceed(modifiedRequest)
    }

    private companion object {
        const val USER_AGENT_HEADER = "User-Agent"
    }
}
