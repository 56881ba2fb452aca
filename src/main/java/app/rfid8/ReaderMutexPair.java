/*
 * Bundles an RFID reader with a coroutine Mutex in final fields, set once by a constructor that
 * throws if either is null.
 */
package app.rfid8;

import com.zebra.rfid.api3.RFIDReader;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;

public final class ReaderMutexPair {
    private final Mutex mutex;
    private final RFIDReader reader;

    public ReaderMutexPair(RFIDReader reader, Mutex mutex) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(mutex, "mutex");
        this.reader = reader;
        this.mutex = mutex;
    }
}
