/*
 * Installs a process-wide uncaught-exception handler that adds diagnostic key/value pairs from a
 * DiagnosticsContext to Crashlytics as custom keys when a thread dies. It then hands the crash to
 * whichever default handler was in place before it, and disposes the context afterwards.
 * Companion.install wraps the existing default handler only once, and it does nothing if no
 * default handler is set.
 */
package crash;

import app.crashreporting.DiagnosticsContext;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final DiagnosticsContext infoProvider;

    /**
     * The default handler captured at install time. It always receives the crash after the custom
     * keys have been written.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private final FirebaseCrashlytics crashlytics;

    public static final Companion INSTANCE = new Companion(null);
    public static final int $stable = 8;

    public CrashHandler(DiagnosticsContext diagnosticsContext, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, FirebaseCrashlytics firebaseCrashlytics, DefaultConstructorMarker defaultConstructorMarker) {
        this(diagnosticsContext, uncaughtExceptionHandler, firebaseCrashlytics);
    }

    private CrashHandler(DiagnosticsContext diagnosticsContext, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, FirebaseCrashlytics firebaseCrashlytics) {
        this.infoProvider = diagnosticsContext;
        this.defaultHandler = uncaughtExceptionHandler;
        this.crashlytics = firebaseCrashlytics;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intrinsics.checkNotNullParameter(thread, "thread");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        try {
            // The four maps are merged in order, so on a duplicate key the later source wins. For
            // example, a key present in both buildExtras and getPrinterExtras ends up with the
            // printer value.
            HashMap map = new HashMap();
            DiagnosticsContext diagnosticsContext = this.infoProvider;
            map.putAll(diagnosticsContext.buildExtras());
            map.putAll(diagnosticsContext.getReaderExtras());
            map.putAll(diagnosticsContext.getScannerInfo());
            map.putAll(diagnosticsContext.getPrinterExtras());
            for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
                // Values are stringified with toString. If an entry fails, the loop stops at that
                // entry, and the keys already set stay set.
                this.crashlytics.setCustomKey((String) entry.getKey(), entry.getValue().toString());
            }
        } catch (Throwable ignored) {
            // extra crash keys are best effort
        }
        // This call sits outside the try, so a failure while collecting keys never stops the crash
        // from reaching the previous handler. dispose runs only if that handler returns.
        this.defaultHandler.uncaughtException(thread, throwable);
        this.infoProvider.dispose();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final void install(DiagnosticsContext deviceInfoProvider, FirebaseCrashlytics crashlytics) {
            Intrinsics.checkNotNullParameter(deviceInfoProvider, "deviceInfoProvider");
            Intrinsics.checkNotNullParameter(crashlytics, "crashlytics");
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Skipping when the current default is already a CrashHandler stops a second install
            // from wrapping one CrashHandler inside another.
            if (defaultUncaughtExceptionHandler == null || (defaultUncaughtExceptionHandler instanceof CrashHandler)) {
                return;
            }
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(deviceInfoProvider, defaultUncaughtExceptionHandler, crashlytics, null));
        }
    }
}
