/*
 * Lists the states of a reader driver's connection.
 */
package com.galneto.retail.hal.rfid.driver

enum class ConnectionState {
    AVAILABLE,
    CONNECTING,
    CONFIGURING,
    CONNECTED,
    DISCONNECTED
}
