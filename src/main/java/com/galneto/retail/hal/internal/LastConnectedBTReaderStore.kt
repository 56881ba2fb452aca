/*
 * Persists the address of the last connected Bluetooth reader in private shared preferences, so it
 * survives app restarts.
 */
package com.galneto.retail.hal.internal

import android.content.Context
import android.content.SharedPreferences

/**
 * Utility class to store/retrieve last connected Bluetooth reader device
 **/
internal class LastConnectedBTReaderStore(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("last_connected_bt_reader", Context.MODE_PRIVATE)

    var lastConnectedBluetoothReaderAddress: String?
    set(address) {
        // apply writes asynchronously, and setting null removes the stored key.
        with(preferences.edit()) {
            putString("LAST_CONNECTED_READER", address)
            apply()
        }
    }

    get() {
        // Returns null when nothing has been stored.
        return preferences.getString("LAST_CONNECTED_READER", null)
    }

    companion object
}
