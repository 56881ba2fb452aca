/*
 * Parses the first line of an info reply into a Model and a dots-per-inch value, and rejects any
 * malformed reply.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import com.galneto.retail.dravavex.printer.sato.SatoException
import com.galneto.retail.dravavex.printer.sato.model.Model

class GetInfoResponse @Throws(SatoException::class) constructor(rawResponse: String) : Response {
    val model: Model

    val dpi: Int

    init {
        try {
            // Only the first line is read. For "X:SATO CL4NX 305dpi", text is "SATO CL4NX 305dpi",
            // the model part is "SATO CL4NX" and the dpi is 305. Model.fromString never throws, so
            // failures come from toInt and are rewrapped as SatoException.
            val text = rawResponse.substringBefore("\n").substringAfter(":")
            model = Model.fromString(text.substringBeforeLast(" "))
            dpi = text.substringAfterLast(" ").substringBefore("dpi").toInt()
        } catch (e: Exception) {
            throw SatoException("Unexpected info response format", e)
        }
    }
}
