/*
 * Base holder for raw memory bank bytes, kept as the array passed in.
 */
package com.galneto.retail.hal.rfid.tag

open class MemoryBankContent(val data: ByteArray) {
}
