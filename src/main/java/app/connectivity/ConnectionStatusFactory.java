/*
 * Singleton factory that assembles a ConnectivityMonitor for a given Android context.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.network.ConnectivityMonitorFactory;
import app.settings2.SettingsModule;

import client.ApiClient;

public final class ConnectionStatusFactory {
    public static final ConnectionStatusFactory instance = new ConnectionStatusFactory();

    private ConnectionStatusFactory() {

    }

    public final ConnectionStatusSource create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The status comes from a ConnectivityMonitorFactory built from the context, its settings
        // repository and a supplier that creates a MonitorFactory on the application context; the
        // shared API client's sensors API is passed alongside.
        return new ConnectivityMonitor(new ConnectivityMonitorFactory(context, SettingsModule.createSettingsRepository(context), () -> new ConnectivityMonitorFactory.MonitorFactory(context.getApplicationContext())).getStatus(), ApiClient.Companion.getInstance().getSensorsApi());
    }
}
