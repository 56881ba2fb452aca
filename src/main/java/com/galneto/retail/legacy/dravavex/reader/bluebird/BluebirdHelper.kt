/*
 * Recognises Bluebird readers among Bluetooth devices by their name prefix and gives the
 * manufacturer name.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import kotlin.jvm.JvmStatic

object BluebirdHelper {

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isBluebirdRFR900(device: BluetoothDevice): Boolean {
        // A device that reports no name never matches.
        val deviceName = device.name
        return deviceName != null && deviceName.startsWith("RFR-")
    }

    const val MANUFACTURER_NAME = "Bluebird"
}
