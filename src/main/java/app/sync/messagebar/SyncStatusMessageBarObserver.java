/*
 * Lifecycle observer that mirrors the overall synchronization status in the message bar while its
 * owner is started. onStart subscribes to the aggregator's status LiveData, and each status update
 * posts or clears a tappable warning. onStop unsubscribes and clears the aggregator's tasks. Both
 * warning classes are unregistered before a new warning is posted, so a new sync warning replaces
 * the previous one.
 */
package app.sync.messagebar;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.lifecycle.LiveDataExtensions;
import app.message.MessageBarItem;
import app.message.MessageBus;
import app.message.TappableWarningA;
import app.message.TappableWarningB;
import app.sync.tasks.SyncTaskAggregator;
import app.task2.TaskRunState;

public final class SyncStatusMessageBarObserver implements DefaultLifecycleObserver {
    private final MessageBus messageBarRepository;
    private final SyncTaskAggregator syncRepository;
    /**
     * The LiveData and the observer are created once and kept, so onStop removes exactly the
     * instance onStart added; a fresh lambda there would not match, and the old one would stay
     * registered.
     */
    private final LiveData statusLiveData;
    private final Observer statusObserver;

    public SyncStatusMessageBarObserver(MessageBus messageBarRepository, SyncTaskAggregator syncRepository) {
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        Intrinsics.checkNotNullParameter(syncRepository, "syncRepository");

        this.messageBarRepository = messageBarRepository;
        this.syncRepository = syncRepository;
        statusLiveData = syncRepository.getOverallStatus();
        statusObserver = (given0) -> {
            handleStatus(this, (TaskRunState) given0);
        };
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        LiveDataExtensions.observeOnMainAsync(statusLiveData, statusObserver);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        LiveDataExtensions.removeObserverOnMain(statusLiveData, statusObserver);
        syncRepository.clearTasks();
    }

    private static final void handleStatus(SyncStatusMessageBarObserver observer, TaskRunState status) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(status, "status");
        // RUNNING posts warning B and FAILED posts warning A, each carrying the callback that
        // opens the overview; FINISHED removes both; any other state leaves the bar as it is.
        switch (status) {
            case RUNNING:
                observer.showMessage(new TappableWarningB(OpenSynchronizationOverview.INSTANCE));
                break;

            case FAILED:
                observer.showMessage(new TappableWarningA(OpenSynchronizationOverviewFailed.INSTANCE));
                break;

            case FINISHED:
                observer.clearSyncMessages();
                break;
        }
    }

    // Only one synchronization message is shown at a time
    private final void showMessage(MessageBarItem item) {
        clearSyncMessages();
        // Posts with removeAfterTimeout at its default, false.
        messageBarRepository.post(item, false);
    }

    /**
     * Also runs on its own when synchronization finishes, leaving neither sync warning registered.
     */
    private final void clearSyncMessages() {
        MessageBus repository = messageBarRepository;
        repository.unregister(TappableWarningB.class);
        repository.unregister(TappableWarningA.class);
    }
}
