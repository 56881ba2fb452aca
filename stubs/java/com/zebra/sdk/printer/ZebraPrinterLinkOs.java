// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;

/** The printer behind a connection; the simulated printer is always ready. */
public class ZebraPrinterLinkOs {
    private final TcpConnection connection;

    ZebraPrinterLinkOs(TcpConnection connection) {
        this.connection = connection;
    }

    public PrinterStatus getCurrentStatus() throws ConnectionException {
        if (!connection.isConnected()) {
            throw new ConnectionException("Connection to " + connection.getAddress() + " is not open");
        }
        PrinterStatus status = new PrinterStatus();
        status.isReadyToPrint = true;
        return status;
    }
}
