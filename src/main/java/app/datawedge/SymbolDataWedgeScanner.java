/*
 * Drives the DataWedge scanner with string broadcasts under the com.symbol action names. enable
 * and disable record WAITING or DISABLED through setState, then send ENABLE_PLUGIN or
 * DISABLE_PLUGIN under ACTION_SCANNERINPUTPLUGIN. toggleSoftScanning sends START_SCANNING under
 * ACTION_SOFTSCANTRIGGER without touching the state. Each call builds a fresh Intent from the
 * supplied factory, broadcasts it and waits the configured delay.
 */
package app.datawedge;

import android.content.Context;

/**
 * A DataWedgeScanner specifically for Motorola (Zebra / Symbol) PDAs.
 *
 * @constructor
 * @param context the Android application context
 * @param version the DataWedge version number
 * @param createIntent function that creates new Intent instances
 */
public final class SymbolDataWedgeScanner extends DataWedgeScanner2 {
    public static final Companion Companion = new Companion();

    public SymbolDataWedgeScanner(final Context context, final String version,
                                  final kotlin.jvm.functions.Function0 createIntent) {
        super(context, version, createIntent);
    }

    /**
     * Uses the default Intent factory when bit 4 of {@code defaults} is set.
     */
    public SymbolDataWedgeScanner(final Context context, final String version, final kotlin.jvm.functions.Function0 createIntent,
                                  final int defaults, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The default factory is chosen whenever defaults & 4 is nonzero: defaults = 12 (binary
        // 1100) gives 4 and picks SymbolIntentFactory, while defaults = 8 gives 0 and keeps
        // createIntent.
        this(context, version, (defaults & 4) != 0 ? SymbolIntentFactory.INSTANCE : createIntent);
    }

    @Override
    public void toggleSoftScanning() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": start soft scan");
        sendStringBroadcast(Constants.ACTION_SOFTSCANTRIGGER, Constants.EXTRA_PARAMETER, "START_SCANNING");
    }

    @Override
    public void enable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": enable scanner plugin");
        // Setting the state first means a later release re-sends ENABLE_PLUGIN rather than
        // DISABLE_PLUGIN.
        setState(ScanState.WAITING);
        sendStringBroadcast(Constants.ACTION_SCANNERINPUTPLUGIN, Constants.EXTRA_PARAMETER, "ENABLE_PLUGIN");
    }

    @Override
    public void disable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": disable scanner plugin");
        setState(ScanState.DISABLED);
        sendStringBroadcast(Constants.ACTION_SCANNERINPUTPLUGIN, Constants.EXTRA_PARAMETER, "DISABLE_PLUGIN");
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Constants {
        /**
         * Same key names as MotorolaDataWedgeScanner's constants, but with the com.symbol prefix.
         */
        public static final String ACTION_SOFTSCANTRIGGER = "com.symbol.datawedge.api.ACTION_SOFTSCANTRIGGER";
        public static final String ACTION_SCANNERINPUTPLUGIN = "com.symbol.datawedge.api.ACTION_SCANNERINPUTPLUGIN";
        public static final String EXTRA_PARAMETER = "com.symbol.datawedge.api.EXTRA_PARAMETER";
    }
}
