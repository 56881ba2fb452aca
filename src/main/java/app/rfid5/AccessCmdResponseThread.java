/*
 * Watchdog thread that, once started, spins until its timeout in milliseconds has passed and then
 * disconnects the reader it was given, unless cancel() runs or the reader disconnects first. The
 * timeout is set through setTimeout, where zero picks a default by reader type. cancel() may be
 * called from another thread, and the volatile flags let the spinning loop see the change.
 */
package app.rfid5;

import android.os.SystemClock;

class AccessCmdResponseThread extends Thread {
    private static final String logTag = "p";
    private AbstractReader protocol;
    private long timeout;
    private volatile boolean running;
    private volatile boolean cancelled;

    public AccessCmdResponseThread(AbstractReader protocol, long timeout) {
        SledLogger.log(3, false, logTag, "AccessCmdResponseThread");
        if (protocol == null) {
            SledLogger.log(0, true, logTag, "protocol is null");
        }
        this.protocol = protocol;
        this.cancelled = false;
        this.setTimeout(timeout);
    }

    public void setTimeoutDefault() {
        SledLogger.log(3, false, logTag, "setTimeoutDefault");
        // The default is 300 ms for a reader that is not a BarcodeReader, and 5000 ms for a
        // BarcodeReader or a null reader.
        if (this.protocol != null && !(this.protocol instanceof BarcodeReader)) {
            this.timeout = 300L;
        } else {
            this.timeout = 5000L;
        }

    }

    public void setTimeout(long timeout) {
        SledLogger.log(3, false, logTag, "setTimeout");
        // Only exactly zero selects the default. A negative value is stored as it is, and it makes
        // run() disconnect on its first pass.
        if (timeout == 0L) {
            this.setTimeoutDefault();
        } else {
            this.timeout = timeout;
        }

    }

    public long getTimeout() {
        SledLogger.log(3, false, logTag, "getTimeout");
        return this.timeout;
    }

    public void cancel() {
        SledLogger.log(3, false, logTag, "cancel");
        // cancelled is set as well because run() sets running to true when it starts, which would
        // undo a cancel made before the thread ran.
        this.cancelled = true;
        this.running = false;
    }

    public void run() {
        SledLogger.log(3, false, logTag, "AccessCmdResponseThread::run...");
        if (this.protocol == null) {
            SledLogger.log(0, true, logTag, "mProtocol is null");
        } else {
            SledLogger.log(3, false, logTag, "Enter AccessCmdResponseThread loop");
            this.running = true;
            long startTime = SystemClock.elapsedRealtime();
            // Waits for this thread's timeout, then disconnects once
            while (this.running && !this.cancelled && this.protocol.isConnected()) {
                // With a 300 ms timeout, the loop spins until more than 300 ms have passed since
                // startTime and then falls through to disconnect.
                if (SystemClock.elapsedRealtime() - startTime <= timeout) {
                    continue;
                }

                try {
                    // The connection is checked again because it may have dropped after the loop
                    // condition was tested.
                    if (this.protocol.isConnected()) {
                        this.protocol.disconnect();
                    }
                } catch (NullPointerException e) {
                    SledLogger.log(0, true, logTag, "exception mProtocol is null");
                }
                break;
            }

            SledLogger.log(3, false, logTag, "Escape AccessCmdResponseThread loop");
        }
    }
}
