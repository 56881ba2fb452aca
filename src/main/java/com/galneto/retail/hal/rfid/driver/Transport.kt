/*
 * Names how a reader is connected: over Bluetooth or directly.
 */
package com.galneto.retail.hal.rfid.driver

const val TRANSPORT_DIRECT_ADDRESS = "00:00:00:00:00:00"

enum class Transport {
    BLUETOOTH, DIRECT
}
