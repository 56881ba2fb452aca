/*
 * Translates the SATO-specific PrinterStatus into RfidPrinter.PrinterStatus. Busy and idle states
 * become READY, Offline becomes PAUSED and Unknown becomes NOT_READY. Errors are grouped by their
 * ErrorCode.
 */
package com.galneto.retail.dravavex.printer.sato.model

import com.galneto.retail.dravavex.printer.RfidPrinter

object PrinterStatusMapper {
    /**
     * The extension is declared inside the object, so callers need the object's members in scope
     * to call it. The when has no else branch, so adding a PrinterStatus subclass forces a new
     * branch here.
     */
    fun PrinterStatus.mapSatoStatusToDomainPrinterStatus(): RfidPrinter.PrinterStatus {
        return when (this) {
            is PrinterStatus.Standby, PrinterStatus.WaitingForDispensing, PrinterStatus.Analyzing, PrinterStatus.Printing -> RfidPrinter.PrinterStatus.READY
            is PrinterStatus.Offline -> RfidPrinter.PrinterStatus.PAUSED
            is PrinterStatus.Unknown -> RfidPrinter.PrinterStatus.NOT_READY
            is PrinterStatus.Error -> mapErrorToStatus(this)
        }
    }

    /**
     * Every named code is listed, so the else branch only catches OTHER_ERROR. For example,
     * RFID_TAG_ERROR is reported as MEDIA_ERROR.
     */
    private fun mapErrorToStatus(error: PrinterStatus.Error): RfidPrinter.PrinterStatus {
        return when (error.code) {
            ErrorCode.HEAD_OPEN, ErrorCode.COVER_OPEN -> RfidPrinter.PrinterStatus.OPEN
            ErrorCode.BUFFER_OVER -> RfidPrinter.PrinterStatus.BUFFER_FULL
            ErrorCode.PAPER_END -> RfidPrinter.PrinterStatus.OUT_OF_PAPER
            ErrorCode.RIBBON_END -> RfidPrinter.PrinterStatus.OUT_OF_INK
            ErrorCode.MACHINE_ERROR, ErrorCode.MEDIA_ERROR, ErrorCode.NO_MEDIA, ErrorCode.JAM_ERROR, ErrorCode.RFID_TAG_ERROR -> RfidPrinter.PrinterStatus.MEDIA_ERROR
            ErrorCode.HEAD_OVERHEAT, ErrorCode.INSIDE_CHASSIS_TEMPERATURE_ERROR, ErrorCode.MOTOR_TEMPERATURE_ERROR -> RfidPrinter.PrinterStatus.TOO_HOT
            else -> RfidPrinter.PrinterStatus.NOT_READY
        }
    }

}
