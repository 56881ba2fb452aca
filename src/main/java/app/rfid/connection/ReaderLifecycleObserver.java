package app.rfid.connection;

import androidx.fragment.app.i_2;
import androidx.lifecycle.D_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.y_2;

import app.lifecycle.LiveDataExtensions;

import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opens the reader selection screen when the connection value turns false, at most once until a
 * true value re-arms it.
 */
public final class ReaderLifecycleObserver implements g_2 {

    private final NavigationWrapper navigation;
    private final D_2 readerConnector;
    private final K_2 connectorObserver;

    // Makes sure the reader selection is only opened once until a connection is seen again
    private AtomicBoolean navigateOnDisconnect;

    public ReaderLifecycleObserver(D_2 readerConnector, i_2 activity) {
        this(readerConnector, new NavigationWrapper(activity));
    }

    public ReaderLifecycleObserver(D_2 readerConnector, NavigationWrapper navigationWrapper) {
        navigation = navigationWrapper;
        this.readerConnector = c0_2.c(readerConnector, ReaderConnectorSelector.INSTANCE);
        // The value is unboxed into a boolean, so a null emitted by the connector throws
        // NullPointerException.
        connectorObserver = value -> onConnectionChanged(this, (Boolean) value);
        // Starts armed so that the first disconnect already opens reader selection.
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

    private final void onDisconnected() {
        if (navigateOnDisconnect.get()) {
            // Cleared before navigating, so repeated false values do not launch the selection
            // screen again.
            navigateOnDisconnect.set(false);
            navigation.openReaderSelection();
        }
    }

    @Override
    public void b(y_2 owner) {
        g_2.super.b(owner);
        // Observation starts in b and is removed in h.
        LiveDataExtensions.observeOnMainAsync(readerConnector, connectorObserver);
    }

    public final void stopObserving() {
        LiveDataExtensions.removeObserverOnMain(readerConnector, connectorObserver);
    }

    @Override
    public void h(y_2 owner) {
        g_2.super.h(owner);
        LiveDataExtensions.removeObserverOnMain(readerConnector, connectorObserver);
    }

    /**
     * Re-registers the observer and re-arms navigation, so the next disconnect opens selection
     * even if it was opened before.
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

        private final i_2 activity;

        public NavigationWrapper(i_2 activity) {
            this.activity = activity;
        }

        public final void openReaderSelection() {
            RfidReaderSelectionActivity.launchForResult(this.activity, 3423);
        }


    }
}
