/*
 * Stands in for having no printer. It returns fixed placeholder values, always reports NOT_READY,
 * and lets commands succeed without doing anything. connect and disconnect only record the
 * requested state.
 */
package com.galneto.retail.dravavex.printer;

import rx.Observable;

import rx.subjects.ReplaySubject;

public class NoRfidPrinter implements RfidPrinter {
    /**
     * Replays only the last value. A new isConnected subscriber gets the latest connect or
     * disconnect result, and gets nothing before the first of them.
     */
    private final ReplaySubject<Boolean> connectionState = ReplaySubject.createWithSize(1);

    @Override
    public String toString() {
        return "NoRfidPrinter{}";
    }

    @Override
    public boolean equals(Object anObject) {
        // All NoRfidPrinter instances are equal. hashCode uses the constant name, so equal
        // instances always hash alike.
        return anObject == this || anObject instanceof NoRfidPrinter;
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public String getAddress() {
        return "0.0.0.0";
    }

    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public int getStatusPort() {
        return 0;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.NONE;
    }

    @Override
    public Observable<Boolean> connect() {
        connectionState.onNext(true);
        return Observable.just(true);
    }

    @Override
    public Observable<PrinterStatus> getStatus() {
        return Observable.just(PrinterStatus.NOT_READY);
    }

    @Override
    public Observable<Boolean> disconnect() {
        connectionState.onNext(false);
        return Observable.just(true);
    }

    @Override
    public int getDpi() {
        return 0;
    }

    @Override
    public Observable<Boolean> isConnected() {
        return connectionState.asObservable();
    }

    @Override
    public Observable<Boolean> sendCommand(String payload) {
        return Observable.just(true);
    }
}
