package com.galneto.retail.hal.rfid.driver.firmware

/**
 * A firmware version of a reader; versions of one driver order among themselves.
 */
interface FirmwareVersion : Comparable<FirmwareVersion>
