package app.datawedge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Abstract DataWedge implementation that other DataWedge implementations can use to allow for intended use patterns
 * and code reuse.
 *
 * @param context the Android application context
 * @param version the DataWedge version number
 * @param createIntent creates the Intent instances to send
 */
public abstract class DataWedgeScanner2 implements DataWedge {
    public static final Companion Companion = new Companion();

    private final Context context;
    /**
     * Contains scanner state.
     */
    private ScanState state = ScanState.DISABLED;

    public DataWedgeScanner2(final Context context, final String version, final kotlin.jvm.functions.Function0 createIntent) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(version, "version");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createIntent, "createIntent");

        this.context = context;
        this.version = version;
        this.createIntent = createIntent;
    }

    private final String version;
    @Override
    public String getVersion() {
        return version;
    }

    private final kotlin.jvm.functions.Function0 createIntent;

    /**
     * Re-applies the current scanner state to the plugin.
     */
    @Override
    public void release() {
        // Any state other than DISABLED calls enable(), which resets it to WAITING. State starts
        // as DISABLED, so calling release() before enable() sends a disable.
        if (state == ScanState.DISABLED) {
            disable();
        } else {
            enable();
        }
    }

    /**
     * General notifying bundle broadcast logic.
     *
     * @param action The string used in Intent.setAction onto which to send the intent data.
     * @param extraKey the key under which the bundle is put into the intent.
     * @param extraBundle formulated bundle object
     */
    protected final void sendBundleBroadcast(final String action, final String extraKey, final Bundle extraBundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraKey, "extraKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraBundle, "extraBundle");

        Intent i = (Intent) createIntent.invoke();
        i.setAction(action);
        i.putExtra(extraKey, extraBundle);

        timber.log.Timber.v("sendIntent: " + BundleDumper.describeIntent(i));
        this.context.sendBroadcast(i);

        try {
            // Every send blocks the calling thread for CONFIGURATION_DELAY_MS, so three sends take
            // at least 75 ms.
            Thread.sleep(Constants.CONFIGURATION_DELAY_MS);
        } catch (final InterruptedException e) {
            // The checked InterruptedException reaches callers undeclared, after the broadcast has
            // already gone out.
            throw sneakyThrow(e);
        }
    }

    /**
     * General logic that is used by DataWedge methods.
     *
     * @param action The string used in Intent.setAction onto which to send the intent data.
     * @param extraKey the key under which the value is put into the intent.
     * @param extraValue the value to send, e.g. "ENABLE_PLUGIN" or "DISABLE_PLUGIN".
     */
    protected final void sendStringBroadcast(final String action, final String extraKey, final String extraValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraKey, "extraKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraValue, "extraValue");

        Intent i = (Intent) createIntent.invoke();
        i.setAction(action);
        i.putExtra(extraKey, extraValue);

        timber.log.Timber.v("sendIntent: " + BundleDumper.describeIntent(i));
        this.context.sendBroadcast(i);

        try {
            // Same delay and interrupt handling as sendBundleBroadcast.
            Thread.sleep(Constants.CONFIGURATION_DELAY_MS);
        } catch (final InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sets the scanner state.
     */
    protected final void setState(final ScanState scanState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanState, "<set-?>");
        state = scanState;
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. The RuntimeException return type lets
        // callers write "throw sneakyThrow(e)", although nothing is ever returned.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Constants {
        /**
         * Pause after each broadcast, in milliseconds.
         */
        public static final long CONFIGURATION_DELAY_MS = 25;
    }
}
