/*
 * Extends Printer with a reactive API for connection, status and commands, plus a shared NONE
 * placeholder instance.
 */
package com.galneto.retail.dravavex.printer;

import rx.Notification;
import rx.Observable;

public interface RfidPrinter extends Printer {
    RfidPrinter NONE = new NoRfidPrinter();

    Observable<Boolean> connect();

    Observable<PrinterStatus> getStatus();

    Observable<Boolean> disconnect();

    Observable<Boolean> sendCommand(String payload);

    int getDpi();

    Observable<Boolean> isConnected();

    /**
     * The returned stream emits no items and fails on subscription with
     * TagAccessNotSupportedException.
     */
    default Observable<Notification<String>> tagReadNotSupported() {
        return Observable.error(new TagAccessNotSupportedException());
    }

    enum PrinterStatus {
        READY,
        PAUSED,
        OPEN,
        OUT_OF_PAPER,
        OUT_OF_INK,
        TOO_COLD,
        TOO_HOT,
        BUFFER_FULL,
        MEDIA_ERROR,
        NOT_READY
    }
}
