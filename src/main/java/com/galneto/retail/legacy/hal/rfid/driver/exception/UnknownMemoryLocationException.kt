/*
 * A tag access failure for an unknown memory location, with a null message.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

class UnknownMemoryLocationException protected constructor() : TagAccessException(null)
