/*
 * Assembles a printer discoverer as a chain of three objects. A Wi-Fi broadcast resolver works
 * over the application context, a Sato discovery uses that resolver, and a source wraps the
 * discovery. Each call to create builds a fresh chain.
 */
package app.factory2;

import printing.PrinterDiscoverer;

import kotlin.jvm.internal.Intrinsics;

import app.printer.discovery.SatoPrinterDiscovery;
import app.printer.discovery.SatoPrinterSource;
import app.printer.discovery.WifiBroadcastResolver;

import android.content.Context;

public final class RepositoryProvider {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    private RepositoryProvider() {
    }

    public static final PrinterDiscoverer create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is passed down instead of the caller's context, so the chain
        // keeps no reference to the caller's context.
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        WifiBroadcastResolver socketResolver = new WifiBroadcastResolver(appContext);
        // The second and third constructor parameters take their default values.
        SatoPrinterDiscovery discovery = new SatoPrinterDiscovery(socketResolver);
        return new SatoPrinterSource(discovery);
    }
}
