// Stand-in for the LLRP Toolkit (org.llrp.ltk), not served by any registry here: only what the
// in-tree Zebra internals call (TransportFX).
package org.llrp.ltk.generated.parameters;

/** The reader's answer to a connection attempt; status 0 means success. */
public class ConnectionAttemptEvent {
    private final Integer status;

    public ConnectionAttemptEvent(int status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
