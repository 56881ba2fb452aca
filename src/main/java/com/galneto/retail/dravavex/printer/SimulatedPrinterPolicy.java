package com.galneto.retail.dravavex.printer;

import printers.PrinterDiscoveryPolicy;

import rx.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Policy for discovering the simulated printer.
 */
public class SimulatedPrinterPolicy implements PrinterDiscoveryPolicy {

    @Override
    public boolean supports(Printer printer) {
        return printer.getConnectionType() == Printer.ConnectionType.SIMULATED;
    }

    @Override
    public Observable discover() {
        // Emits the single result of calling a new SimulatedRfidPrinter, and errors if that takes
        // longer than five seconds.
        return Observable.fromCallable(new SimulatedRfidPrinter())
                .timeout(5L, TimeUnit.SECONDS);
    }

    @Override
    public Observable discover(Printer printer) {
        // The given printer is ignored, so every discovery yields a new simulated printer.
        return discover();
    }
}
