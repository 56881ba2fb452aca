package com.galneto.retail.dravavex.printer;

import Rn.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import printing.PrinterDiscoverer;

/**
 * discover() builds one stream per discoverer, each with its own error handler. findPrinter
 * delegates to the first discoverer that supports the printer.
 */
public class CompositePrinterDiscovery implements PrinterDiscoverer {
    private final PrinterDiscoverer[] discoverers;

    CompositePrinterDiscovery(PrinterDiscoverer... discoverers) {
        this.discoverers = discoverers;
    }

    private f_2<RfidPrinter> discoverWithRetry(PrinterDiscoverer discoverer) {
        return discoverer.discover()
                .i0(CompositePrinterDiscovery::retryOnError);
    }

    private static f_2<Long> retryOnError(f_2<? extends Throwable> flow) {
        return flow.I(CompositePrinterDiscovery::retryDelay);
    }

    /**
     * Every failure gets the same 5-second delay, with no growth and no limit on retries.
     */
    private static f_2<Long> retryDelay(Throwable throwable) {
        final long retryDelaySeconds = 5L;
        io.a_2.d("Discovery failed -> %s", throwable.getMessage());
        io.a_2.d("Retrying in %d seconds", retryDelaySeconds);
        return f_2.F0(retryDelaySeconds, TimeUnit.SECONDS);
    }

    @Override
    public boolean supports(Printer printer) {
        // A composite never claims a printer itself, so it cannot be picked by another composite's
        // findPrinter.
        return false;
    }

    @Override
    public f_2<RfidPrinter> discover() {
        // With no discoverers the list is empty, so the combined stream has no sources.
        List<f_2<RfidPrinter>> flowables = new ArrayList<>(discoverers.length);
        for (PrinterDiscoverer discoverer : discoverers) {
            flowables.add(discoverWithRetry(discoverer));
        }
        return f_2.T(flowables);
    }

    @Override
    public f_2<RfidPrinter> findPrinter(Printer printer) {
        // The order of the discoverers decides which one handles a printer that several of them
        // support.
        for (PrinterDiscoverer discoverer : discoverers) {
            if (discoverer.supports(printer)) {
                return discoverer.findPrinter(printer);
            }
        }
        // When no discoverer supports the printer, the f_2.D() result is returned instead of null.
        return f_2.D();
    }
}
