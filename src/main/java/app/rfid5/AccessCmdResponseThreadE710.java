/*
 * Watchdog thread that spins until the reader's transport access timeout has passed and then
 * disconnects the reader, unless cancel() runs or the reader disconnects first. Its own timeout
 * field is set through setTimeout, where zero selects a default by reader type. That field is only
 * reported by getTimeout, because run() takes its limit from the transport instead.
 */
package app.rfid5;

import android.os.SystemClock;

public class AccessCmdResponseThreadE710 extends Thread {
    private static final String logTag = "b";
    private AbstractReader protocol;
    private long timeout;
    private volatile boolean running;
    private volatile boolean cancelled;

    public AccessCmdResponseThreadE710(AbstractReader protocol, long timeout) {
        SledLogger.log(3, false, logTag, "AccessCmdResponseThread");
        if (protocol == null) {
            SledLogger.log(0, true, logTag, "protocol is null");
        }
        this.protocol = protocol;
        this.cancelled = false;
        this.setTimeout(timeout);
    }

    public void cancel() {
        SledLogger.log(3, false, logTag, "cancel");
        this.cancelled = true;
        // cancelled is also set because run() sets running to true at its start, and that would
        // cancel out a stop made before the thread began.
        this.running = false;
    }

    public long getTimeout() {
        SledLogger.log(3, false, logTag, "getTimeout");
        return this.timeout;
    }

    public void setTimeout(long timeout) {
        SledLogger.log(3, false, logTag, "setTimeout");
        // Only a zero argument falls back to the default. Any other value, negative included, is
        // kept unchanged.
        if (timeout == 0L) {
            this.setTimeoutDefault();
        } else {
            this.timeout = timeout;
        }

    }

    public void setTimeoutDefault() {
        SledLogger.log(3, false, logTag, "setTimeoutDefault");
        // The default is 300 ms for any non-null reader other than a BarcodeReader, and 5000 ms
        // otherwise.
        if (this.protocol != null && !(this.protocol instanceof BarcodeReader)) {
            this.timeout = 300L;
        } else {
            this.timeout = 5000L;
        }

    }

    public void run() {
        SledLogger.log(3, false, logTag, "AccessCmdResponseThreadE710::run...");
        if (this.protocol == null) {
            SledLogger.log(0, true, logTag, "mProtocol is null");
        } else {
            SledLogger.log(3, false, logTag, "Enter AccessCmdResponseThreadE710 loop");
            this.running = true;
            long startTime = SystemClock.elapsedRealtime();
            // Waits for the reader's configured access timeout, then disconnects once
            while (this.running && !this.cancelled && this.protocol.isConnected()) {
                // The limit is read from the transport again on every pass, so a change to the
                // access timeout during the wait takes effect. The timeout field stored by the
                // constructor does not decide when the disconnect happens.
                if (SystemClock.elapsedRealtime() - startTime <= protocol.transport.getAccessTimeout()) {
                    continue;
                }

                try {
                    // The connection is re-checked because it can drop between the loop test and
                    // this point.
                    if (this.protocol.isConnected()) {
                        this.protocol.disconnect();
                    }
                } catch (NullPointerException e) {
                    SledLogger.log(0, true, logTag, "exception mProtocol is null");
                }
                break;
            }

            SledLogger.log(3, false, logTag, "Escape AccessCmdResponseThreadE710 loop");
        }
    }
}
