/*
 * Shows or clears an IntegerWarning on the message bar, driven by two LiveData streams: a queued
 * message count and the session connection state. Each update stores its new value in a field and
 * then recomputes the bar from both fields, so the result reflects the pair whichever stream
 * changed. onStart attaches the two stored observers and onStop detaches those same instances.
 */
package app.teamstatus;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.lifecycle.LiveDataExtensions;
import app.message.IntegerWarning;
import app.message.MessageBus;
import app.teamcount.TeamCountSession;
import kotlin.jvm.internal.Intrinsics;

public final class MessageBarStatusObserver implements DefaultLifecycleObserver {

    private final LiveData queuedMessagesCount;
    private final LiveData connectionStatus;
    private final MessageBus messageBarRepository;
    /**
     * Holds the last count seen. It starts at 0, so nothing is posted until a positive count
     * arrives.
     */
    private int queuedCount;
    /**
     * Starts as CONNECTED, so a positive count can post the warning before any status value has
     * been delivered.
     */
    private TeamCountSession.ConnectionState currentConnectionStatus;
    /**
     * The observers are built once and kept in fields because removal must pass the same instances
     * that were given when observing began.
     */
    private final Observer queuedCountObserver;
    private final Observer connectionStatusObserver;

    public MessageBarStatusObserver(LiveData queuedMessagesCount, LiveData connectionStatus, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(queuedMessagesCount, "queuedMessagesCount");
        Intrinsics.checkNotNullParameter(connectionStatus, "connectionStatus");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.queuedMessagesCount = queuedMessagesCount;
        this.connectionStatus = connectionStatus;
        this.messageBarRepository = messageBarRepository;
        this.currentConnectionStatus = TeamCountSession.ConnectionState.CONNECTED;
        // The Integer is unboxed into the int parameter, so a null value from the LiveData would
        // throw NullPointerException.
        this.queuedCountObserver = (value) -> updateQueuedCount(this, (Integer) value);
        this.connectionStatusObserver = (value) -> updateConnectionStatus(this, (TeamCountSession.ConnectionState) value);
    }

    private static final void updateQueuedCount(MessageBarStatusObserver this$0, int count) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.queuedCount = count;
        this$0.refreshMessageBar();
    }

    private static final void updateConnectionStatus(MessageBarStatusObserver this$0, TeamCountSession.ConnectionState status) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(status, "status");
        this$0.currentConnectionStatus = status;
        this$0.refreshMessageBar();
    }

    /**
     * Posts only when the count is above 0 and the state is CONNECTED, and unregisters by class in
     * every other case. Example: with count 3 and any non-CONNECTED state the warning is removed;
     * once the state returns to CONNECTED and the count is still 3, IntegerWarning(3) is posted
     * again.
     */
    private final void refreshMessageBar() {
        int queuedCount = this.queuedCount;
        if (queuedCount > 0 &&
                this.currentConnectionStatus == TeamCountSession.ConnectionState.CONNECTED) {
            this.messageBarRepository.post(new IntegerWarning(queuedCount), false);
        } else {
            this.messageBarRepository.unregister(IntegerWarning.class);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        LiveDataExtensions.observeOnMainAsync(this.queuedMessagesCount, this.queuedCountObserver);
        LiveDataExtensions.observeOnMainAsync(this.connectionStatus, this.connectionStatusObserver);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        // Only detaches the observers, so an IntegerWarning posted earlier is left in place.
        LiveDataExtensions.removeObserverOnMain(this.queuedMessagesCount, this.queuedCountObserver);
        LiveDataExtensions.removeObserverOnMain(this.connectionStatus, this.connectionStatusObserver);
    }
}
