package printing;

import com.galneto.retail.dravavex.printer.Printer;
import com.galneto.retail.dravavex.printer.RfidPrinter;

import rx.Observable;

/**
 * Finds RFID printers of one kind: all it can reach, or the one a saved printer names.
 */
public interface PrinterDiscoverer {
    /** True when this discoverer handles the given printer's connection type. */
    boolean supports(Printer printer);

    Observable<RfidPrinter> discover();

    Observable<RfidPrinter> findPrinter(Printer printer);
}
