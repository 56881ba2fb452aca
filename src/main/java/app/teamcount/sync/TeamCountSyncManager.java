/*
 * Process-wide owner of the single team count sender. start builds a count session from a Config2,
 * wraps it in a Tc2QueueSender and records it in a static field. stop halts and forgets it. Both
 * methods lock the singleton instance, so a start and a stop from different threads cannot
 * interleave. Config2 is an immutable value object carrying the context, credentials, endpoint and
 * device identity that start needs.
 */
package app.teamcount.sync;

import app.count.model.DeviceInfoModel;
import app.count.session.CountComponent;
import app.count.session.CountSession;
import app.count.session.CountWebSocketSession;
import app.teamcount.ConnectionMonitor;
import client.TokenProvider;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

/**
 * Lifecycle manager for the TeamCount2 sync process.
 *
 * Keeps at most one Tc2QueueSender at a time; creating and stopping it is synchronized.
 */
public final class TeamCountSyncManager {

    /**
     * Guarded by the monitor of INSTANCE; the private constructor makes it the only instance that
     * start and stop can lock.
     */
    private static Tc2QueueSender worker = null;

    public static final TeamCountSyncManager INSTANCE = new TeamCountSyncManager();

    private TeamCountSyncManager() {
    }

    /**
     * Creates the sender for the given configuration and returns it.
     *
     * Throws if a sender already exists; call stop() first.
     */
    public final Tc2QueueSender start(final Config2 config) {
        Intrinsics.checkNotNullParameter(config, "config");
        synchronized (this) {
            if (worker != null) {
                throw new IllegalStateException("TeamCountSyncWorkerImpl instance already exists"
                        + ", should call recycle first!");
            }
            final CountComponent component = CountComponent.Companion.getInstance();
            // Every session opened here uses the FLUSH_CACHE handshake.
            final CountWebSocketSession.HandshakeType handshakeType =
                    CountWebSocketSession.HandshakeType.FLUSH_CACHE;
            // Each start creates its own connection monitor, so monitors are not shared between
            // successive sessions.
            final ConnectionMonitor connectionHealthMonitor = new ConnectionMonitor();
            // Device info combines the app values from config with the fixed OS type "Android" and
            // the platform release string.
            final DeviceInfoModel deviceInfo = new DeviceInfoModel(
                    config.getVersionName(),
                    config.getDeviceName(),
                    config.getDeviceType(),
                    /* osType = */ "Android",
                    /* osVersion = */ Build.VERSION.RELEASE);
            // If session creation throws, worker stays null, so start can simply be called again.
            final CountSession session
                    = component.createSession(new CountComponent.CountConfig(
                            config.getContext(),
                            config.getClientId(),
                            config.getTokenProvider(),
                            config.getEndpoint(),
                            deviceInfo,
                            connectionHealthMonitor,
                            handshakeType));
            final Tc2QueueSender sender = new Tc2QueueSender(session);
            // The sender is recorded only after the session and sender are both built, so a failed
            // start leaves no half-made worker.
            worker = sender;
            return sender;
        }
    }

    /**
     * Stops the current sender, if any, and drops it so that a new one can be started.
     */
    public final void stop() {
        synchronized (this) {
            Tc2QueueSender sender = worker;
            if (sender != null) {
                // The sender is stopped while the lock is held, so a slow stop delays any
                // concurrent start.
                sender.stop();
            }
            // If sender.stop() throws, this line is not reached and the old sender stays recorded,
            // so start keeps refusing.
            worker = null;
        }
    }

    /**
     * Value object for start. All seven fields are checked non-null at construction, and equals,
     * hashCode and toString cover all of them.
     */
    public static final class Config2 {

        private final Context context;
        private final TokenProvider tokenProvider;
        private final String clientId;
        private final String endpoint;
        private final String deviceName;
        private final String deviceType;
        private final String versionName;

        /**
         * Every argument is rejected if null, which lets hashCode call hashCode on each field
         * without null checks.
         */
        public Config2(final Context context,
                      final TokenProvider tokenProvider,
                      final String clientId,
                      final String endpoint,
                      final String deviceName,
                      final String deviceType,
                      final String versionName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            Intrinsics.checkNotNullParameter(deviceName, "deviceName");
            Intrinsics.checkNotNullParameter(deviceType, "deviceType");
            Intrinsics.checkNotNullParameter(versionName, "versionName");
            this.context = context;
            this.tokenProvider = tokenProvider;
            this.clientId = clientId;
            this.endpoint = endpoint;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.versionName = versionName;
        }

        public final String getClientId() {
            return clientId;
        }

        public final Context getContext() {
            return context;
        }

        public final String getDeviceName() {
            return deviceName;
        }

        public final String getDeviceType() {
            return deviceType;
        }

        public final String getEndpoint() {
            return endpoint;
        }

        /**
         * Two configs are equal only when all seven fields are equal; the context and token
         * provider use their own equals.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Config2)) {
                return false;
            }
            final Config2 config2 = (Config2) o;
            if (!Intrinsics.areEqual(this.context, config2.context)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tokenProvider, config2.tokenProvider)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.clientId, config2.clientId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endpoint, config2.endpoint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceName, config2.deviceName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceType, config2.deviceType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.versionName, config2.versionName)) {
                return false;
            }
            return true;
        }

        public final TokenProvider getTokenProvider() {
            return tokenProvider;
        }

        public final String getVersionName() {
            return versionName;
        }

        @Override
        public int hashCode() {
            // Folds the seven field hashes in declaration order with multiplier 31, which stays
            // consistent with equals.
            return (((((((((((this.context.hashCode() * 31)
                    + this.tokenProvider.hashCode()) * 31)
                    + this.clientId.hashCode()) * 31)
                    + this.endpoint.hashCode()) * 31)
                    + this.deviceName.hashCode()) * 31)
                    + this.deviceType.hashCode()) * 31)
                    + this.versionName.hashCode();
        }

        @Override
        public String toString() {
            final Context component1 = this.context;
            final TokenProvider component2 = this.tokenProvider;
            final String component3 = this.clientId;
            final String component4 = this.endpoint;
            final String component5 = this.deviceName;
            final String component6 = this.deviceType;
            final String component7 = this.versionName;
            // The label printed is "Config", and the output includes the string forms of the
            // context and token provider.
            return "Config(context=" + component1 + ", tokenProvider=" + component2
                    + ", clientId=" + component3 + ", endpoint=" + component4
                    + ", deviceName=" + component5 + ", deviceType=" + component6
                    + ", versionName=" + component7 + ")";
        }

    }
}
