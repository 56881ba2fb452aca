/*
 * Turns a connection status stream into a message bar warning for the lifetime of a lifecycle
 * owner. On create it asks the supplied provider for a ConnectionStatusSource, keeps it, and
 * observes its status. Each state then either clears or posts a WarningWithPrinterFilter tagged
 * with the stored int. On destroy it detaches the same observer from that kept source and then
 * stops it, so onCreate must run before onDestroy.
 */
package app.reader2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import app.connectivity.ConnectionState;
import app.connectivity.ConnectionStatusSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.LiveDataExtensions;
import app.message.MessageBus;
import app.message.WarningWithPrinterFilter;

public final class ConnectionStatusObserver implements DefaultLifecycleObserver {
    /**
     * Invoked only from onCreate; each onCreate calls it again and overwrites the stored source
     * with the result.
     */
    private final Function0<ConnectionStatusSource> connectionStreamProvider;
    /**
     * Set in onCreate and read in onDestroy; it is null until the first onCreate, and onDestroy
     * throws if it is still null.
     */
    private ConnectionStatusSource connectionStreamRepository;
    /**
     * Built once in the constructor so the very same instance is passed to both the observe call
     * and the remove call.
     */
    private final Observer<ConnectionState> connectionStatusObserver;
    private final MessageBus messageBarRepository;
    private final int readerIndex;

    /**
     * The int is stored as readerIndex and passed into each WarningWithPrinterFilter. The provider
     * is invoked once per call to onCreate.
     */
    public ConnectionStatusObserver(MessageBus messageBarRepository, Function0<ConnectionStatusSource> getConnectionStreamRepository, int readerIndex) {
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        Intrinsics.checkNotNullParameter(getConnectionStreamRepository, "getConnectionStreamRepository");
        this.messageBarRepository = messageBarRepository;
        this.connectionStreamProvider = getConnectionStreamRepository;
        this.readerIndex = readerIndex;
        this.connectionStatusObserver = new Observer() {
            @Override
            public final void onChanged(Object connectionStatus) {
                ConnectionStatusObserver.onConnectionStatusChanged(ConnectionStatusObserver.this, (ConnectionState) connectionStatus);
            }
        };
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        ConnectionStatusSource connectionStreamRepository = this.connectionStreamProvider.invoke();
        this.connectionStreamRepository = connectionStreamRepository;
        // A null from the provider is rejected with an uninitialized-property exception before
        // getStatus is reached.
        if (connectionStreamRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionStreamRepository");
            connectionStreamRepository = null;
        }
        LiveDataExtensions.observeOnMainAsync(connectionStreamRepository.getStatus(), this.connectionStatusObserver);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onDestroy(owner);
        ConnectionStatusSource connectionStatusSource = this.connectionStreamRepository;
        if (connectionStatusSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionStreamRepository");
            connectionStatusSource = null;
        }
        // Order: detach the observer first, then stop the same source that onCreate created.
        LiveDataExtensions.removeObserverOnMain(connectionStatusSource.getStatus(), this.connectionStatusObserver);
        // Re-reads the field instead of reusing the local, with the same null check; both refer to
        // the source stored by the last onCreate.
        ConnectionStatusSource sourceToStop = this.connectionStreamRepository;
        if (sourceToStop == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionStreamRepository");
            sourceToStop = null;
        }
        sourceToStop.stop();
    }

    private static final void onConnectionStatusChanged(ConnectionStatusObserver observer, ConnectionState connectionStatus) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(connectionStatus, "connectionStatus");
        // Only CONNECTED clears the warning. Every other ConnectionState posts a new
        // WarningWithPrinterFilter, so repeated non-connected updates post again each time.
        switch (connectionStatus) {
            case CONNECTED:
                observer.messageBarRepository.unregister(WarningWithPrinterFilter.class);
                return;
            default:
                observer.messageBarRepository.post(new WarningWithPrinterFilter(observer.readerIndex), false);
                return;
        }
    }
}
