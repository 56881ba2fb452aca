// Stand-in for the LLRP Toolkit (org.llrp.ltk), not served by any registry here: only what the
// in-tree Zebra internals call (TransportFX). No network reader is simulated: nothing answers.
package org.llrp.ltk.net;

public class LLRPConnector {
    private final LLRPIoHandlerAdapter handler = new LLRPIoHandlerAdapter();

    public LLRPIoHandlerAdapter getHandler() {
        return handler;
    }

    public void reconnect() {
    }
}
