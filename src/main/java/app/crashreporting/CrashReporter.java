/*
 * Builds one crash-reporting setup per application context and hands its pieces to
 * UncaughtExceptionSetup. The nested Companion is a RecyclableLazy fed by CrashReporterFactory,
 * and it produces the instance. The constructor first builds the DiagnosticsContext from an
 * organization loader. It then wraps two steps as callbacks: one installs a filtered
 * ReportingLogger as the global Logger and tags Crashlytics with the provider's system id, and the
 * other installs CrashHandler with the same config. Those callbacks, DisableCrashlytics and a
 * config built from debugMode and two dates go to setupUncaughtExceptionHandling, which decides
 * when each runs.
 */
package app.crashreporting;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.SyncAccountManager;
import app.errors.DuplicateErrorFilter;
import app.errors.TransientErrorFilter;
import app.rfid6.ReaderConnector;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.dravavex.log.notifiers.CrashlyticsLogger;
import com.galneto.retail.dravavex.register.RegisterHelper;

import crash.CrashHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import organization.OrganizationLoader;
import organization.OrganizationProvider;

public final class CrashReporter {

    /**
     * Built through the marker constructor, passing null as the unused marker.
     */
    public static final Companion Companion = new Companion(null);

    // Kotlin callers cannot reach the Companion field (the nested class hides it).
    public static CrashReporter getInstance(Context context) {
        return Companion.getInstance(context);
    }
    private final Context appContext;
    private final DiagnosticsContext config;
    /**
     * Read by createInitParams and createNotifiers. With false, Crashlytics gets a notifier and
     * the first config argument is true. With true, there is no notifier and that argument is
     * false.
     */
    private boolean debugMode;

    public static final class Companion extends RecyclableLazy<Context, CrashReporter> {

        private Companion() {
            super(CrashReporterFactory.INSTANCE);
        }

        public final CrashReporter getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Swaps in the application context before the lookup, so the reporter keeps that
            // context for its whole life rather than whatever context the caller passed.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            return (CrashReporter) super.get(applicationContext);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Order matters: config is set before the callbacks are built because both read it through
     * getConfig. providerClient is fetched here so the logging callback can capture it.
     */
    private CrashReporter(Context context) {
        this.appContext = context;
        this.config = createConfig(context);
        final SyncAccountManager providerClient = RegisterHelper.getProviderClient(context);
        final class LoggingSetup extends Lambda<Unit> implements Function0<Unit> {
            LoggingSetup() {
                super(0);
            }

            public final void updateUserId() {
                // Each run installs a newly built sink, replacing the Logger the holder had, so
                // two runs create two ReportingLoggers, each with fresh filters.
                Logger.LoggerHolder.setInstance(CrashReporter.this.buildSink(CrashReporter.this.getConfig()));
                // The system id is read when the callback runs, not when the reporter is built.
                String systemId = providerClient.getSystemId();
                CrashReporter.this.getCrashlytics().setUserId(systemId);
            }

            @Override
            public Unit invoke() {
                updateUserId();
                return Unit.INSTANCE;
            }
        }
        LoggingSetup loggingSetup = new LoggingSetup();
        final class CrashHandlerSetup extends Lambda<Unit> implements Function0<Unit> {
            CrashHandlerSetup() {
                super(0);
            }

            public final void sendReport() {
                CrashHandler.INSTANCE.install(CrashReporter.this.getConfig(), CrashReporter.this.getCrashlytics());
            }

            @Override
            public Unit invoke() {
                sendReport();
                return Unit.INSTANCE;
            }
        }
        CrashHandlerSetup crashHandlerSetup = new CrashHandlerSetup();
        DisableCrashlytics disableCrashlytics = DisableCrashlytics.INSTANCE;
        // Arguments in order are the config, the logging setup, the crash handler setup and the
        // Crashlytics disabling callback. Whether and when each callback runs is left to
        // UncaughtExceptionSetup.
        UncaughtExceptionSetup.INSTANCE.setupUncaughtExceptionHandling(createInitParams(), loggingSetup, crashHandlerSetup, disableCrashlytics);
    }

    public CrashReporter(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    private final UncaughtExceptionSetup.UncaughtExceptionConfig createInitParams() {
        // The first argument is the inverse of debugMode. The second is a fixed instant built from
        // a millisecond constant. The third is the moment one year before this call.
        return new UncaughtExceptionSetup.UncaughtExceptionConfig(!this.debugMode, new Date(1729509353322L), getDateOneYearAgo());
    }

    public final Date getDateOneYearAgo() {
        Calendar calendar = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so this steps back one calendar year and keeps the time of
        // day. A day that the earlier year lacks is clamped to that month's last day.
        calendar.add(1, -1);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }

    private final FirebaseCrashlytics getCrashlytics() {
        FirebaseCrashlytics fbCrashlytics = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(fbCrashlytics, "getInstance(...)");
        return fbCrashlytics;
    }

    private final DiagnosticsContext createConfig(Context context) {
        OrganizationLoader loader = OrganizationProvider.Companion.getInstance(context).createLoader();
        return new DiagnosticsContext(context, loader);
    }

    private final List<CrashlyticsLogger> createNotifiers() {
        // Example: with debugMode false the list holds one CrashlyticsLogger. With true the list
        // is empty and the sink gets no notifier.
        return this.debugMode ? CollectionsKt.emptyList() : CollectionsKt.listOf(new CrashlyticsLogger(getCrashlytics()));
    }

    private final Logger buildSink(DiagnosticsContext diagnosticsContext) {
        // Filters are added in this order, duplicate then transient. The result is typed as Logger
        // so it fits Logger.LoggerHolder.
        ReportingLogger reportingLogger = new ReportingLogger(diagnosticsContext, createNotifiers());
        reportingLogger.addFilter(new DuplicateErrorFilter());
        reportingLogger.addFilter(new TransientErrorFilter());
        return reportingLogger;
    }

    public final DiagnosticsContext getConfig() {
        return this.config;
    }

    public final void flush() {
        ReaderConnector.getInstance(this.appContext).getConnector().registerActivityCallbacks();
    }
}
