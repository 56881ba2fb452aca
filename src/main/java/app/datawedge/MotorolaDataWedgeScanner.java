/*
 * Drives the DataWedge scanner with string broadcasts under the com.motorolasolutions action
 * names. enable and disable first record the new state through setState, then broadcast
 * ENABLE_PLUGIN or DISABLE_PLUGIN under ACTION_SCANNERINPUTPLUGIN. toggleSoftScanning sends
 * START_SCANNING under ACTION_SOFTSCANTRIGGER and leaves the state alone. Each broadcast goes
 * through the inherited helper, which builds the Intent from the supplied factory, sends it and
 * then pauses briefly.
 */
package app.datawedge;

import android.content.Context;

/**
 * A DataWedgeScanner specifically for Motorola (Zebra) PDAs.
 *
 * @constructor
 * @param context the Android application context
 * @param version the DataWedge version number
 * @param createIntent function that creates new Intent instances
 */
public final class MotorolaDataWedgeScanner extends DataWedgeScanner2 {
    public static final Companion Companion = new Companion();

    public MotorolaDataWedgeScanner(final Context context, final String version,
                                    final kotlin.jvm.functions.Function0 createIntent) {
        super(context, version, createIntent);
    }

    /**
     * Uses the default Intent factory when bit 4 of {@code defaults} is set.
     */
    public MotorolaDataWedgeScanner(final Context context, final String version, final kotlin.jvm.functions.Function0 createIntent,
                                    final int defaults, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The default factory is chosen whenever defaults & 4 is nonzero: defaults = 5 (binary
        // 101) gives 4 and picks MotorolaIntentFactory, while defaults = 3 gives 0 and keeps
        // createIntent.
        this(context, version, (defaults & 4) != 0 ? MotorolaIntentFactory.INSTANCE : createIntent);
    }

    @Override
    public void toggleSoftScanning() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": start soft scan");
        sendStringBroadcast(Constants.ACTION_SOFTSCANTRIGGER, Constants.EXTRA_PARAMETER, "START_SCANNING");
    }

    @Override
    public void enable() {
        timber.log.Timber.i("DataWedge-" + getVersion() + ": enable scanner plugin");
        // The state is recorded before the broadcast, so release, which re-sends enable or disable
        // based on that state, sees WAITING.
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
         * These keys match SymbolDataWedgeScanner's in structure and differ only in the
         * com.motorolasolutions prefix.
         */
        public static final String ACTION_SOFTSCANTRIGGER = "com.motorolasolutions.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER";
        public static final String EXTRA_PARAMETER = "com.motorolasolutions.emdk.datawedge.api.EXTRA_PARAMETER";
        public static final String ACTION_SCANNERINPUTPLUGIN = "com.motorolasolutions.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN";
    }
}
