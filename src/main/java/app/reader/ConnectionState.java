/*
 * Lists the connection states a transport's status can report, from undefined through lost.
 */
package app.reader;

public enum ConnectionState {
        UNDEFINED,
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        INTERRUPTED,
        LOST
    }
