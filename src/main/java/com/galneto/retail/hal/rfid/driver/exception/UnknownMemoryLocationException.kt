package com.galneto.retail.hal.rfid.driver.exception

/**
 * The addressed memory does not exist on the tag.
 */
class UnknownMemoryLocationException(message: String) : TagAccessException(message)
