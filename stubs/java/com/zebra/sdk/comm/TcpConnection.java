// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.comm;

/** A connection to the printer at address:port; it keeps the jobs written while open. */
public class TcpConnection {
    private final String address;
    private final int port;
    private boolean open;
    private final java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();

    public TcpConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public void open() throws ConnectionException {
        open = true;
    }

    public void close() throws ConnectionException {
        open = false;
    }

    public boolean isConnected() {
        return open;
    }

    public void write(byte[] data) throws ConnectionException {
        requireOpen();
        written.write(data, 0, data.length);
    }

    /** Everything written to the printer so far. */
    public byte[] getWrittenData() {
        return written.toByteArray();
    }

    void requireOpen() throws ConnectionException {
        if (!open) {
            throw new ConnectionException("Connection to " + address + ":" + port + " is not open");
        }
    }
}
