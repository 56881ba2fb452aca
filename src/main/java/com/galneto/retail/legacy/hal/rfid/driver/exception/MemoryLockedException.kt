/*
 * A tag access failure for locked memory, with a message the caller supplies.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

class MemoryLockedException(message: String) : TagAccessException(message)
