/*
 * Holds an RFID reader together with a coroutine Mutex. The constructor rejects null for either
 * and keeps both in final fields.
 */
package app.rfid8;

import com.zebra.rfid.api3.RFIDReader;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;

public final class ReaderMutexGuard {
    private final Mutex mutex;
    private final RFIDReader reader;

    public ReaderMutexGuard(RFIDReader reader, Mutex mutex) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(mutex, "mutex");
        this.reader = reader;
        this.mutex = mutex;
    }
}
