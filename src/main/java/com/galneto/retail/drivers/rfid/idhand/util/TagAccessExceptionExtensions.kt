/*
 * Turns an EPC Gen2 tag access status into the driver's exception type. It picks a specific
 * subclass for a missing or a locked memory area and a plain TagAccessException otherwise, each
 * carrying the status's toString as its message.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.UnknownMemoryLocationException
import com.galneto.retail.idreader.epcgen2.TagAccessStatus

object TagAccessExceptionExtensions {

    fun TagAccessStatus.toTagAccessException(): TagAccessException {
        return when (this) {
            TagAccessStatus.NON_EXISTING_MEMORY_AREA -> UnknownMemoryLocationException(this.toString())
            TagAccessStatus.LOCKED_MEMORY_AREA -> MemoryLockedException(this.toString())
            else -> TagAccessException(this.toString())
        }
    }

}
