/*
 * Singleton that builds an IdentifyReaderSession from a LiveData of the connected reader, paired
 * with a classifier from EpcClassifierFactory.create().
 */
package app.identify2;

import kotlin.jvm.internal.Intrinsics;

import app.scan.reader.EpcClassifierFactory;

import androidx.lifecycle.LiveData;

public final class ScanSessionFactory {
    public static final ScanSessionFactory instance = new ScanSessionFactory();

    private ScanSessionFactory() {
    }

    public final IdentifyReaderSession createSession(LiveData connectedReader) {
        // A null connectedReader throws here, before the classifier is created.
        Intrinsics.checkNotNullParameter(connectedReader, "connectedReader");
        return new IdentifyReaderSession(connectedReader, EpcClassifierFactory.create(), null, 4, null);
    }
}
