/*
 * Builds a WorkerLifecycleObserver for a Context, wiring in the scheduler that
 * SyncWorkSchedulerFactory creates.
 */
package app.workers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.sync.work.SyncWorkSchedulerFactory;

public final class WorkerObserverFactory {

    public static final WorkerObserverFactory INSTANCE = new WorkerObserverFactory();

    private WorkerObserverFactory() {
    }

    public static final WorkerLifecycleObserver create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No caching: each call creates a fresh scheduler and a fresh observer.
        return new WorkerLifecycleObserver(
                SyncWorkSchedulerFactory.create(context));
    }
}
