/*
 * Singleton callback, identical in behaviour to OpenSynchronizationOverview, that
 * SyncStatusMessageBarObserver attaches to the warning posted after synchronization fails; it
 * opens the same overview screen.
 */
package app.sync.messagebar;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;

import com.galneto.retail.dravavex.status.synchronization.overview.SynchronizationActivity;

final class OpenSynchronizationOverviewFailed extends Lambda implements Function1 {
    public static final OpenSynchronizationOverviewFailed INSTANCE = new OpenSynchronizationOverviewFailed();

    OpenSynchronizationOverviewFailed() {
        super(1);
    }

    public final void openSynchronization(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");

        Intent startCommand = SynchronizationActivity.SynchronizationFactory.createIntent(context);
        context.startActivity(startCommand);
    }

    @Override
    public Object invoke(Object context) {
        openSynchronization((Context) context);
        return Unit.INSTANCE;
    }
}
