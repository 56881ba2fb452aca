// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.comm;

/** A connection to the printer at address:port; the printer at the address keeps what it was sent. */
public class TcpConnection {
    private static final java.util.Map<String, java.io.ByteArrayOutputStream> received = new java.util.HashMap<>();
    private final String address;
    private final int port;
    private boolean open;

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
        synchronized (received) {
            received.computeIfAbsent(address, a -> new java.io.ByteArrayOutputStream()).write(data, 0, data.length);
        }
    }

    /** Everything the printer at the address was sent so far, as text. */
    public static String received(String address) {
        synchronized (received) {
            java.io.ByteArrayOutputStream data = received.get(address);
            return data == null ? "" : new String(data.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    void requireOpen() throws ConnectionException {
        if (!open) {
            throw new ConnectionException("Connection to " + address + ":" + port + " is not open");
        }
    }
}
