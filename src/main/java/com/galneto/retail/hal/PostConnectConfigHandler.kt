/*
 * Hook for configuring a device after it connects. Every per-type overload is empty by default, so
 * implementers override only the device kinds they care about.
 */
package com.galneto.retail.hal

import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.camera.Camera
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.trigger.Trigger

interface PostConnectConfigHandler {

    /**
     * Smart casts in each branch pick the specific overload at compile time, so this does not
     * recurse. Any other device type does nothing.
     */
    suspend fun applyPostConnectConfig(device: Device) =
        when (device) {
            is RFIDReader -> applyPostConnectConfig(device)
            is BarcodeScanner -> applyPostConnectConfig(device)
            is Camera -> applyPostConnectConfig(device)
            is Trigger -> applyPostConnectConfig(device)
            else -> Unit
        }

    suspend fun applyPostConnectConfig(reader: RFIDReader) {
    }

    suspend fun applyPostConnectConfig(scanner: BarcodeScanner) {
    }

    suspend fun applyPostConnectConfig(camera: Camera) {
    }

    suspend fun applyPostConnectConfig(trigger: Trigger) {
    }
}
