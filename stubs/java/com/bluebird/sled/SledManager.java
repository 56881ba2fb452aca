// Stand-in for the Bluebird device SDK (com.bluebird.sled.SledManager, the "sled" system service),
// not served by any registry: only what the project calls. The serial port to an attached sled;
// no sled is simulated, so nothing is ever read from it.
package com.bluebird.sled;

public class SledManager {
    private boolean open;

    /** Opens the port: 0 on success, -1 on failure. */
    public int BBSledOpen() {
        open = true;
        return 0;
    }

    public int BBSledOpenWithBaud(int baudRate) {
        return BBSledOpen();
    }

    public int BBSledClose() {
        if (!open) {
            return -1;
        }
        open = false;
        return 0;
    }

    public int BBSledWakeup() {
        return open ? 0 : -1;
    }

    /** Sends a frame: the number of bytes sent, -1 when the port is closed. */
    public int BBSledWrite(byte[] frame) {
        return open ? frame.length : -1;
    }

    /** The bytes the sled sent since the last read. */
    public byte[] BBSledRead() {
        return new byte[0];
    }
}
