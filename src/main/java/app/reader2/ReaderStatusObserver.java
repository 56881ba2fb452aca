/*
 * Announces the current reader's name on the message bar once per connection and withdraws it when
 * the connection drops. onCreate starts watching two streams. The current reader posts a
 * ReaderNameNotice the first time it shows as connected. A boolean, derived by switching to the
 * latest ReaderProvider's reader LiveData, clears the notice on false and re-arms the flag. The
 * AtomicBoolean is the state the two observers share.
 */
package app.reader2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import app.reader3.ReaderProvider;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.lifecycle.LiveDataExtensions;
import app.message.MessageBus;
import app.message.ReaderNameNotice;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;

public final class ReaderStatusObserver implements DefaultLifecycleObserver {
    private final Observer<Boolean> connectedObserver;
    /**
     * switchMap follows only the latest ReaderProvider: when a new provider arrives, this boolean
     * switches to that provider's reader LiveData and stops forwarding the old one.
     */
    private final LiveData<Boolean> connectedReader;
    private final LiveData<RfidReaderV2> currentReader;
    private final MessageBus messageBarRepository;
    // Makes sure the reader name is announced only once per connection.
    private final AtomicBoolean notifiedConnected;
    private final Observer<RfidReaderV2> readerObserver;

    public ReaderStatusObserver(LiveData<RfidReaderV2> currentReader, LiveData<ReaderProvider> readerConnector, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(currentReader, "currentReader");
        Intrinsics.checkNotNullParameter(readerConnector, "readerConnector");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.currentReader = currentReader;
        this.messageBarRepository = messageBarRepository;
        // Starts false so the first connected reader seen after creation is announced.
        this.notifiedConnected = new AtomicBoolean(false);
        this.connectedReader = Transformations.switchMap(readerConnector, ReaderConnectorMapper.INSTANCE);
        this.readerObserver = new Observer() {
            @Override
            public final void onChanged(Object reader) {
                ReaderStatusObserver.onReaderChanged(ReaderStatusObserver.this, (RfidReaderV2) reader);
            }
        };
        this.connectedObserver = new Observer() {
            @Override
            public final void onChanged(Object connected) {
                ReaderStatusObserver.onConnectedChanged(ReaderStatusObserver.this, ((Boolean) connected).booleanValue());
            }
        };
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        LiveDataExtensions.observeOnMain(this.connectedReader, this.connectedObserver);
        LiveDataExtensions.observeOnMain(this.currentReader, this.readerObserver);
    }

    private static final void onReaderChanged(ReaderStatusObserver observer, RfidReaderV2 reader) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Trace: a connected reader with the flag false sets it true and posts the notice. Further
        // connected emissions post nothing. After a false on connectedReader resets the flag, the
        // next connected reader posts again.
        if (reader.isConnected() && !observer.notifiedConnected.get()) {
            observer.notifiedConnected.set(true);
            observer.messageBarRepository.post(new ReaderNameNotice(reader.getName()), true);
        }
    }

    private static final void onConnectedChanged(ReaderStatusObserver observer, boolean connected) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        // A true value does nothing here; the notice is posted only from onReaderChanged.
        if (!connected) {
            observer.messageBarRepository.unregister(ReaderNameNotice.class);
            observer.notifiedConnected.set(false);
        }
    }

    /**
     * Maps a ReaderProvider to its reader LiveData for switchMap; one shared instance is enough
     * because it keeps no state.
     */
    static final class ReaderConnectorMapper extends Lambda implements Function1 {
        public static final ReaderConnectorMapper INSTANCE = new ReaderConnectorMapper();

        ReaderConnectorMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            return invoke((ReaderProvider) o);
        }

        public final LiveData invoke(ReaderProvider it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.getReaderLiveData();
        }
    }
}
