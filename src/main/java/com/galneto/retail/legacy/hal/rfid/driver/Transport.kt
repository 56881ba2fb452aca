/*
 * Enumerates the two transport kinds, BLUETOOTH and DIRECT; neither value carries extra data.
 */
package com.galneto.retail.legacy.hal.rfid.driver

enum class Transport {
    BLUETOOTH,
    DIRECT
}
