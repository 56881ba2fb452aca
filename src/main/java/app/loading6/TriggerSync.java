package app.loading6;

import Ak.x_2;

import Nk.a_2;

import Ok.q_2;

import android.content.Context;

import app.sync.work.SyncWorkSchedulerFactory;

/**
 * Zero-argument callback: each invoke enqueues one sync named "TC2_MESSAGES_SYNC" and returns
 * x_2.a.
 */
final class TriggerSync extends q_2 implements a_2 {
    final Context context;

    TriggerSync(Context context) {
        super(0);
        this.context = context;
    }

    public final void triggerSync() {
        SyncWorkSchedulerFactory.create(this.context).enqueueSync("TC2_MESSAGES_SYNC");
    }

    @Override
    public Object invoke() {
        triggerSync();
        return x_2.a;
    }
}
