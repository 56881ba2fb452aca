package app.factory2;

import app.printer.PrinterSource;

import kotlin.jvm.internal.Intrinsics;

import app.printer.discovery.PrinterDiscovery;
import app.printer.discovery.PrinterDiscoverySource;
import app.printer.discovery.WifiBroadcastResolver;

import android.content.Context;

public final class RepositoryProvider {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    private RepositoryProvider() {
    }

    /**
     * Builds a printer source backed by Wi-Fi discovery. Each call creates a new resolver,
     * discovery and source.
     */
    public static final PrinterSource create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is passed on so that the long-lived resolver does not keep the
        // caller's context alive.
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        WifiBroadcastResolver socketResolver = new WifiBroadcastResolver(appContext);
        // The second and third constructor parameters take their default values.
        PrinterDiscovery discovery = new PrinterDiscovery(socketResolver, null, null, 6, null);
        return new PrinterDiscoverySource(discovery);
    }
}
