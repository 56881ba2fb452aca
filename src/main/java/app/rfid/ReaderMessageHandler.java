/*
 * Handler bound to the given looper that logs each incoming message and passes its what, arg1,
 * arg2 and obj to every registered ResumeDispatcher. The copy-on-write set lets dispatchers be
 * added or removed from any thread while a dispatch loop runs on the looper thread. A loop already
 * running iterates over a snapshot, so such a change takes effect from the next message.
 */
package app.rfid;

import app.battery.ResumeDispatcher;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.Logger;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ReaderMessageHandler extends Handler {
    /**
     * A set, so registering the same dispatcher twice delivers each message to it only once.
     */
    private final CopyOnWriteArraySet<ResumeDispatcher> listeners;

    public ReaderMessageHandler(Looper looper) {
        super(looper);
        Intrinsics.checkNotNullParameter(looper, "looper");
        this.listeners = new CopyOnWriteArraySet<>();
    }

    /**
     * Sends the message's fields, not the Message itself, so dispatchers never hold the recycled
     * object.
     */
    private final void notifyListeners(Message message) {
        Iterator<ResumeDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().dispatch(message.what, message.arg1, message.arg2, message.obj);
        }
    }

    public final void addListener(ResumeDispatcher handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.listeners.add(handler);
    }

    public final void removeListener(ResumeDispatcher handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.listeners.remove(handler);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.INSTANCE.log("Message received what: " + message.what + ", arg1: " + message.arg1 + ", arg2: " + message.arg2);
        // Runs after logging, in the set's iteration order, on the looper's thread.
        notifyListeners(message);
    }
}
