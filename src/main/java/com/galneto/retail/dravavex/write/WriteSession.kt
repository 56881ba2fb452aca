package com.galneto.retail.dravavex.write

import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import rx.Observable

/**
 * Writes EPCs to tags through the reader that is connected at the time of the write.
 */
interface WriteSession {

    /**
     * Writes newEpcHex to the tag in the field, or, when targetEpcHex is given, only to the tag
     * that carries that EPC now.
     */
    fun write(newEpcHex: String, targetEpcHex: String?): Observable<WriteEpcResult>

    /**
     * Stops writes in progress; the session takes no new writes afterwards.
     */
    fun cleanup()
}
