/*
 * Builds an ImageLoader backed by GlideImageLoader, using the token provider registered on the
 * shared ApiClient and the IO dispatcher.
 */
package app.glide;

import client.ApiClient;
import client.TokenProvider;

public final class AccessTokenProviders {
    public static final AccessTokenProviders instance;

    private AccessTokenProviders() {
    }

    public static final ImageLoader createAccessTokenProvider() {
        TokenProvider tokenProvider = ApiClient.Companion.getInstance().getCallback();
        // Throws IllegalStateException when no provider is registered, so ApiClient must have its
        // callback set before this is called.
        if (tokenProvider == null) {
            throw new IllegalStateException("Access token provider should be available");
        }
        return new GlideImageLoader(tokenProvider, kotlinx.coroutines.Dispatchers.getIO());
    }

    static {
        AccessTokenProviders accessTokenProviders = new AccessTokenProviders();
        instance = accessTokenProviders;
    }

}
