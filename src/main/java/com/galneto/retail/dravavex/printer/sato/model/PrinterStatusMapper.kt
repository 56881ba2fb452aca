package com.galneto.retail.dravavex.printer.sato.model

import com.galneto.retail.dravavex.printer.RfidPrinter

object PrinterStatusMapper {
    /**
     * Standby, waiting for dispensing, analyzing and printing all count as READY; Offline maps to
     * PAUSED.
     */
    fun PrinterStatus.mapSatoStatusToDomainPrinterStatus(): RfidPrinter.Status {
        return when (this) {
            is PrinterStatus.Standby, PrinterStatus.WaitingForDispensing, PrinterStatus.Analyzing, PrinterStatus.Printing -> RfidPrinter.Status.READY
            is PrinterStatus.Offline -> RfidPrinter.Status.PAUSED
            is PrinterStatus.Unknown -> RfidPrinter.Status.NOT_READY
            is PrinterStatus.Error -> mapErrorToStatus(this)
        }
    }

    /**
     * Several unrelated codes, RFID_TAG_ERROR among them, share MEDIA_ERROR; the else branch only
     * catches OTHER_ERROR.
     */
    private fun mapErrorToStatus(error: PrinterStatus.Error): RfidPrinter.Status {
        return when (error.code) {
            ErrorCode.HEAD_OPEN, ErrorCode.COVER_OPEN -> RfidPrinter.Status.OPEN
            ErrorCode.BUFFER_OVER -> RfidPrinter.Status.BUFFER_FULL
            ErrorCode.PAPER_END -> RfidPrinter.Status.OUT_OF_PAPER
            ErrorCode.RIBBON_END -> RfidPrinter.Status.OUT_OF_INK
            ErrorCode.MACHINE_ERROR, ErrorCode.MEDIA_ERROR, ErrorCode.NO_MEDIA, ErrorCode.JAM_ERROR, ErrorCode.RFID_TAG_ERROR -> RfidPrinter.Status.MEDIA_ERROR
            ErrorCode.HEAD_OVERHEAT, ErrorCode.INSIDE_CHASSIS_TEMPERATURE_ERROR, ErrorCode.MOTOR_TEMPERATURE_ERROR -> RfidPrinter.Status.TOO_HOT
            else -> RfidPrinter.Status.NOT_READY
        }
    }

}
