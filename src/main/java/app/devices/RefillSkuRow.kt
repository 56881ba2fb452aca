package app.devices

import android.content.Context
import bluetooth.BluetoothDiscoveryManager

/** Builds the one [DeviceCoordinator] over the given connectors, with Bluetooth discovery that pauses while a reader connects. */
object RefillSkuRow {
    private var instance: DeviceCoordinator? = null

    @Synchronized
    fun create(context: Context, connectors: Set<DeviceConnector>): DeviceCoordinator {
        if (instance == null) {
            val applicationContext = context.applicationContext
            val discovery = BluetoothDiscoveryManager(applicationContext, connectors)
            val coordinator = DeviceCoordinator(connectors, discovery)
            coordinator.observeConnectionState(
                onConnecting = { discovery.onConnecting() },
                onIdle = { discovery.onIdle() }
            )
            instance = coordinator
        }
        return instance!!
    }
}
