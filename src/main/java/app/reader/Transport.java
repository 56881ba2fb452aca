/*
 * Describes a channel to a reader: its name, id and type, a status holder for its connection
 * state, and an observable for its events.
 */
package app.reader;

import app.util.Observable;

public interface Transport {
        String getName();
        String getDescription();
        ConnectionStatus getStatus();
        String getId();
        void setId(String id);
        boolean connect();
        void disconnect();
        TransportType type();
        Observable getEvents();
    }
