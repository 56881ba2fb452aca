/*
 * Keeps a CriticalNotice on the message bar in step with whether the current reader is connected.
 * It observes the manager's stream of ReaderProvider objects. For each new provider, it moves a
 * single boolean observer off the previous provider's reader LiveData and onto the new one. That
 * boolean then clears the notice on true and posts it on false.
 */
package app.reader2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.reader3.ReaderProvider;
import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.LiveDataExtensions;
import app.message.CriticalNotice;
import app.message.MessageBus;
import app.rfid6.ReaderConnectionManager;

public final class ReaderConnectionObserver implements DefaultLifecycleObserver {
    private final Observer connectedObserver;
    private final MessageBus messageBarRepository;
    /**
     * The provider whose reader LiveData connectedObserver is currently attached to; it is null
     * until the first provider arrives.
     */
    private ReaderProvider readerConnector;
    private final Observer readerConnectorObserver;
    private final ReaderConnectionManager readerManager;

    public ReaderConnectionObserver(ReaderConnectionManager readerManager, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(readerManager, "readerManager");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.readerManager = readerManager;
        this.messageBarRepository = messageBarRepository;
        this.readerConnectorObserver = new Observer() {
            @Override
            public final void onChanged(Object readerConnector) {
                ReaderConnectionObserver.onReaderConnectorChanged(ReaderConnectionObserver.this, (ReaderProvider) readerConnector);
            }
        };
        this.connectedObserver = new Observer() {
            @Override
            public final void onChanged(Object connected) {
                ReaderConnectionObserver.onConnectedChanged(ReaderConnectionObserver.this, ((Boolean) connected).booleanValue());
            }
        };
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        // Fails fast with a null-expression check if the manager returns no LiveData.
        LiveData readerConnectors = this.readerManager.getConnectionStates();
        Intrinsics.checkNotNullExpressionValue(readerConnectors, "getConnectionStates(...)");
        LiveDataExtensions.observeOnMain(readerConnectors, this.readerConnectorObserver);
    }

    private static final void onReaderConnectorChanged(ReaderConnectionObserver observer, ReaderProvider readerConnector) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(readerConnector, "readerConnector");
        // Detaching from the old provider first means only the latest provider's connection flag
        // drives the notice; otherwise an earlier reader's flag could still post or clear it.
        ReaderProvider previousConnector = observer.readerConnector;
        if (previousConnector != null) {
            previousConnector.getReaderLiveData().removeObserver(observer.connectedObserver);
        }
        observer.readerConnector = readerConnector;
        // Attaches only after the field is updated, so the next provider change finds this
        // provider and detaches from it.
        LiveDataExtensions.observeOnMain(readerConnector.getReaderLiveData(), observer.connectedObserver);
    }

    private static final void onConnectedChanged(ReaderConnectionObserver observer, boolean connected) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        // true unregisters the CriticalNotice class; false posts a new CriticalNotice each time it
        // is emitted.
        if (connected) {
            observer.messageBarRepository.unregister(CriticalNotice.class);
        } else {
            observer.messageBarRepository.post(new CriticalNotice(), false);
        }
    }
}
