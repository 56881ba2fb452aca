/*
 * Holds one process-wide CountComponent behind a lazy delegate that InstanceFactory fills, reached
 * through Companion.getInstance(). createSession builds a count session from a CountConfig. One
 * OutgoingMessageSerializer is shared by the queued message factory, the session and the websocket
 * session, so queued and live messages are turned into JSON the same way. Queued messages come
 * from the app-wide queued messages database, and the socket client is made from the config's
 * token provider and endpoint. CountConfig is an immutable holder with field-by-field equality.
 */
package app.count.session;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;

import app.count.model.DeviceInfoModel;
import app.database.AppDatabases;
import app.net.ClientFactory;
import app.net.SocketClient;
import app.site4.SiteRepositoryProvider;
import app.teamcount.ConnectionMonitor;
import client.TokenProvider;
import com.galneto.retail.architecture.util.di.SynchronizedLazyKt;
import countjson.IncomingMessageParser;
import countjson.OutgoingMessageSerializer;
import queuedmessage.QueuedMessageDao;

public final class CountComponent {
    public static final Holder Companion = new Holder(null);
    /**
     * The delegate is built from InstanceFactory, and Holder.getInstance reads the component
     * through it, so nothing is constructed until the first read.
     */
    private static final ReadOnlyProperty lazyInstance = SynchronizedLazyKt.synchronizedLazy(InstanceFactory.INSTANCE);

    /**
     * InstanceFactory passes null here; the marker only selects this public constructor, which
     * forwards to the private one.
     */
    public CountComponent(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private CountComponent() {}

    public static final ReadOnlyProperty getLazyInstance() {
        return lazyInstance;
    }

    /**
     * Every call builds a new serializer, socket client, websocket session and ack tracker, so two
     * sessions never share connection state. Only the database comes from a shared holder. A null
     * config throws before anything is built.
     */
    public final CountSession createSession(CountComponent.CountConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        OutgoingMessageSerializer serializer = new OutgoingMessageSerializer();
        // The database lookup goes through the config context's application context, not the
        // context itself.
        QueuedMessageDao queuedMessageDao = ((AppDatabases)AppDatabases.Companion.get(config.getContext().getApplicationContext()))
                .getQueuedMessagesDatabase().queuedMessageDao();

        // clientId is not passed on; only the token provider and endpoint reach the client.
        SocketClient client = ClientFactory.INSTANCE.newSession(config.getTokenProvider(), config.getEndpoint());
        // The reconnect and handshake retry delays and the dispatcher keep their defaults.
        CountWebSocketSession wsSession = new CountWebSocketSession(
                config.getHandshakeType(),
                client,
                SiteRepositoryProvider.getInstance().createSiteRepository(),
                config.getDeviceInfo(),
                serializer);
        // The timeouts and the dispatcher keep their defaults; the ack tracker is a new one.
        return new CountSession2(new QueuedMessageFactory(serializer),
                serializer,
                new IncomingMessageParser(),
                queuedMessageDao,
                client,
                config.getConnectionHealthMonitor(),
                new AckTracker(),
                wsSession);
    }

    /**
     * clientId has no getter, so it affects only equals, hashCode and toString.
     */
    public static final class CountConfig {
        private final Context context;
        private final String clientId;
        private final TokenProvider tokenProvider;
        private final String endpoint;
        private final DeviceInfoModel deviceInfo;
        private final ConnectionMonitor connectionHealthMonitor;
        private final CountWebSocketSession.HandshakeType handshakeType;

        /**
         * Each of the seven arguments is checked for null, so a partly filled config throws at
         * construction instead of failing later inside createSession.
         */
        public CountConfig(Context context, String clientId, TokenProvider tokenProvider, String endpoint, DeviceInfoModel deviceInfo, ConnectionMonitor connectionHealthMonitor,
                           CountWebSocketSession.HandshakeType handshakeType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(connectionHealthMonitor, "connectionHealthMonitor");
            Intrinsics.checkNotNullParameter(handshakeType, "handshakeType");
            this.context = context;
            this.clientId = clientId;
            this.tokenProvider = tokenProvider;
            this.endpoint = endpoint;
            this.deviceInfo = deviceInfo;
            this.connectionHealthMonitor = connectionHealthMonitor;
            this.handshakeType = handshakeType;
        }

        public final ConnectionMonitor getConnectionHealthMonitor() {
            return this.connectionHealthMonitor;
        }

        public final Context getContext() {
            return this.context;
        }

        public final DeviceInfoModel getDeviceInfo() {
            return this.deviceInfo;
        }

        public final String getEndpoint() {
            return this.endpoint;
        }

        public final CountWebSocketSession.HandshakeType getHandshakeType() {
            return this.handshakeType;
        }

        /**
         * Every field takes part. The first six are compared with equals (areEqual also accepts
         * two nulls), and handshakeType is compared by reference.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CountComponent.CountConfig)) {
                return false;
            } else {
                CountComponent.CountConfig config = (CountComponent.CountConfig)other;
                if (!Intrinsics.areEqual(this.context, config.context)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.clientId, config.clientId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tokenProvider, config.tokenProvider)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.endpoint, config.endpoint)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deviceInfo, config.deviceInfo)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.connectionHealthMonitor, config.connectionHealthMonitor)) {
                    return false;
                } else {
                    return this.handshakeType == config.handshakeType;
                }
            }
        }

        public final TokenProvider getTokenProvider() {
            return this.tokenProvider;
        }

        @Override
        public int hashCode() {
            // This is the usual 31-based combination of all seven fields, in declaration order;
            // the int wraps on overflow. If every field hashed to 1, the steps would go 32, 993,
            // 30784, 954305, 29583456, 917087137. Because no field can be null, no null check is
            // needed, and it agrees with equals.
            return (((((this.context.hashCode() * 31 + this.clientId.hashCode()) * 31 + this.tokenProvider.hashCode()) * 31 + this.endpoint.hashCode()) * 31 + this.deviceInfo.hashCode()) * 31 + this.connectionHealthMonitor.hashCode()) * 31 + this.handshakeType.hashCode();
        }

        @Override
        public String toString() {
            Context context = this.context;
            String clientId = this.clientId;
            TokenProvider tokenProvider = this.tokenProvider;
            String endpoint = this.endpoint;
            DeviceInfoModel deviceInfo = this.deviceInfo;
            ConnectionMonitor connectionHealthMonitor = this.connectionHealthMonitor;
            CountWebSocketSession.HandshakeType handshakeType = this.handshakeType;
            // The text starts with "Config(" rather than the class name and includes every field's
            // own toString, the token provider's too.
            return "Config(context=" + context + ", clientId=" + clientId + ", tokenProvider=" + tokenProvider + ", endpoint=" + endpoint + ", deviceInfo=" + deviceInfo + ", connectionHealthMonitor=" + connectionHealthMonitor + ", handshakeType=" + handshakeType + ")";
        }
    }

    /**
     * Exposed as CountComponent.Companion; its only job is handing out the lazily built component.
     */
    public static final class Holder {
        // Property reference handed to the delegate backing getInstance().
        static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(CountComponent.Holder.class, "instance", "getInstance()Lcom/galneto/retail/domain/count/repository/MessageRepositoryModule;", 0))};

        public Holder(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Holder() {
        }

        /**
         * Resolves the delegate with this holder and the first property reference, then casts the
         * result, so the component is created by InstanceFactory only when the delegate first
         * needs a value.
         */
        public final CountComponent getInstance() {
            return (CountComponent)CountComponent.getLazyInstance().getValue(this, delegatedProperties[0]);
        }
    }
}
