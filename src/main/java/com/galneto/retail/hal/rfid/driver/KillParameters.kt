/*
 * Passwords for a tag kill, each defaulting to the shared default constant.
 */
package com.galneto.retail.hal.rfid.driver

data class KillParameters(
    val killPassword: ByteArray = DEFAULT_KILL_PASSWORD,
    val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD
)
