/*
 * Runs as a one-shot timer thread: run() records the start time, spins until the timeout has
 * passed, then calls startInventory() on the reader once and exits. cancel(), called from another
 * thread, stops the loop before it fires. The timeout is fixed in the constructor through
 * setTimeout, where 0 picks a default of 300 ms for readers other than BarcodeReader and 5000 ms
 * for a BarcodeReader or a null reader.
 */
package app.rfid5;

import android.os.SystemClock;

class AccessCmdTimeoutThread extends Thread {
    private static final String logTag = "t";
    private AbstractReader protocol = null;
    private long timeoutMillis;
    /**
     * Both flags are volatile because run() polls them on this thread while cancel() sets them
     * from another.
     */
    private volatile boolean isRunning, isCancelled;

    public AccessCmdTimeoutThread(AbstractReader protocol, long millisec) {
        SledLogger.log(3, false, logTag, "AccessCmdTimeoutResponseThread");
        if (protocol == null) {
            SledLogger.log(0,true, logTag,"protocol is null");
        }
        this.protocol = protocol;
        this.isCancelled = false;
        setTimeout(millisec);

    }

    public void setDefaultTimeout() {
        SledLogger.log(3, false, logTag, "setTimeoutDefault");
        // A null protocol also takes the 5000 ms branch.
        if (this.protocol != null && (!(this.protocol instanceof BarcodeReader))) {
            this.timeoutMillis = 300;
        } else {
            this.timeoutMillis = 5000;
        }
    }

    public void setTimeout(long millsec) {
        SledLogger.log(3, false, logTag, "setTimeout");
        // Only exactly 0 means default; a negative value is stored as is and makes run() fire on
        // its first loop pass.
        if (millsec == 0) {
            setDefaultTimeout();
        } else {
            this.timeoutMillis = millsec;
        }
    }

    public void cancel() {
        SledLogger.log(3, false, logTag, "cancel");
        this.isCancelled = true;
        isRunning = false;

    }

    public long getTimeout() {
        SledLogger.log(3, false, logTag, "getTimeout");
        return this.timeoutMillis;
    }

    @Override
    public void run() {
        SledLogger.log(3, false, logTag, "AccessCmdTimeoutResponseThread::run...");
        if (protocol == null) {
            SledLogger.log(0,true, logTag,"mProtocol is null");
            return;
        }
        SledLogger.log(3, false, logTag, "Enter AccessCmdTimeoutResponseThread loop");
        // Setting isRunning here overrides a cancel() made before the thread started, but
        // isCancelled stays true, so the loop still exits at once.
        isRunning = true;
        long CMD_INITIATE_TIME = SystemClock.elapsedRealtime();
        // The loop spins without sleeping and checks the clock on every pass.
        while (isRunning && !isCancelled) {
            long ELAPSED_IDLE_TIME = SystemClock.elapsedRealtime() - CMD_INITIATE_TIME;
            if (ELAPSED_IDLE_TIME > timeoutMillis) {
                try {
                    protocol.startInventory();
                } catch (NullPointerException e) {
                    SledLogger.log(0,true, logTag, "exception mProtocol is null");
                }
                // Leaving after the single startInventory call means the thread fires at most
                // once.
                break;
            }
        }
        SledLogger.log(3, false, logTag, "Escape AccessCmdTimeoutResponseThread loop");
    }
}
