/*
 * Base ReaderHandle whose defaults do nothing with a reader: setReader only logs a warning after
 * its null check, getEmptyFlow completes at once, getStatusFlow never emits or completes, and
 * getVerified emits false once; close and getSource are left to subclasses.
 */
package app.reader3;

import io.Logger;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

import rx.Observable;

public abstract class DefaultReaderSource implements ReaderHandle {
    @Override
    public void setReader(RfidReader rfidReader) {
        Intrinsics.checkNotNullParameter(rfidReader, "reader");
        Logger.warning(this.getClass().getSimpleName(), "Cannot set reader");
    }

    @Override
    public Observable getEmptyFlow() {
        return Observable.empty();
    }

    @Override
    public Observable getStatusFlow() {
        return Observable.never();
    }

    @Override
    public Observable getVerified() {
        return Observable.just(false);
    }
}
