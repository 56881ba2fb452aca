/*
 * Publishes whether at least one network matching a request is currently available. While
 * observed, it registers a callback with a request built by requestFactory. The callback keeps a
 * synchronized set of available networks and passes whether that set is non-empty to updateValue,
 * which drops repeats. The set is cleared on each activation, and the callback is unregistered on
 * deactivation.
 */
package app.network;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class NetworkRequestLiveData extends DistinctBooleanLiveData {

    private final ConnectivityManager connectivityManager;
    private final Function0 requestFactory;
    private final ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Synchronized because onActive and the network callbacks can reach it from different threads;
     * it holds each network reported available and not yet reported losing or lost.
     */
    private final Set<Network> availableNetworks = Collections.synchronizedSet(new HashSet<Network>());

    public NetworkRequestLiveData(ConnectivityManager connectivityManager, Function0 requestFactory, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the given requestFactory is ignored and
        // DefaultRequestFactory.INSTANCE is used instead.
        this(connectivityManager, (mask & 2) != 0 ? DefaultRequestFactory.INSTANCE : requestFactory);
    }

    public NetworkRequestLiveData(ConnectivityManager connectivityManager, Function0 requestFactory) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics.checkNotNullParameter(requestFactory, "networkRequest");
        this.connectivityManager = connectivityManager;
        this.requestFactory = requestFactory;
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                NetworkRequestLiveData.this.availableNetworks.add(network);
                NetworkRequestLiveData.this.updateValue(true);
            }

            @Override
            public void onLosing(Network network, int i) {
                Intrinsics.checkNotNullParameter(network, "network");
                // A network that is merely losing already counts as gone; with networks A and B
                // available, losing A leaves {B} and the value stays true.
                NetworkRequestLiveData.this.availableNetworks.remove(network);
                NetworkRequestLiveData.this.updateValue(!NetworkRequestLiveData.this.availableNetworks.isEmpty());
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                NetworkRequestLiveData.this.availableNetworks.remove(network);
                NetworkRequestLiveData.this.updateValue(!NetworkRequestLiveData.this.availableNetworks.isEmpty());
            }
        };
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Networks left over from an earlier activation are dropped, so only networks reported
        // during this registration count.
        this.availableNetworks.clear();
        // The factory is called again on every activation, so each registration gets a freshly
        // built request.
        this.connectivityManager.registerNetworkCallback((NetworkRequest) this.requestFactory.invoke(), this.networkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }
}
