/*
 * Offers a simulated RFID printer to printer discovery. It claims only printers with the SIMULATED
 * connection type, and each subscription to discovery builds a new SimulatedRfidPrinter, failing
 * after five seconds.
 */
package com.galneto.retail.dravavex.printer;

import printing.PrinterDiscoverer;

import rx.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Policy for discovering the simulated printer.
 */
public class SimulatedPrinterPolicy implements PrinterDiscoverer {

    @Override
    public boolean supports(Printer printer) {
        return printer.getConnectionType() == Printer.ConnectionType.SIMULATED;
    }

    @Override
    public Observable discover() {
        return Observable.fromCallable(SimulatedRfidPrinter::new)
                .timeout(5L, TimeUnit.SECONDS);
    }

    @Override
    public Observable findPrinter(Printer printer) {
        // The given printer is ignored, so a lookup yields the same result as a plain discovery.
        return discover();
    }
}
