/*
 * Watches the connection status of the current RFID reader connector while its lifecycle owner is
 * started, and opens the reader selection screen when the reader disconnects. The given connector
 * LiveData is switch-mapped to each connector's status LiveData, so replacing the connector moves
 * observation to the new one. A flag lets only the first disconnect after a connection, or after
 * resetObserving, open the selection screen.
 */
package app.rfid.connection;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.LiveDataExtensions;

import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReaderLifecycleObserver implements DefaultLifecycleObserver {

    private final NavigationWrapper navigation;
    private final LiveData readerConnector;
    private final Observer connectorObserver;

    // Makes sure the reader selection is only opened once until a connection is seen again
    private AtomicBoolean navigateOnDisconnect;

    public ReaderLifecycleObserver(LiveData readerConnector, FragmentActivity activity) {
        this(readerConnector, new NavigationWrapper(activity));
    }

    public ReaderLifecycleObserver(LiveData readerConnector, NavigationWrapper navigationWrapper) {
        navigation = navigationWrapper;
        // switchMap drops the old connector's status source whenever a new connector is emitted.
        this.readerConnector = Transformations.switchMap(readerConnector, ReaderConnectorSelector.INSTANCE);
        // Each status value is cast to Boolean and unboxed, so a null status throws
        // NullPointerException.
        connectorObserver = value -> onConnectionChanged(this, (Boolean) value);
        navigateOnDisconnect = new AtomicBoolean(true);
    }

    private static final void onConnectionChanged(ReaderLifecycleObserver observer, boolean connected) {
        if (!connected) {
            observer.onDisconnected();
        } else {
            observer.markConnected();
        }

    }

    private final void markConnected() {
        this.navigateOnDisconnect.set(true);
    }

    /**
     * Example: the statuses true, false, false, true, false open the selection screen twice,
     * because the second false finds the flag already cleared.
     */
    private final void onDisconnected() {
        if (navigateOnDisconnect.get()) {
            navigateOnDisconnect.set(false);
            navigation.openReaderSelection();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Observation starts in onStart and is removed in onStop.
        LiveDataExtensions.observeOnMainAsync(readerConnector, connectorObserver);
    }

    /**
     * Same removal as onStop, for callers outside the lifecycle; nothing adds the observer back
     * until onStart or resetObserving.
     */
    public final void stopObserving() {
        LiveDataExtensions.removeObserverOnMain(readerConnector, connectorObserver);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        LiveDataExtensions.removeObserverOnMain(readerConnector, connectorObserver);
    }

    /**
     * Registers the observer again and re-arms the flag, so the next false status opens the
     * selection screen even without a true in between.
     */
    public final void resetObserving() {
        LiveDataExtensions.removeObserverOnMain(readerConnector, connectorObserver);
        LiveDataExtensions.observeOnMainAsync(readerConnector, connectorObserver);
        this.navigateOnDisconnect.set(true);
    }

    public static final class NavigationWrapper {

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }
        }

        private final FragmentActivity activity;

        public NavigationWrapper(FragmentActivity activity) {
            this.activity = activity;
        }

        public final void openReaderSelection() {
            RfidReaderSelectionActivity.launchForResult(this.activity, 3423);
        }


    }
}
