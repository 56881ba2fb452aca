/*
 * Wraps one tag read (hex EPC, signal strength, time) and trims the EPC so that reads of the same
 * tag compare equal. The init block cuts any trailing data after an SGTIN-96 or SGTIN-198 code
 * down to that code's length. Equality and hashing use only the trimmed hex, so rssi and timestamp
 * never affect identity in sets or maps. containsValidGTIN asks the shared TDT provider to derive
 * a GTIN from that trimmed hex.
 */
package com.galneto.retail.dravavex.devices.domain

import com.galneto.retail.dravavex.domain.epc.TDTModule

class EpcObservation(epcHex: String, val rssi: Short = 0, val timestamp: Long = 0L) {

    private companion object {
        @Deprecated("Will be removed in later versions, use another method")
        const val SGTIN_96_HEADER = "30"

        @Deprecated("Will be removed in later versions, use another method")
        const val SGTIN_96_HEADER_LENGTH = 24

        @Deprecated("Will be removed in later versions, use another method")
        const val SGTIN_198_HEADER = "36"

        @Deprecated("Will be removed in later versions, use another method")
        const val SGTIN_198_HEADER_LENGTH = 50
    }

    val epcHex: String

    init {
        var tempEpcHex = epcHex

        // Truncate EPC to the SGTIN length when extra data follows it
        if (tempEpcHex.length > SGTIN_96_HEADER_LENGTH) {

            // Example: a 32-char hex starting "30" keeps its first 24 chars, while a 40-char hex
            // starting "36" is kept whole because it is not longer than 50.
            tempEpcHex = when {
                tempEpcHex.startsWith(SGTIN_96_HEADER, ignoreCase = true) -> {
                    tempEpcHex.subSequence(0, SGTIN_96_HEADER_LENGTH).toString()
                }
                (tempEpcHex.startsWith(SGTIN_198_HEADER, ignoreCase = true)
                        && tempEpcHex.length > SGTIN_198_HEADER_LENGTH) -> {
                    tempEpcHex.subSequence(0, SGTIN_198_HEADER_LENGTH).toString()
                }
                else -> tempEpcHex
            }
        }

        this.epcHex = tempEpcHex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpcObservation) return false

        return epcHex == other.epcHex
    }

    override fun hashCode(): Int {
        return epcHex.hashCode()
    }

    fun containsValidGTIN(): Boolean {
        return TDTModule.instance.provideTDT().gtinFromHex(epcHex) != null
    }

    override fun toString(): String {
        return "epc: $epcHex [$rssi] at $timestamp"
    }
}
