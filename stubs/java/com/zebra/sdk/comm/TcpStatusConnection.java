// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.comm;

/** The printer's status channel (JSON port). */
public class TcpStatusConnection extends TcpConnection {
    public TcpStatusConnection(String address, int port) {
        super(address, port);
    }
}
