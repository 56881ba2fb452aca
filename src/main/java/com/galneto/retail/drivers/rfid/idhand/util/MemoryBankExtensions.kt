/*
 * Maps each of the four HAL memory banks onto the SDK bank with the same name. The HAL type is
 * written out in full because both types are called MemoryBank.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.idreader.epcgen2.MemoryBank

internal object MemoryBankExtensions {
    fun com.galneto.retail.hal.rfid.driver.MemoryBank.toSDKValue(): MemoryBank =
        when (this) {
            com.galneto.retail.hal.rfid.driver.MemoryBank.RESERVED -> MemoryBank.RESERVED
            com.galneto.retail.hal.rfid.driver.MemoryBank.EPC -> MemoryBank.EPC
            com.galneto.retail.hal.rfid.driver.MemoryBank.TID -> MemoryBank.TID
            com.galneto.retail.hal.rfid.driver.MemoryBank.USER -> MemoryBank.USER
        }
}
