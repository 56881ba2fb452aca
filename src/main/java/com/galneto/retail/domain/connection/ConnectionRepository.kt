package com.galneto.retail.domain.connection

import android.net.ConnectivityManager

/**
 * Tells whether the device has a network connection right now.
 */
class ConnectionRepository(private val connectivityManager: ConnectivityManager) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected ?: false
}
