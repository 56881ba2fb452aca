package app.rfid3;

import java.util.concurrent.atomic.AtomicBoolean;

import Hm.g_2;

import Vn.d_2;

class ReaderCancelListener implements d_2 {
    final RfidReader reader;

    final AtomicBoolean cancelled;

    final g_2 source;

    ReaderCancelListener(RfidReader rfidReader, AtomicBoolean atomicBoolean, g_2 source) {
        this.reader = rfidReader;
        this.cancelled = atomicBoolean;
        this.source = source;
    }

    @Override
    public void cancel() {
        this.cancelled.set(true);
        RfidReader.cancelRequest(this.reader, this.source);
    }
}
