/*
 * Holds a printer's name, address, two integers and connection type. The values are fixed in the
 * constructor and returned unchanged by the Printer getters.
 */
package com.galneto.retail.dravavex.printer;

public class PrinterDetails implements Printer {

    private final String name;
    private final String address;
    private final int width;
    private final int height;
    private final ConnectionType connectionType;

    /**
     * Arguments are stored as given, with no null or range checks. No equals is defined, so two
     * instances compare by identity.
     */
    public PrinterDetails(String name, String address, int width, int height, ConnectionType connectionType) {
        this.name = name;
        this.address = address;
        this.width = width;
        this.height = height;
        this.connectionType = connectionType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public int getPort() {
        return width;
    }

    @Override
    public int getStatusPort() {
        return height;
    }

    @Override
    public ConnectionType getConnectionType() {
        return connectionType;
    }

}
