/*
 * OkHttp interceptor that adds a bearer token to each outgoing request. The token is read from
 * TokenProvider on every request, so a changed token applies to the next call without rebuilding
 * the client.
 */
package app.network.interceptors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import client.TokenProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    private static final Companion companion = new Companion(null);
    private final TokenProvider tokenProvider;

    public AuthInterceptor(TokenProvider tokenProvider) {
        Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
        this.tokenProvider = tokenProvider;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The request is rebuilt because OkHttp requests are immutable. addHeader appends and does
        // not replace an Authorization header already present; token abc gives "Bearer abc".
        Request request = chain.request().newBuilder().addHeader("Authorization", "Bearer " + this.tokenProvider.getToken()).build();
        return chain.proceed(request);
    }

    private static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
