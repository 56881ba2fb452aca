/*
 * Reads session settings from the app's manifest meta-data: an enabled flag, a restart timeout and
 * a sampling rate. The meta-data bundle is loaded once in the constructor and then shared by the
 * getters. Each getter returns null when its key is absent, which leaves the choice of fallback to
 * the caller. Loading remote configs does no work here; the shared default completes at once with
 * Unit.
 */
package app.session3;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ManifestSessionConfigs implements app.session3.SessionConfigSource {

    private static final Marker companion = new Marker(null);

    private final android.os.Bundle metaData;

    /** @noinspection deprecation*/
    public ManifestSessionConfigs(android.content.Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo declares a checked NameNotFoundException. The catch below
            // rethrows it unchanged, without wrapping.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without meta-data gives a null bundle. Substituting an empty one lets the
            // getters call containsKey without null checks.
            this.metaData = (applicationInfo.metaData == null ? Bundle.EMPTY : applicationInfo.metaData);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked exception leave the constructor without a throws clause.
        // The RuntimeException return type only exists so callers can write throw rethrow(...).
        throw (T) thrown;
    }

    private static final class Marker {

        public Marker(DefaultConstructorMarker marker) {
            this();
        }

        private Marker() {
        }

    }

    @Override
    public Boolean getSessionEnabled() {
        // containsKey only tests presence. If the stored value has another type, getBoolean
        // returns its default of false rather than null.
        return (metaData.containsKey("firebase_sessions_enabled") ? metaData.getBoolean("firebase_sessions_enabled") : null);
    }

    @Override
    public Duration getSessionRestartTimeout() {
        
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored int is turned into a Duration by DurationBridge.secondsDuration.
            return DurationBridge.secondsDuration(metaData.getInt("firebase_sessions_sessions_restart_timeout"));
        } else {
            return null;
        }
        
    }

    @Override
    public Double getSessionSamplingRate() {
        return (metaData.containsKey("firebase_sessions_sampling_rate") ? metaData.getDouble("firebase_sessions_sampling_rate") : null);
    }

    @Override
    public Object loadRemoteConfigs(Continuation continuation) {
        return SessionConfigSource.SessionConfigDefaults.defaultRemoteConfigs(this, continuation);
    }

    
}
