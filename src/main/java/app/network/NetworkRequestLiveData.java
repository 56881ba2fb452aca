package app.network;

import Nk.a_2;

import Ok.g_2;
import Ok.o_2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

public final class NetworkRequestLiveData extends DistinctBooleanLiveData {

    private final ConnectivityManager connectivityManager;
    private final a_2 requestFactory;
    private final ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Only bit 2 of mask is read: when set, DefaultRequestFactory replaces the given factory.
     * marker is unused.
     */
    public NetworkRequestLiveData(ConnectivityManager connectivityManager, a_2 requestFactory, int mask, g_2 marker) {
        this(connectivityManager, (mask & 2) != 0 ? DefaultRequestFactory.INSTANCE : requestFactory);
    }

    public NetworkRequestLiveData(ConnectivityManager connectivityManager, a_2 requestFactory) {
        o_2.g(connectivityManager, "connectivityManager");
        o_2.g(requestFactory, "networkRequest");
        this.connectivityManager = connectivityManager;
        this.requestFactory = requestFactory;
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                o_2.g(network, "network");
                // Any network matching the request reports true, with no validation check, unlike
                // ValidatedNetworkLiveData.
                NetworkRequestLiveData.this.updateValue(true);
            }

            @Override
            public void onLosing(Network network, int i) {
                o_2.g(network, "network");
                NetworkRequestLiveData.this.updateValue(false);
            }

            @Override
            public void onLost(Network network) {
                o_2.g(network, "network");
                NetworkRequestLiveData.this.updateValue(false);
            }
        };
    }

    @Override
    protected void k() {
        super.k();
        // The factory is invoked on every registration, so each registration uses a newly built
        // request.
        this.connectivityManager.registerNetworkCallback((NetworkRequest) this.requestFactory.invoke(), this.networkCallback);
    }

    @Override
    protected void l() {
        super.l();
        // The same callback instance must be unregistered here as was registered in k(), or it
        // stays registered.
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }
}
