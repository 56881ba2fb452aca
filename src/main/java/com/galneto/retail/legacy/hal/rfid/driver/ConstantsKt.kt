@file:JvmName("ConstantsKt")

package com.galneto.retail.legacy.hal.rfid.driver

import com.galneto.retail.rfid.util.byteArrayOf

/**
 * The default value used for the access password at several places.
 */
val DEFAULT_ACCESS_PASSWORD = byteArrayOf("00000000")

/**
 * The default value used for the kill password.
 */
val DEFAULT_KILL_PASSWORD = byteArrayOf("00000000")
