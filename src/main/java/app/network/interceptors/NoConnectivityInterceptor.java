/*
 * Stops a request before it reaches the network when the device has no connected active network,
 * throwing NoConnectivityException instead. When a network is connected, the request passes on
 * unchanged.
 */
package app.network.interceptors;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galneto.retail.data.api.interceptors.exceptions.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NoConnectivityInterceptor implements Interceptor {
    private final ConnectivityManager connectivityManager;

    public NoConnectivityInterceptor(ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        // A null result means no active network; a network that exists but is not connected, such
        // as one still connecting, is handled the same way and also throws.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            throw new NoConnectivityException("Did not execute request because device is not connected to a network!");
        }
        return chain.proceed(chain.request());
    }
}
