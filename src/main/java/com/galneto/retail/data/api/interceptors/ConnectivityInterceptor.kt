/*
 * Stops a request before it is sent when the device has no connected active network, throwing
 * NoConnectivityException instead of letting the call proceed.
 */
package com.galneto.retail.data.api.interceptors

import android.net.ConnectivityManager

import com.galneto.retail.data.api.interceptors.exceptions.NoConnectivityException

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    private val connectivityManager: ConnectivityManager
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) throw NoConnectivityException("Did not execute request because device is not connected to a network!")

        return chain.proceed(chain.request())
    }

    /**
     * A null activeNetworkInfo counts as offline.
     */
    private fun isOnline() = connectivityManager.run { activeNetworkInfo }?.isConnected ?: false
}
