/*
 * Posts a PrinterOfflineWarning on the message bar whenever the observed session state is anything
 * other than CONNECTED, and unregisters that warning when the state is CONNECTED. Beyond the
 * lifecycle callbacks, stopObserving both detaches the observer and removes the warning in one
 * call.
 */
package app.teamstatus;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.lifecycle.LiveDataExtensions;
import app.message.MessageBus;
import app.message.PrinterOfflineWarning;
import app.teamcount.TeamCountSession;
import kotlin.jvm.internal.Intrinsics;

public final class TeamCountSessionObserver implements DefaultLifecycleObserver {

    private final LiveData teamCountSessionStatus;
    private final MessageBus messageBarRepository;
    /**
     * Kept as one instance so that onStop and stopObserving remove exactly the observer that
     * onStart added.
     */
    private final Observer sessionStatusObserver;
    public TeamCountSessionObserver(LiveData teamCountSessionStatus, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(teamCountSessionStatus, "teamCountSessionStatus");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.teamCountSessionStatus = teamCountSessionStatus;
        this.messageBarRepository = messageBarRepository;
        this.sessionStatusObserver = (value) -> updateSessionStatus(this, (TeamCountSession.ConnectionState) value);
    }

    /**
     * Every delivered value either posts or unregisters. A run of non-CONNECTED values therefore
     * posts a new warning each time, and how repeats are treated is left to MessageBus.post.
     */
    private static final void updateSessionStatus(TeamCountSessionObserver this$0, TeamCountSession.ConnectionState statusConnected) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(statusConnected, "statusConnected");
        if (statusConnected != TeamCountSession.ConnectionState.CONNECTED) {
            this$0.messageBarRepository.post(new PrinterOfflineWarning(), false);
        } else {
            this$0.messageBarRepository.unregister(PrinterOfflineWarning.class);
        }
    }

    /**
     * onStart starts observing the session status, and onStop removes that same observer instance. onStop does not
     * clear the warning, so a posted PrinterOfflineWarning stays up after it.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        LiveDataExtensions.observeOnMainAsync(this.teamCountSessionStatus, this.sessionStatusObserver);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        LiveDataExtensions.removeObserverOnMain(this.teamCountSessionStatus, this.sessionStatusObserver);
    }

    /**
     * Can be called at any time, independent of the owner's lifecycle. Afterwards no updates
     * arrive and the bar shows no PrinterOfflineWarning until onStart attaches the observer again.
     */
    public final void stopObserving() {
        LiveDataExtensions.removeObserverOnMain(this.teamCountSessionStatus, this.sessionStatusObserver);
        this.messageBarRepository.unregister(PrinterOfflineWarning.class);
    }
}
