/*
 * Publishes whether the system default network has capability 16. It tracks this through a
 * default-network callback that is registered only while the LiveData is observed. Capability
 * changes report that flag directly, and losing or losing the network reports false. A newly
 * available network is judged from the capabilities of the active network. All updates go through
 * updateValue, so repeated values are not posted.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ValidatedNetworkLiveData extends DistinctBooleanLiveData {

    private final ConnectivityManager connectivityManager;
    private final ConnectivityManager.NetworkCallback networkCallback;

    public ValidatedNetworkLiveData(ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                // Reads the capabilities of getActiveNetwork rather than of the network passed in;
                // when no capabilities come back, the value defaults to true.
                NetworkCapabilities networkCapabilities = ValidatedNetworkLiveData.this.connectivityManager.getNetworkCapabilities(ValidatedNetworkLiveData.this.connectivityManager.getActiveNetwork());
                ValidatedNetworkLiveData.this.updateValue(networkCapabilities != null ? networkCapabilities.hasCapability(16) : true);
            }

            @Override
            public void onLosing(Network network, int i) {
                Intrinsics.checkNotNullParameter(network, "network");
                // Losing is reported as false straight away, without waiting for onLost.
                ValidatedNetworkLiveData.this.updateValue(false);
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                ValidatedNetworkLiveData.this.updateValue(false);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                ValidatedNetworkLiveData.this.updateValue(networkCapabilities.hasCapability(16));
            }
        };
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Follows whichever network is the system default rather than networks matching a specific
        // request.
        this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }
}
