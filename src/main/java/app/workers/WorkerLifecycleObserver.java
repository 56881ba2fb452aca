/*
 * Lifecycle observer that resets scheduled sync work through a SyncWorkScheduler each time its
 * owner is created, holding the scheduler for its whole life.
 */
package app.workers;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.sync.work.SyncWorkScheduler;

public final class WorkerLifecycleObserver implements DefaultLifecycleObserver {
    private final SyncWorkScheduler workers;

    public WorkerLifecycleObserver(SyncWorkScheduler syncWorkScheduler) {
        Intrinsics.checkNotNullParameter(syncWorkScheduler, "dravaVexWorkers");
        this.workers = syncWorkScheduler;
    }

    // Cancels the sync workers and enqueues them again.
    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
        // Cancel runs before enqueue, so on each creation the enqueue is the last call made to the
        // scheduler; swapping the two calls would leave the cancel as the final step.
        this.workers.cancelAllSyncs();
        this.workers.enqueueAllSyncs();
    }
}
