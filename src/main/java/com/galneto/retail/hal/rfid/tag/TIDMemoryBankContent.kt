/*
 * Wraps TID memory bank bytes, parsing a TID from them unless one is supplied.
 */
package com.galneto.retail.hal.rfid.tag

import com.galneto.retail.rfid.gs1.TID
import com.galneto.retail.rfid.gs1.tid

class TIDMemoryBankContent(data: ByteArray, val tid: TID = tid(data)) : MemoryBankContent(data)
