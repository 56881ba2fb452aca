/*
 * Request that polls the printer's current state and parses the reply into a GetStatusResponse.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import com.galneto.retail.dravavex.printer.sato.SatoException
import java.net.InetAddress

class GetStatusRequest(address: InetAddress) : RequestReply<GetStatusResponse>(address) {
    /**
     * Fixed three-byte command, and the same bytes are sent on every call.
     */
    override fun getRequestBytes() = byteArrayOf(0x12, 0x50, 0x47)

    @Throws(SatoException::class)
    override fun parseResponse(rawResponse: String) = GetStatusResponse(rawResponse)
}
