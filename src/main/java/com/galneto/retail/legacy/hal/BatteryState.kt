package com.galneto.retail.legacy.hal

/**
 * A driver that reports only the capacity gets the UNKNOWN status.
 */
data class BatteryState(
    /**
     * battery capacity.
     */
    val capacity: Int,
    /**
     * information about the battery, such as charging
     */
    val status: Status = Status.UNKNOWN
) {

    /**
     * information about the battery, such as charging
     */
    enum class Status {
        UNKNOWN,
        CHARGING,
        DISCHARGING
    }
}
