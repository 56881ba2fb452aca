/*
 * Wraps a Context in a Kotlin Function0 whose invoke delegates to triggerSync. A scheduler is
 * requested from SyncWorkSchedulerFactory on every call, so only the Context is kept between
 * calls.
 */
package app.loading6;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.sync.work.SyncWorkSchedulerFactory;

/**
 * Zero-argument callback: each invoke enqueues one sync named "TC2_MESSAGES_SYNC" and returns
 * Unit.INSTANCE.
 */
final class TriggerSync extends Lambda implements Function0 {
    final Context context;

    TriggerSync(Context context) {
        super(0);
        this.context = context;
    }

    public final void triggerSync() {
        SyncWorkSchedulerFactory.create(this.context).restartSyncByTag("TC2_MESSAGES_SYNC");
    }

    @Override
    public Object invoke() {
        triggerSync();
        return Unit.INSTANCE;
    }
}
