// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;

public class ZebraPrinterFactory {
    public static ZebraPrinterLinkOs getLinkOsPrinter(TcpConnection connection) throws ConnectionException {
        if (!connection.isConnected()) {
            throw new ConnectionException("Connection to " + connection.getAddress() + " is not open");
        }
        return new ZebraPrinterLinkOs(connection);
    }
}
