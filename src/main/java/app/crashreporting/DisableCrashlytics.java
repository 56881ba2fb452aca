/*
 * A no-argument callback that, when run, deletes Crashlytics reports not yet sent and then turns
 * collection off. CrashReporter passes this shared INSTANCE to UncaughtExceptionSetup.
 */
package app.crashreporting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

final class DisableCrashlytics extends Lambda<Unit> implements Function0<Unit> {
    public static final DisableCrashlytics INSTANCE = new DisableCrashlytics();

    DisableCrashlytics() {
        super(0);
    }

    public final void disable() {
        FirebaseCrashlytics.getInstance().deleteUnsentReports();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
    }

    @Override
    public Unit invoke() {
        disable();
        return Unit.INSTANCE;
    }
}
