package app.reader.bluetooth

/**
 * The reader's Bluetooth connection under the name the controllers and the driver use.
 */
typealias BluetoothReader = DeviceConnection
