package com.galneto.retail.dravavex.printer;

/**
 * A label printer as the settings and lists show it: name, address, label size and how it is
 * reached.
 */
public interface Printer {

    String getName();

    String getAddress();

    int getWidth();

    int getHeight();

    ConnectionType getConnectionType();

    enum ConnectionType {
        NONE,
        ZEBRA,
        SATO,
        SIMULATED
    }
}
