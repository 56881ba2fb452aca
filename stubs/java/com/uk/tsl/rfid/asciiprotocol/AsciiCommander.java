// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Sends commands to the reader and hands the lines it sends back to the responders in turn, until
 * one takes the line. The reader answers on its own thread. A synchronous command (one with a
 * synchronous responder, once addSynchronousResponder was called) waits for its response and takes
 * the lines first. Each change of state is broadcast locally as STATE_CHANGED_NOTIFICATION.
 */
public class AsciiCommander {
    public static final String STATE_CHANGED_NOTIFICATION = "TSLAsciiCommanderStateChangedNotification";

    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    private final Context context;
    private final List<IAsciiCommandResponder> responders = new CopyOnWriteArrayList<>();
    private final DeviceProperties deviceProperties = new DeviceProperties();
    private final ExecutorService reader = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsciiCommander reader");
        thread.setDaemon(true);
        return thread;
    });
    private Thread readerThread;
    private volatile ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private boolean synchronousResponses;
    private volatile boolean switchReporting;
    private final standin.Trigger.Listener trigger = pressed -> {
        if (switchReporting) {
            reader.execute(() -> deliver(java.util.Collections.singletonList(standin.AsciiDevice.switchLine(pressed)), null));
        }
    };

    public AsciiCommander(Context context) {
        this.context = context;
    }

    public void addSynchronousResponder() {
        synchronousResponses = true;
    }

    public void addResponder(IAsciiCommandResponder responder) {
        responders.add(responder);
    }

    public void removeResponder(IAsciiCommandResponder responder) {
        responders.remove(responder);
    }

    public DeviceProperties getDeviceProperties() {
        return deviceProperties;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public boolean isConnected() {
        return connectionState == ConnectionState.CONNECTED;
    }

    /** Connects to the reader; the state goes CONNECTING, then CONNECTED from the reader's thread. */
    public void connect(BluetoothDevice device) {
        setState(ConnectionState.CONNECTING);
        standin.Trigger.addListener(trigger);
        reader.execute(() -> {
            readerThread = Thread.currentThread();
            setState(ConnectionState.CONNECTED);
        });
    }

    public void permanentlyDisconnect() {
        standin.Trigger.removeListener(trigger);
        setState(ConnectionState.DISCONNECTED);
    }

    public void executeCommand(AsciiSelfResponderCommandBase command) {
        if (!isConnected()) {
            throw new IllegalStateException("Reader is not connected");
        }
        final String commandLine = command.getCommandLine();
        switchReporting = standin.AsciiDevice.reportsSwitch(commandLine, switchReporting);
        final IAsciiCommandResponder synchronous = synchronousResponses ? command.getSynchronousCommandResponder() : null;
        Runnable answer = () -> deliver(standin.AsciiDevice.respond(commandLine), synchronous);
        if (synchronous == null) {
            reader.execute(answer);
        } else if (Thread.currentThread() == readerThread) {
            answer.run();
        } else {
            Future<?> done = reader.submit(answer);
            try {
                done.get(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException("No response to " + commandLine.trim(), e);
            }
        }
    }

    private void deliver(List<String> lines, IAsciiCommandResponder synchronous) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            boolean more = i < lines.size() - 1;
            if (synchronous != null && synchronous.processReceivedLine(line, more)) {
                continue;
            }
            for (IAsciiCommandResponder responder : responders) {
                if (responder.processReceivedLine(line, more)) {
                    break;
                }
            }
        }
    }

    private void setState(ConnectionState state) {
        connectionState = state;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(STATE_CHANGED_NOTIFICATION));
    }
}
