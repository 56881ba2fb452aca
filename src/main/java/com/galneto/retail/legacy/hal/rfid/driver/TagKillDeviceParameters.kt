package com.galneto.retail.legacy.hal.rfid.driver

/**
 * Specifies the parameters used to kill a tag.
 */
data class TagKillDeviceParameters(
    /**
     * The kill password to match to the one stored on the tag.
     */
    val killPassword: ByteArray = DEFAULT_KILL_PASSWORD,
    /**
     * The access password that is temporarily set on the tag for the duration of the kill.
     */
    val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD
)
