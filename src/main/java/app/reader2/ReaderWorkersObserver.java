/*
 * Starts device info sync work whenever the observed current reader is emitted in a connected
 * state, beginning once onCreate registers the observer.
 */
package app.reader2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.LiveDataExtensions;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;
import app.sync.work.SyncWorkScheduler;

public final class ReaderWorkersObserver implements DefaultLifecycleObserver {
    private final LiveData<RfidReaderV2> currentReader;
    private final Observer<RfidReaderV2> readerObserver;
    /**
     * Scheduler whose enqueueDeviceInfoSync is the only call this class makes on it.
     */
    private final SyncWorkScheduler workers;

    public ReaderWorkersObserver(LiveData<RfidReaderV2> currentReader, SyncWorkScheduler workers) {
        Intrinsics.checkNotNullParameter(currentReader, "currentReader");
        Intrinsics.checkNotNullParameter(workers, "workers");
        this.currentReader = currentReader;
        this.workers = workers;
        this.readerObserver = new Observer() {
            @Override
            public final void onChanged(Object reader) {
                ReaderWorkersObserver.onReaderChanged(ReaderWorkersObserver.this, (RfidReaderV2) reader);
            }
        };
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        LiveDataExtensions.observeOnMain(this.currentReader, this.readerObserver);
    }

    private static final void onReaderChanged(ReaderWorkersObserver observer, RfidReaderV2 reader) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Disconnected readers are ignored, and every connected emission enqueues again. When
        // ReaderHub supplies the distinctUntilChanged current reader, an unchanged reader does not
        // enqueue twice in a row.
        if (reader.isConnected()) {
            observer.workers.enqueueDeviceInfoSync();
        }
    }
}
