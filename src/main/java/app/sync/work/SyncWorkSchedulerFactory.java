/*
 * Creates a SyncWorkScheduler bound to the application context of whatever Context it is given, so
 * the scheduler does not keep a shorter-lived context such as an Activity.
 */
package app.sync.work;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class SyncWorkSchedulerFactory {
    public static final SyncWorkSchedulerFactory INSTANCE = new SyncWorkSchedulerFactory();

    private SyncWorkSchedulerFactory() {
    }

    public static final SyncWorkScheduler create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new SyncWorkScheduler(applicationContext);
    }
}
