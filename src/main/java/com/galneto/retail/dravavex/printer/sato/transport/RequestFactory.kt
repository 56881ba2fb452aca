/*
 * Binds one printer address and builds each request type against it, so callers never pass the
 * address again.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import java.net.InetAddress

class RequestFactory(private val address: InetAddress) {
    fun createPrintRequest(payload: String) = PrintLabelRequest(payload, address)

    fun createGetInfoRequest() = GetInfoRequest(address)

    fun createGetStatusRequest() = GetStatusRequest(address)
}
