/*
 * Sets a User-Agent header on each request that names the app build and the device, built anew
 * from VersionInfo on every call.
 */
package app.network.interceptors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.versioninfo.VersionInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private static final Companion companion = new Companion(null);
    /**
     * Supplies the release, build number, device brand and model, Android version and SDK level;
     * its getters are read for every request, not cached.
     */
    private final VersionInfo version;

    public UserAgentInterceptor(VersionInfo version) {
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // header() replaces any existing User-Agent. Example: release 2.1, build 40, brand X,
        // model Y, Android 13, SDK 33 gives "DravaVexApp/2.1-40 (X Y; Android 13, API: 33)".
        Request request = chain.request().newBuilder().header("User-Agent", "DravaVexApp/" + this.version.getRelease() + "-" + this.version.getBuildNr() + " (" + this.version.getDeviceBrand() + " " + this.version.getDeviceModel() + "; Android " + this.version.getAndroidVersion() + ", API: " + this.version.getAndroidSdk() + ")").build();
        // Only the header changes; method, URL and body go on as the incoming request had them.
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
