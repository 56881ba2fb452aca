/*
 * Request that asks the printer for its model and resolution and turns the text reply into a
 * GetInfoResponse.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import com.galneto.retail.dravavex.printer.sato.SatoException
import java.net.InetAddress

class GetInfoRequest(address: InetAddress) : RequestReply<GetInfoResponse>(address) {
    /**
     * Fixed three-byte command, and the same bytes are sent on every call.
     */
    override fun getRequestBytes() = byteArrayOf(0x12, 0x50, 0x43)

    @Throws(SatoException::class)
    override fun parseResponse(rawResponse: String) = GetInfoResponse(rawResponse)
}
