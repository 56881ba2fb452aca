/*
 * Receives Android messages on the looper passed to the constructor, logs each one, and forwards
 * its what, arg1, arg2 and obj to every registered CallbackDispatcher. Listeners can be added or
 * removed at any time, including while a message is being dispatched.
 */
package driver.bluebird;

import app.battery2.CallbackDispatcher;

import io.Logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handles reader messages and passes them to the registered listeners.
 */
public final class ReaderEventHandler extends Handler {

    /**
     * A copy-on-write set ignores duplicate registrations and iterates over a snapshot. Adding or
     * removing a listener during dispatch therefore throws no ConcurrentModificationException and
     * takes effect from the next message.
     */
    private final CopyOnWriteArraySet<CallbackDispatcher> listeners = new CopyOnWriteArraySet<>();

    public ReaderEventHandler(Looper looper) {
        super(looper);
    }

    public void addListener(CallbackDispatcher listener) {
        listeners.add(listener);
    }

    public void removeListener(CallbackDispatcher listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the looper's thread, so every listener callback runs on that thread too.
     */
    @Override
    public void handleMessage(Message msg) {
        Logger.INSTANCE.log("Message received what: " + msg.what
                        + ", arg1: " + msg.arg1
                        + ", arg2: " + msg.arg2);
        notifyListeners(msg);
    }

    private void notifyListeners(Message msg) {
        for (CallbackDispatcher listener : listeners) {
            listener.dispatch(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    }
}
