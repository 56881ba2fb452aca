/*
 * Extracts the printer state from a comma-separated SATO status reply using one regex. PS selects
 * the state, and the two-digit EN field is read only when PS is 5.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import com.galneto.retail.dravavex.printer.sato.SatoException
import com.galneto.retail.dravavex.printer.sato.model.ErrorCode
import com.galneto.retail.dravavex.printer.sato.model.PrinterStatus
import kotlin.text.MatchResult
import kotlin.text.Regex

class GetStatusResponse @Throws(SatoException::class) constructor(rawResponse: String) : Response {
    private companion object {
        const val PRINTER_STATUS_GROUP = 1
        const val ERROR_STATUS_GROUP = 5
        /**
         * find allows text before and after the fields, but all seven fields must appear in this
         * order with exact digit counts. Group 1 is PS and group 5 is EN.
         */
        private val pattern = Regex(".*PS(\\d{1}),RS(\\d{1}),RE(\\d{1}),PE(\\d{1}),EN(\\d{2}),BT(\\d{1}),Q(\\d{6}).*")
    }

    val status: PrinterStatus

    init {
        val match = pattern.find(rawResponse) ?: throw SatoException("Not a SATO status response!")

        val statusCode = match.groups[PRINTER_STATUS_GROUP]
                ?: throw SatoException("No 'PS' section in SATO status response!")

        // For example, "PS5,RS0,RE0,PE0,EN13,BT0,Q000001" gives Error(HEAD_OPEN), and "PS7"
        // throws.
        status = when (statusCode.value) {
            "0" -> PrinterStatus.Standby
            "1" -> PrinterStatus.WaitingForDispensing
            "2" -> PrinterStatus.Analyzing
            "3" -> PrinterStatus.Printing
            "4" -> PrinterStatus.Offline
            "5" -> match.parseErrorStatus()
            else -> throw SatoException("${statusCode.value} is not a valid SATO PrinterStatus value!")
        }
    }

    @Throws(SatoException::class)
    private fun MatchResult.parseErrorStatus(): PrinterStatus {
        // Any unlisted EN value becomes OTHER_ERROR rather than an exception.
        val code = groups[ERROR_STATUS_GROUP]
                ?: throw SatoException("No 'EN' section in SATO status response!")

        return PrinterStatus.Error(ErrorCode.fromString(code.value))
    }
}
