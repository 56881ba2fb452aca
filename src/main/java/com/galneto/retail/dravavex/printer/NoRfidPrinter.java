package com.galneto.retail.dravavex.printer;

import Rn.f_2;

import go.c_2;

/**
 * Placeholder behind RfidPrinter.NONE. connect and disconnect only change local state and always
 * report true.
 */
public class NoRfidPrinter implements RfidPrinter {
    private final c_2<Boolean> connectionState = c_2.Q0(1);

    @Override
    public String toString() {
        return "NoRfidPrinter{}";
    }

    @Override
    public boolean equals(Object anObject) {
        // All NoRfidPrinter instances are equal. hashCode uses the fixed name to stay consistent
        // with that.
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
    public f_2<Boolean> connect() {
        connectionState.d(true);
        return f_2.N(true);
    }

    @Override
    public f_2<PrinterStatus> getStatus() {
        // Always NOT_READY, even after connect.
        return f_2.N(PrinterStatus.NOT_READY);
    }

    @Override
    public f_2<Boolean> disconnect() {
        connectionState.d(false);
        return f_2.N(true);
    }

    @Override
    public int getDpi() {
        return 0;
    }

    @Override
    public f_2<Boolean> isConnected() {
        // Reflects only the local connect and disconnect calls on this object.
        return connectionState.a();
    }

    @Override
    public f_2<Boolean> sendCommand(String payload) {
        return f_2.N(true);
    }
}
