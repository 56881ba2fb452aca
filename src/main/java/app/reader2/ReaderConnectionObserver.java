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

/**
 * Shows a CriticalNotice while the current reader reports disconnected and removes it once it
 * reports connected.
 */
public final class ReaderConnectionObserver implements DefaultLifecycleObserver {
    private final Observer connectedObserver;
    private final MessageBus messageBarRepository;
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
            public final void onChanged(Object obj) {
                ReaderConnectionObserver.readerConnectorObserver$lambda$0(ReaderConnectionObserver.this, (ReaderProvider) obj);
            }
        };
        this.connectedObserver = new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ReaderConnectionObserver.connectedObserver$lambda$1(ReaderConnectionObserver.this, ((Boolean) obj).booleanValue());
            }
        };
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        LiveData readerConnectors = this.readerManager.getConnectionStates();
        Intrinsics.checkNotNullExpressionValue(readerConnectors, "getConnectionStates(...)");
        // The connector LiveData may emit more than once. Each emitted provider gets
        // connectedObserver attached to its own reader LiveData.
        LiveDataExtensions.observeOnMain(readerConnectors, this.readerConnectorObserver);
    }

    private static final void readerConnectorObserver$lambda$0(ReaderConnectionObserver this$0, ReaderProvider readerConnector) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(readerConnector, "readerConnector");
        ReaderProvider previousConnector = this$0.readerConnector;
        if (previousConnector != null) {
            previousConnector.getReaderLiveData().removeObserver(this$0.connectedObserver);
        }
        this$0.readerConnector = readerConnector;
        LiveDataExtensions.observeOnMain(readerConnector.getReaderLiveData(), this$0.connectedObserver);
    }

    /**
     * true clears every CriticalNotice. false posts a new one, and repeated false values call post
     * again each time.
     */
    private static final void connectedObserver$lambda$1(ReaderConnectionObserver this$0, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (z) {
            this$0.messageBarRepository.unregister(CriticalNotice.class);
        } else {
            this$0.messageBarRepository.post(new CriticalNotice(), false);
        }
    }
}
