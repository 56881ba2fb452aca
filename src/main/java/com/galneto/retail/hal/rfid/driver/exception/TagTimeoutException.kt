package com.galneto.retail.hal.rfid.driver.exception

/**
 * No tag answered in time; a TagAccessException, so handlers for tag access failures also catch it.
 */
open class TagTimeoutException(message: String?, cause: Throwable?) : TagAccessException(message, cause) {
    constructor(message: String) : this(message, null)
}
