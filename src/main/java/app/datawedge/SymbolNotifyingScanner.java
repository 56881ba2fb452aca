package app.datawedge;

import android.content.Context;
import android.os.Bundle;

/**
 * A DataWedgeScanner specifically for Motorola (Symbol) PDAs. Register for arrivals of scanner state notifications
 * sent by Datawedge.
 *
 * @param context the Android application context
 * @param version the DataWedge version number
 * @param createIntent function that creates new Intent instances
 * @param createBundle function that creates new Bundle instances
 */
public final class SymbolNotifyingScanner extends DataWedgeScanner2 {
    public static final Companion Companion = new Companion();

    public SymbolNotifyingScanner(final Context context, final String version,
                                  final kotlin.jvm.functions.Function0 createIntent,
                                  final kotlin.jvm.functions.Function0 createBundle) {
        super(context, version, createIntent);

        // Registration happens in the constructor, so creating this scanner sends a broadcast and
        // blocks for the configuration delay.
        final Bundle notificationConfiguration = (Bundle) createBundle.invoke();
        // Notifications are registered under this app's package name.
        notificationConfiguration.putString("com.symbol.datawedge.api.APPLICATION_NAME", context.getPackageName());
        notificationConfiguration.putString("com.symbol.datawedge.api.NOTIFICATION_TYPE", "SCANNER_STATUS");
        sendBundleBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.REGISTER_FOR_NOTIFICATION",
                        notificationConfiguration);
    }

    /**
     * Uses the default Intent factory when bit 4 of {@code defaults} is set and the default Bundle factory when
     * bit 8 is set.
     */
    public SymbolNotifyingScanner(final Context context, final String version, final kotlin.jvm.functions.Function0 createIntent,
                                  final kotlin.jvm.functions.Function0 createBundle, final int defaults, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask 4 replaces createIntent and mask 8 replaces createBundle. Each bit is checked
        // independently.
        this(context, version, (defaults & 4) != 0 ? NotifyingIntentFactory.INSTANCE : createIntent,
                (defaults & 8) != 0 ? NotifyingBundleFactory.INSTANCE : createBundle);
    }

    @Override
    public void toggleSoftScanning() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": start soft scan");
        // Every command uses the same ACTION action and differs only in the extra key and value.
        sendStringBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.SOFT_SCAN_TRIGGER",
                "START_SCANNING");
    }

    @Override
    public void enable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": enable scanner plugin");
        // State changes before the send, so release() re-applies WAITING even if the delay
        // afterwards is interrupted.
        setState(ScanState.WAITING);
        sendStringBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN",
                "ENABLE_PLUGIN");
    }

    @Override
    public void disable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": disable scanner plugin");
        setState(ScanState.DISABLED);
        sendStringBroadcast("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN",
                "DISABLE_PLUGIN");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
