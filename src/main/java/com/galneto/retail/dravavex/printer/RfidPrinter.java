package com.galneto.retail.dravavex.printer;

import Rn.f_2;

public interface RfidPrinter extends Printer {
    /**
     * Shared placeholder instance. Compare it with equals, because every NoRfidPrinter equals it.
     */
    RfidPrinter NONE = new NoRfidPrinter();

    f_2<Boolean> connect();

    f_2<PrinterStatus> getStatus();

    f_2<Boolean> disconnect();

    f_2<Boolean> sendCommand(String payload);

    int getDpi();

    f_2<Boolean> isConnected();

    /**
     * Default for printers without tag reading: a stream that fails with
     * TagAccessNotSupportedException.
     */
    default f_2<Void> tagReadNotSupported() {
        return f_2.E(new TagAccessNotSupportedException());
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
