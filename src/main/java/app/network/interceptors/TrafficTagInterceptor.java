/*
 * Tags the socket traffic of the thread that runs each request with the fixed value 321, so
 * Android's TrafficStats counts it under that tag. The request itself passes on unchanged.
 */
package app.network.interceptors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.TrafficStats;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TrafficTagInterceptor implements Interceptor {
    public static final Companion Companion = new Companion(null);

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The tag is set on the calling thread and is never cleared here, so it stays on that
        // thread after the call returns.
        TrafficStats.setThreadStatsTag(321);
        return chain.proceed(chain.request());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
