/*
 * Converts the app's printer state into RfidPrinter's status type. toPrinterStatus handles the
 * data-free states directly and passes Error values to mapErrorToState, which groups the error
 * codes into a few broad statuses.
 */
package app.printer3;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.printer.RfidPrinter;

import kotlin.NoWhenBranchMatchedException;

public final class PrinterStatusMapper {
    public static final PrinterStatusMapper INSTANCE = new PrinterStatusMapper();

    private PrinterStatusMapper() {
    }

    /**
     * Each named code has an explicit case. Only OTHER_ERROR, or any code without a case here,
     * reaches the default and becomes NOT_READY.
     */
    private final RfidPrinter.PrinterStatus mapErrorToState(PrinterStatus2.Error error) {
        switch (error.getCode()) {
            case HEAD_OPEN:
            case COVER_OPEN:
                return RfidPrinter.PrinterStatus.OPEN;
            case BUFFER_OVER:
                return RfidPrinter.PrinterStatus.BUFFER_FULL;
            case PAPER_END:
                return RfidPrinter.PrinterStatus.OUT_OF_PAPER;
            case RIBBON_END:
                return RfidPrinter.PrinterStatus.OUT_OF_INK;
            case MACHINE_ERROR:
            case MEDIA_ERROR:
            case NO_MEDIA:
            case JAM_ERROR:
            case RFID_TAG_ERROR:
                return RfidPrinter.PrinterStatus.MEDIA_ERROR;
            case HEAD_OVERHEAT:
            case INSIDE_CHASSIS_TEMPERATURE_ERROR:
            case MOTOR_TEMPERATURE_ERROR:
                return RfidPrinter.PrinterStatus.TOO_HOT;
            default:
                return RfidPrinter.PrinterStatus.NOT_READY;
        }
    }

    public final RfidPrinter.PrinterStatus toPrinterStatus(PrinterStatus2 printerStatus2) {
        Intrinsics.checkNotNullParameter(printerStatus2, "<this>");
        // Idle, Standby and Busy all count as READY, along with Ready. The equality checks on the
        // singletons work because each of those states has exactly one instance.
        if ((printerStatus2 instanceof PrinterStatus2.Ready)
                || Intrinsics.areEqual(printerStatus2, PrinterStatus2.Idle.INSTANCE)
                || Intrinsics.areEqual(printerStatus2, PrinterStatus2.Standby.INSTANCE)
                || Intrinsics.areEqual(printerStatus2, PrinterStatus2.Busy.INSTANCE)) {
            return RfidPrinter.PrinterStatus.READY;
        }
        if (printerStatus2 instanceof PrinterStatus2.Paused) {
            return RfidPrinter.PrinterStatus.PAUSED;
        }
        if (printerStatus2 instanceof PrinterStatus2.NotReady) {
            return RfidPrinter.PrinterStatus.NOT_READY;
        }
        if (printerStatus2 instanceof PrinterStatus2.Error) {
            return mapErrorToState((PrinterStatus2.Error) printerStatus2);
        }
        // None of the seven nested states reaches this line, since each matches a branch above. A
        // null argument is already rejected by the parameter check.
        throw new NoWhenBranchMatchedException();
    }

}
