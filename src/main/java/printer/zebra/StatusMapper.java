/*
 * Converts a Zebra SDK status snapshot into the single RfidPrinter.PrinterStatus value used
 * elsewhere, taking the first set flag in a fixed order and falling back to NOT_READY.
 */
package printer.zebra;

import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.zebra.sdk.printer.PrinterStatus;

public abstract class StatusMapper {
    public static RfidPrinter.PrinterStatus toPrinterState(PrinterStatus status) {
        RfidPrinter.PrinterStatus state;
        // The order of checks sets the priority: readiness first, then head, temperature,
        // supplies, buffer and pause, so a printer with both head open and paper out maps to OPEN.
        if(status.isReadyToPrint) {
            state = RfidPrinter.PrinterStatus.READY;
        } else if(status.isHeadOpen) {
            state = RfidPrinter.PrinterStatus.OPEN;
        } else if(status.isHeadCold) {
            state = RfidPrinter.PrinterStatus.TOO_COLD;
        } else if(status.isHeadTooHot) {
            state = RfidPrinter.PrinterStatus.TOO_HOT;
        } else if(status.isRibbonOut) {
            state = RfidPrinter.PrinterStatus.OUT_OF_INK;
        } else if(status.isPaperOut) {
            state = RfidPrinter.PrinterStatus.OUT_OF_PAPER;
        } else if(status.isReceiveBufferFull) {
            state = RfidPrinter.PrinterStatus.BUFFER_FULL;
        } else if(status.isPaused) {
            state = RfidPrinter.PrinterStatus.PAUSED;
        } else {
            state = RfidPrinter.PrinterStatus.NOT_READY;
        }

        return state;
    }
}
