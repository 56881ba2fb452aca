/*
 * Wraps EPC memory bank bytes, parsing an EPC from them unless one is supplied.
 */
package com.galneto.retail.hal.rfid.tag

import com.galneto.retail.rfid.gs1.EPC
import com.galneto.retail.rfid.gs1.epc

class EPCMemoryBankContent(data: ByteArray, val epc: EPC = epc(data, false)) : MemoryBankContent(data)
