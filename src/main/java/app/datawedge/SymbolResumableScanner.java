package app.datawedge;

import android.content.Context;
import android.os.Bundle;

/**
 * A DataWedgeScanner specifically for Motorola (Symbol) PDAs. Allows the scanner plugin to be resumed/suspended.
 *
 * @param context the Android application context
 * @param version the DataWedge version number
 * @param createIntent function that creates new Intent instances
 * @param createBundle function that creates new Bundle instances
 */
public final class SymbolResumableScanner extends DataWedgeScanner2 {
    public static final Companion Companion = new Companion();

    public SymbolResumableScanner(final Context context, final String version,
                                  final kotlin.jvm.functions.Function0 createIntent,
                                  final kotlin.jvm.functions.Function0 createBundle) {
        super(context, version, createIntent);

        // The notification registration is sent while the object is still being constructed and
        // waits out the configuration delay.
        final Bundle notificationConfiguration = (Bundle) createBundle.invoke();
        notificationConfiguration.putString("com.symbol.datawedge.api.APPLICATION_NAME", context.getPackageName());
        notificationConfiguration.putString("com.symbol.datawedge.api.NOTIFICATION_TYPE", "SCANNER_STATUS");
        sendBundleBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.REGISTER_FOR_NOTIFICATION",
                        notificationConfiguration);
    }

    /**
     * Uses the default Intent factory when bit 4 of {@code defaults} is set and the default Bundle factory when
     * bit 8 is set.
     */
    public SymbolResumableScanner(final Context context, final String version, final kotlin.jvm.functions.Function0 createIntent,
                                  final kotlin.jvm.functions.Function0 createBundle, final int defaults, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask 4 swaps in ResumableIntentFactory and mask 8 swaps in ResumableBundleFactory. Each
        // mask is checked on its own.
        this(context, version, (defaults & 4) != 0 ? ResumableIntentFactory.INSTANCE : createIntent,
                (defaults & 8) != 0 ? ResumableBundleFactory.INSTANCE : createBundle);
    }

    @Override
    public void toggleSoftScanning() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": start soft scan");
        sendStringBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.SOFT_SCAN_TRIGGER",
                "START_SCANNING");
    }

    @Override
    public void enable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": enable scanner plugin");
        setState(ScanState.WAITING);
        // Sends RESUME_PLUGIN, not ENABLE_PLUGIN, to pair with SUSPEND_PLUGIN in disable().
        sendStringBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN",
                "RESUME_PLUGIN");
    }

    @Override
    public void disable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": disable scanner plugin");
        setState(ScanState.DISABLED);
        // SUSPEND_PLUGIN is the counterpart of RESUME_PLUGIN sent by enable().
        sendStringBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN",
                "SUSPEND_PLUGIN");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
