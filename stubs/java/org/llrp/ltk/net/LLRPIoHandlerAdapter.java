// Stand-in for the LLRP Toolkit (org.llrp.ltk), not served by any registry here: only what the
// in-tree Zebra internals call (TransportFX).
package org.llrp.ltk.net;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.llrp.ltk.generated.parameters.ConnectionAttemptEvent;

/** Holds the connection attempt events a reader sent. */
public class LLRPIoHandlerAdapter {
    private final BlockingQueue<ConnectionAttemptEvent> connectionAttemptEvents = new LinkedBlockingQueue<>();

    public BlockingQueue<ConnectionAttemptEvent> getConnectionAttemptEventQueue() {
        return connectionAttemptEvents;
    }
}
