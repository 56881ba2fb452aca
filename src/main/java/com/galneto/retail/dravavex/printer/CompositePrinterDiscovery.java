/*
 * Combines several printer discoverers into one. discover merges their streams, restarting each
 * one five seconds after any error. findPrinter delegates to the first discoverer, in constructor
 * order, that supports the printer.
 */
package com.galneto.retail.dravavex.printer;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import printing.PrinterDiscoverer;

public class CompositePrinterDiscovery implements PrinterDiscoverer {
    private final PrinterDiscoverer[] discoverers;

    CompositePrinterDiscovery(PrinterDiscoverer... discoverers) {
        this.discoverers = discoverers;
    }

    /**
     * retryWhen resubscribes to the discoverer each time the delay emits. retryOnError sets no
     * limit, so a failing discoverer keeps retrying and its errors never reach the merged stream.
     */
    private Observable<RfidPrinter> discoverWithRetry(PrinterDiscoverer discoverer) {
        return discoverer.discover()
                .retryWhen(CompositePrinterDiscovery::retryOnError);
    }

    private static Observable<Long> retryOnError(Observable<? extends Throwable> flow) {
        return flow.flatMap(CompositePrinterDiscovery::retryDelay);
    }

    private static Observable<Long> retryDelay(Throwable throwable) {
        final long retryDelaySeconds = 5L;
        timber.log.Timber.d("Discovery failed -> %s", throwable.getMessage());
        timber.log.Timber.d("Retrying in %d seconds", retryDelaySeconds);
        return Observable.timer(retryDelaySeconds, TimeUnit.SECONDS);
    }

    @Override
    public boolean supports(Printer printer) {
        // The composite itself reports no support, so a composite nested inside another composite
        // is never picked by findPrinter.
        return false;
    }

    @Override
    public Observable<RfidPrinter> discover() {
        List<Observable<RfidPrinter>> flowables = new ArrayList<>(discoverers.length);
        for (PrinterDiscoverer discoverer : discoverers) {
            flowables.add(discoverWithRetry(discoverer));
        }
        // The merged stream completes only once every discoverer's stream completes. With no
        // discoverers it completes at once.
        return Observable.merge(flowables);
    }

    @Override
    public Observable<RfidPrinter> findPrinter(Printer printer) {
        for (PrinterDiscoverer discoverer : discoverers) {
            if (discoverer.supports(printer)) {
                return discoverer.findPrinter(printer);
            }
        }
        // When no discoverer supports the printer, the Observable.empty() result is returned instead of null.
        return Observable.empty();
    }
}
