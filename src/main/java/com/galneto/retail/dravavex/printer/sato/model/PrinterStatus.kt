/*
 * Closed set of printer states parsed from a SATO status reply, where only Error carries data.
 */
package com.galneto.retail.dravavex.printer.sato.model

sealed class PrinterStatus {
    object Standby : PrinterStatus()
    object WaitingForDispensing : PrinterStatus()
    object Analyzing : PrinterStatus()
    object Printing : PrinterStatus()
    object Offline : PrinterStatus()
    object Unknown : PrinterStatus()
    /**
     * Holds the reason when the status byte reports an error.
     */
    data class Error(val code: ErrorCode) : PrinterStatus()
}
