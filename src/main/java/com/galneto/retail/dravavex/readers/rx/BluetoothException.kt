/*
 * A sealed Bluetooth failure with two subtypes, disabled and discovery, each carrying only a
 * message.
 */
package com.galneto.retail.dravavex.readers.rx

sealed class BluetoothException(message: String, exception: Exception? = null) : Exception(message, exception) {
    class BluetoothDisabledException(message: String) : BluetoothException(message)
    class BluetoothDiscoveryException(message: String) : BluetoothException(message)
}
