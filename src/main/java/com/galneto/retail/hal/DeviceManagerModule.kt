package com.galneto.retail.hal

import android.content.Context
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import timber.log.Timber

/**
 * This module should be your entry into the HAL DeviceManager. It creates a single [DeviceManager] for the given
 * [DeviceConnector]s, with a [BluetoothDiscovery] that follows the reader connection state.
 */
object DeviceManagerModule {
    private var instance: DeviceManager? = null

    /**
     * Synchronized so concurrent first calls build only one manager; the context and connectors
     * passed on later calls are ignored.
     */
    @Synchronized
    fun instance(context: Context, connectors: Set<DeviceConnector>): DeviceManager {
        if (instance == null) {
            // Application context, not the caller's, so the singleton does not keep an Activity
            // alive.
            val applicationContext = context.applicationContext

            val bluetoothDiscovery = BluetoothDiscovery(applicationContext, connectors)

            val manager = DeviceManager(connectors = connectors, bluetoothDiscovery = bluetoothDiscovery)
            initDeviceManagerExtensions(applicationContext)

            manager.onReaderConnectionStateChanges(
                onConnecting = { bluetoothDiscovery.onConnecting() },
                onIdle = { bluetoothDiscovery.onIdle() }
            )
            instance = manager

            Timber.i("DeviceManager initialized")
        }
        return instance!!
    }
}
