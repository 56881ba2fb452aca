/*
 * Enumerates connection errors; battery error is the only constant declared here.
 */
package com.galneto.retail.dravavex.devices.domain

enum class ConnectionError {
    BATTERY_ERROR
}
