/*
 * Cancellation hook for a reader request. On cancel it raises a shared flag and then asks
 * RfidReader to cancel the request tied to the given source.
 */
package app.rfid3;

import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSource;

import rx.functions.Cancellable;

class ReaderCancelListener implements Cancellable {
    final RfidReader reader;

    final AtomicBoolean cancelled;

    final BufferedSource source;

    ReaderCancelListener(RfidReader rfidReader, AtomicBoolean atomicBoolean, BufferedSource source) {
        this.reader = rfidReader;
        this.cancelled = atomicBoolean;
        this.source = source;
    }

    @Override
    public void cancel() {
        // The flag is set first, so it is already true while cancelRequest runs.
        this.cancelled.set(true);
        RfidReader.cancelRequest(this.reader, this.source);
    }
}
