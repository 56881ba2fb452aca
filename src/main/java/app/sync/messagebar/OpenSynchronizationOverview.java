/*
 * Singleton callback that opens the synchronization overview screen from a given Context;
 * SyncStatusMessageBarObserver attaches it to the warning posted while synchronization runs.
 */
package app.sync.messagebar;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;

import com.galneto.retail.dravavex.status.synchronization.overview.SynchronizationActivity;

final class OpenSynchronizationOverview extends Lambda implements Function1 {
    public static final OpenSynchronizationOverview INSTANCE = new OpenSynchronizationOverview();

    OpenSynchronizationOverview() {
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
