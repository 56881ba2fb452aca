/*
 * Maps a Zebra SDK printer status to the app's status enum by checking flags in a fixed priority:
 * ready, head open, head cold, head too hot, ribbon out, paper out, buffer full, then paused.
 * NOT_READY is returned when no flag is set. For example, a status with the head open and the
 * paper out yields OPEN.
 */
package com.galneto.retail.dravavex.printer.zebra;

import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.zebra.sdk.printer.PrinterStatus;

public class ZebraRfidPrinterHelper {
    /**
     * status must be non-null, because its fields are read directly.
     */
    public static RfidPrinter.PrinterStatus getStatus(PrinterStatus status) {
        if (status.isReadyToPrint) {
            return RfidPrinter.PrinterStatus.READY;
        }
        if (status.isHeadOpen) {
            return RfidPrinter.PrinterStatus.OPEN;
        }
        if (status.isHeadCold) {
            return RfidPrinter.PrinterStatus.TOO_COLD;
        }
        if (status.isHeadTooHot) {
            return RfidPrinter.PrinterStatus.TOO_HOT;
        }
        if (status.isRibbonOut) {
            return RfidPrinter.PrinterStatus.OUT_OF_INK;
        }
        if (status.isPaperOut) {
            return RfidPrinter.PrinterStatus.OUT_OF_PAPER;
        }
        if (status.isReceiveBufferFull) {
            return RfidPrinter.PrinterStatus.BUFFER_FULL;
        }
        if (status.isPaused) {
            return RfidPrinter.PrinterStatus.PAUSED;
        }
        return RfidPrinter.PrinterStatus.NOT_READY;
    }
}
