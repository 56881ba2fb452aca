package com.galneto.retail.components.hal.bluetooth

/**
 * A Bluetooth operation with a device failed, for example bonding.
 */
class BluetoothException(message: String, cause: Throwable? = null) : Exception(message, cause)
