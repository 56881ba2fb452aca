package com.galneto.retail.hal.rfid.driver.exception

/**
 * The tag memory is locked; a TagAccessException, so handlers for tag access failures also catch it.
 */
class MemoryLockedException(message: String) : TagAccessException(message)
