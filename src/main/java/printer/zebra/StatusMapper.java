package printer.zebra;

import com.galneto.retail.dravavex.printer.RfidPrinter.ReadyState;
import com.zebra.sdk.printer.PrinterStatus;

public abstract class StatusMapper {
    /**
     * The first matching flag wins. A ready printer reports READY regardless of other flags, and
     * head open plus paper out gives OPEN. No matching flag yields NOT_READY.
     */
    public static ReadyState toPrinterState(PrinterStatus status) {
        ReadyState state;
        if(status.isReadyToPrint) {
            state = ReadyState.READY;
        } else if(status.isHeadOpen) {
            state = ReadyState.OPEN;
        } else if(status.isHeadCold) {
            state = ReadyState.TOO_COLD;
        } else if(status.isHeadTooHot) {
            state = ReadyState.TOO_HOT;
        } else if(status.isRibbonOut) {
            state = ReadyState.OUT_OF_INK;
        } else if(status.isPaperOut) {
            state = ReadyState.OUT_OF_PAPER;
        } else if(status.isReceiveBufferFull) {
            state = ReadyState.BUFFER_FULL;
        } else if(status.isPaused) {
            state = ReadyState.PAUSED;
        } else {
            state = ReadyState.NOT_READY;
        }

        return state;
    }
}
