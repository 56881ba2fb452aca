/*
 * Zero-argument function object whose invoke returns a NetworkRequest from an unmodified
 * NetworkRequest.Builder; NetworkRequestLiveData uses the shared INSTANCE when no request factory
 * is supplied.
 */
package app.network;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.net.NetworkRequest;

final class DefaultRequestFactory extends Lambda implements Function0 {
    public static final DefaultRequestFactory INSTANCE = new DefaultRequestFactory();

    DefaultRequestFactory() {
        super(0);
    }

    @Override
    public final NetworkRequest invoke() {
        NetworkRequest build = new NetworkRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
