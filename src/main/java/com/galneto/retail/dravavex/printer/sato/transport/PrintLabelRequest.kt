/*
 * Request that sends a label payload to the printer and expects no reply.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import java.net.InetAddress
import java.nio.charset.StandardCharsets

class PrintLabelRequest(
        payload: String,
        printerAddress: InetAddress
) : RequestWithoutReply(printerAddress) {
    /**
     * Encoded once at construction, so every call returns the same UTF-8 array.
     */
    private val payloadBytes = payload.toByteArray(StandardCharsets.UTF_8)
    override fun getRequestBytes() = payloadBytes
}
