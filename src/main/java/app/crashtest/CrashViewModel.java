/*
 * Test-only view model that deliberately makes crashes and log entries so crash reporting can be
 * checked. Two methods throw uncaught exceptions: one unchecked, and one checked that is rethrown
 * without a throws clause. Three methods send fixed messages through the injected Logger, which is
 * the only state.
 */
package app.crashtest;

import app.crashreporting.Logger;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import java.net.UnknownHostException;

public final class CrashViewModel extends ViewModel {
    private final Logger reportingLogger;

    public CrashViewModel(Logger reportingLogger) {
        Intrinsics.checkNotNullParameter(reportingLogger, "reportingLogger");
        this.reportingLogger = reportingLogger;
    }

    public final void throwTestUncaught() {
        throw new IllegalStateException("TEST: Uncaught exception handling");
    }


    /**
     * Throws an UnknownHostException even though the method declares no checked exception, so a
     * checked crash reaches the uncaught handler.
     */
    public final void throwTestUncaughtChecked() {
        try {
            throw new UnknownHostException("TEST: Uncaught exception handling");
        } catch (Throwable thrown) {
            // The leading throw only satisfies the compiler, because sneakyThrow never returns.
            // With T inferred as RuntimeException, no throws clause is demanded.
            throw CrashViewModel.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so no ClassCastException occurs and the original
        // Throwable leaves as it is.
        throw (T) thrown;
    }

    public final void logTestError() {

        // Logs at error level with a checked exception attached. The method below does the same
        // with an unchecked one.
        this.reportingLogger.error("TEST: error message is logged", new UnknownHostException("TEST: I cannot find my way"));
    }

    public final void logTestIllegalState() {
        this.reportingLogger.error("TEST: error message is logged", new IllegalStateException("TEST: state is illegal"));
    }

    public final void logTestInfo() {
        this.reportingLogger.info("TEST: info message is logged");
    }
}
