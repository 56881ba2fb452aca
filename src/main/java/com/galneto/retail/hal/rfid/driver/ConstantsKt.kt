@file:JvmName("ConstantsKt")

package com.galneto.retail.hal.rfid.driver

import com.galneto.retail.rfid.util.byteArrayOf

/**
 * Length of access password in ascii character size.
 */
const val ACCESS_PASSWORD_CHAR_SIZE = 8

/**
 * Length of kill password in ascii character size.
 */
const val KILL_PASSWORD_CHAR_SIZE = 8

/**
 * Used as defaults by KillParameters and LockParameters.
 */
val DEFAULT_ACCESS_PASSWORD = byteArrayOf("00000000")

val DEFAULT_KILL_PASSWORD = byteArrayOf("00000000")

val DUMMY_ACCESS_PASSWORD = byteArrayOf("FFFFFFFF")

val DUMMY_KILL_PASSWORD = byteArrayOf("FFFFFFFF")
