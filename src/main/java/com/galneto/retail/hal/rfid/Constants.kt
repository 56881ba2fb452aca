/*
 * Declares the kill-attempt pause in milliseconds and the unknown-battery percentage.
 */
package com.galneto.retail.hal.rfid

const val KILL_ATTEMPT_PAUSE_MS = 200L
const val UNKNOWN_BATTERY_PERCENTAGE = 66
