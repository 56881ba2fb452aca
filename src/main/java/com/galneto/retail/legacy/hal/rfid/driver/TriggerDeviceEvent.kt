/*
 * Reports a trigger as a DeviceEvent that holds exactly one state, PRESSED or RELEASED.
 */
package com.galneto.retail.legacy.hal.rfid.driver

data class TriggerDeviceEvent(val state: State) : DeviceEvent() {
    enum class State {
        PRESSED,
        RELEASED,
    }
}
