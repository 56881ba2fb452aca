package app.network;

import Nk.a_2;

import Ok.o_2;
import Ok.q_2;

import android.net.NetworkRequest;

final class DefaultRequestFactory extends q_2 implements a_2 {
    public static final DefaultRequestFactory INSTANCE = new DefaultRequestFactory();

    DefaultRequestFactory() {
        super(0);
    }

    @Override
    public final NetworkRequest invoke() {
        // This code sets no capabilities or transports, so matching is left to the builder's
        // defaults.
        NetworkRequest build = new NetworkRequest.Builder().build();
        o_2.f(build, "build(...)");
        return build;
    }
}
