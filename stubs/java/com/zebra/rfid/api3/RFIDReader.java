// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/**
 * A reader reached by name (Bluetooth) or listed by Readers; it answers as the simulated reader.
 * While connected, its trigger is standin.Trigger's (the upper one of the key layout).
 */
public class RFIDReader {
    public static final RFIDLogger LOGGER = RFIDLogger.getLogger("RFIDReader");
    private String hostName;
    private final String transport;
    private volatile boolean connected;
    private java.util.concurrent.ScheduledExecutorService eventThread = newEventThread();
    private final standin.Trigger.Listener trigger = pressed -> post(() -> triggerChanged(pressed));
    public final Config Config;
    public final Actions Actions;
    public final Events Events = new Events();
    public final ReaderCapabilities ReaderCapabilities;

    public RFIDReader(String hostName, int port, int timeoutMs, String protocol, String transport) {
        this.hostName = hostName;
        this.transport = transport;
        this.Config = new Config(this);
        this.Actions = new Actions(this);
        this.ReaderCapabilities = new ReaderCapabilities(this);
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getTransport() {
        return transport;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects; a reader without a configured region connects but reports it, as a real one does. */
    public void connect() throws InvalidUsageException, OperationFailureException {
        connected = true;
        // one sled, one trigger, however often it is connected
        standin.Trigger.removeListener(trigger);
        standin.Trigger.addListener(trigger);
        if (!Config.isRegionConfigured()) {
            throw new OperationFailureException(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, "Region is not configured");
        }
    }

    public void PostConnectReaderUpdate() throws InvalidUsageException, OperationFailureException {
        requireConnected();
    }

    public void disconnect() throws InvalidUsageException, OperationFailureException {
        requireConnected();
        connected = false;
        standin.Trigger.removeListener(trigger);
    }

    public synchronized void Dispose() {
        connected = false;
        standin.Trigger.removeListener(trigger);
        eventThread.shutdown();
    }

    void requireConnected() throws OperationFailureException {
        if (!connected) {
            throw new OperationFailureException(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader is not connected");
        }
    }

    /** A trigger that the key layout gives to the sled's scanner scans (standin.Scanner). */
    private void triggerChanged(boolean pressed) {
        if (pressed && Config.triggerScans()) {
            standin.Scanner.scan();
        }
        Events.triggerChanged(this, pressed ? HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED : HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
    }

    /** Runs on the reader's event thread; a reader used again after Dispose gets a new one. */
    synchronized void post(Runnable task) {
        postLater(task, 0);
    }

    /** Runs on the reader's event thread after millis. */
    synchronized void postLater(Runnable task, long millis) {
        if (eventThread.isShutdown()) {
            eventThread = newEventThread();
        }
        eventThread.schedule(task, millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static java.util.concurrent.ScheduledExecutorService newEventThread() {
        return java.util.concurrent.Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "RFIDReader events");
            thread.setDaemon(true);
            return thread;
        });
    }
}
