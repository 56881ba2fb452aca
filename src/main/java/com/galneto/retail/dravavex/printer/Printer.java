package com.galneto.retail.dravavex.printer;

/**
 * A label printer as the settings and lists show it: name, network address, the port jobs go to,
 * the port its status is read from, and how it is reached.
 */
public interface Printer {
    /**
     * No printer configured: the saved or discovered printer is used instead.
     */
    Printer DEFAULT = new PrinterDetails(ConnectionType.NONE.getPrefix(), "", 0, 0, ConnectionType.NONE);

    String getName();

    String getAddress();

    int getPort();

    int getStatusPort();

    ConnectionType getConnectionType();

    enum ConnectionType {
        NONE("None"),
        ZEBRA("Zebra"),
        SATO("SATO"),
        SIMULATED("Simulated");

        private final String prefix;

        ConnectionType(String prefix) {
            this.prefix = prefix;
        }

        /**
         * The name a printer of this type is shown under when the settings give only its address.
         */
        public String getPrefix() {
            return prefix;
        }
    }
}
