/*
 * Turns a force-kill result status into a driver TagAccessException. Exhausting all passwords is
 * reported as a locked memory error and a missing tag as a timeout. Every other status becomes a
 * plain TagAccessException whose message is the status's toString.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException
import com.galneto.retail.idreader.rfid.ForceKillEpcStatus

object TagKillExceptionExtensions {

    fun ForceKillEpcStatus.toTagAccessException(): TagAccessException {
        return when (this) {
            ForceKillEpcStatus.ALL_PASSWORDS_TRIED -> MemoryLockedException(this.toString())
            ForceKillEpcStatus.TAG_NOT_FOUND -> TagTimeoutException(this.toString())
            else -> TagAccessException(this.toString())
        }
    }

}
