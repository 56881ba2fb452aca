package com.galneto.retail.dravavex.printer.zebra;

import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.zebra.sdk.printer.PrinterStatus;

public class ZebraRfidPrinterHelper {
    /**
     * Checks run in priority order: ready wins, then the first set fault flag decides, e.g. an
     * open head hides paper out. When no flag is set, the result is NOT_READY.
     */
    public static RfidPrinter.Status getStatus(PrinterStatus status) {
        if (status.isReadyToPrint) {
            return RfidPrinter.Status.READY;
        }
        if (status.isHeadOpen) {
            return RfidPrinter.Status.OPEN;
        }
        if (status.isHeadCold) {
            return RfidPrinter.Status.TOO_COLD;
        }
        if (status.isHeadTooHot) {
            return RfidPrinter.Status.TOO_HOT;
        }
        if (status.isRibbonOut) {
            return RfidPrinter.Status.OUT_OF_INK;
        }
        if (status.isPaperOut) {
            return RfidPrinter.Status.OUT_OF_PAPER;
        }
        if (status.isReceiveBufferFull) {
            return RfidPrinter.Status.BUFFER_FULL;
        }
        if (status.isPaused) {
            return RfidPrinter.Status.PAUSED;
        }
        return RfidPrinter.Status.NOT_READY;
    }
}
