package com.galneto.retail.hal.rfid.capabilities

/**
 * Optional reader feature; callers find one by type check, as the firmware extensions below do.
 */
interface Capability {

    /**
     * Provides a human readable description of the capability
     */
    fun describe(): String
}
