/*
 * Converts a printer-library status into the app's PrinterStatus2 by matching constants that share
 * a name.
 */
package app.printer4;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.printer.RfidPrinter;

public abstract class PrinterStatusMappingKt {

    public static final PrinterStatus2 toPrinterStatus(RfidPrinter.PrinterStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        PrinterStatus2 printerStatus;
        // Ten library constants are mapped one to one; PRINTING and DISCONNECTED are never
        // produced here, so READY and TOO_COLD are the only results that fall in
        // PrinterStatus2.Companion.printableStates().
        switch (status) {
            case BUFFER_FULL:
                printerStatus = PrinterStatus2.BUFFER_FULL;
                break;
            case MEDIA_ERROR:
                printerStatus = PrinterStatus2.MEDIA_ERROR;
                break;
            case NOT_READY:
                printerStatus = PrinterStatus2.NOT_READY;
                break;
            case OPEN:
                printerStatus = PrinterStatus2.OPEN;
                break;
            case OUT_OF_PAPER:
                printerStatus = PrinterStatus2.OUT_OF_PAPER;
                break;
            case OUT_OF_INK:
                printerStatus = PrinterStatus2.OUT_OF_INK;
                break;
            case TOO_COLD:
                printerStatus = PrinterStatus2.TOO_COLD;
                break;
            case TOO_HOT:
                printerStatus = PrinterStatus2.TOO_HOT;
                break;
            case READY:
                printerStatus = PrinterStatus2.READY;
                break;
            case PAUSED:
                printerStatus = PrinterStatus2.PAUSED;
                break;
            // Any library constant not named in a case label becomes UNKNOWN instead of raising an
            // error.
            default:
                printerStatus = PrinterStatus2.UNKNOWN;
                break;
        }
        return printerStatus;
    }
}
