package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import bluebird.sled.SledMonitor;

import android.content.Context;

/**
 * The type Cached device manager provider.
 */
public final class CachedDeviceManagerProvider {

    private CachedDeviceManagerProvider() {
    }

    /**
     * Shared by the whole process. It is built from the first context passed, and later contexts
     * are ignored.
     */
    private static SledMonitor cachedManager;

    /**
     * Gets manager.
     *
     * @param context the context
     * @return the manager
     */
    public final SledMonitor getManager(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (cachedManager == null) {
            // Created lazily on first request. After that the same monitor is always returned.
            cachedManager = new SledMonitor(context);
        }
        SledMonitor manager = cachedManager;
        Intrinsics.checkNotNull(manager);
        return manager;
    }

    /**
     * The constant INSTANCE.
     */
    public static final CachedDeviceManagerProvider INSTANCE = new CachedDeviceManagerProvider();
}
