/*
 * Base for a reader. It holds the Android context and handler, helper objects for settings,
 * commands, parsing, registers and statistics, and connection and scan flags and counters. It
 * declares the abstract hooks a subclass must supply for connecting, sending commands, parsing
 * responses and posting events. The constructor only seeds defaults and no abstract method is
 * called here, so any required call order comes from the subclass.
 */
package app.rfid5;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

abstract class AbstractReader {

    protected Context context;
    protected Handler handler;
    protected SledCallback connectionState;
    protected ReaderSettings transport;
    protected BarcodeController statusMonitor;
    protected boolean running;
    protected int retryCount;
    protected int errorCount;
    protected boolean inventoryRunning;
    protected boolean readingEnabled;
    protected boolean scanning;
    protected boolean paused;
    protected boolean errorFlag;
    protected boolean deviceFound;
    protected boolean connected;
    protected boolean ready;
    protected int minRssi;
    protected boolean warned;
    protected String firmwareVersion;
    protected ResponseTimeoutThread tagBuffer;
    protected ResponseTimeoutThread configReader;
    protected BarcodeParser commandSender;
    protected SelectParams responseParser;
    protected RegisterValues registers;
    protected OperationStats stats;
    protected SelectionCriteriaList protocolHelper;
    protected MacCommandBuilder macCommands;
    protected BarcodePacketBuilder barcodeBuilder;
    protected byte[] defaultCommand;

    protected boolean debugEnabled;
    protected boolean crcEnabled;

    /**
     * These locks are static, so every instance in the process shares the same three lock objects;
     * nothing in this class synchronizes on them.
     */
    protected static final Object LOCK_MAIN = new Object();
    protected static final Object LOCK_DATA = new Object();
    protected static final Object LOCK_STATE = new Object();

    /**
     * running and connected are not set here and start at Java's default false; context, handler
     * and every helper stay null until a subclass assigns them.
     */
    AbstractReader() {
        retryCount = 0;
        errorCount = 0;
        inventoryRunning = false;
        readingEnabled = false;
        scanning = false;
        paused = false;
        errorFlag = false;
        deviceFound = false;
        ready = false;
        minRssi = -81;
        warned = false;
        // Each instance gets a new array, so changing one reader's default bytes leaves other
        // readers untouched.
        defaultCommand = new byte[] {0, 32, 0};
        debugEnabled = false;
        crcEnabled = false;
    }

    protected abstract void disconnect();
    protected abstract void postEvent(int id, int value, int value2, Object object);
    protected abstract int getReaderState();
    protected abstract void connect();
    protected abstract boolean isConnected();
    protected abstract boolean isBusy();
    protected abstract void onTagRead(String rssi);
    protected abstract void notifyProgress(int progress, int total);
    protected abstract void handleMessage2(Message msg);
    protected abstract void startInventory();
    protected abstract int sendCommand(byte[] command);
    protected abstract int sendAndReceive(byte[] command);
    protected abstract int parseResponse(byte[] fields);
}
