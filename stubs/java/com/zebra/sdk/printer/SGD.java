// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;

/**
 * Set-get-do commands. The simulated printers keep the values set on them (per address); a value
 * never set is the "sgd.NAME" setting (standin.Simulated), else "".
 */
public class SGD {
    private static final java.util.Map<String, String> values = new java.util.HashMap<>();

    public static void SET(String name, String value, TcpConnection connection) throws ConnectionException {
        if (!connection.isConnected()) {
            throw new ConnectionException("Connection to " + connection.getAddress() + " is not open");
        }
        synchronized (values) {
            values.put(connection.getAddress() + " " + name, value);
        }
    }

    public static String GET(String name, TcpConnection connection) throws ConnectionException {
        if (!connection.isConnected()) {
            throw new ConnectionException("Connection to " + connection.getAddress() + " is not open");
        }
        synchronized (values) {
            String value = values.get(connection.getAddress() + " " + name);
            if (value == null) {
                value = standin.Simulated.value("sgd." + name);
            }
            return value == null ? "" : value;
        }
    }
}
