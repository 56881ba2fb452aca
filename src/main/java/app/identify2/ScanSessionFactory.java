package app.identify2;

import Ok.Intrinsics;

import app.scan.reader.EpcClassifierFactory;

import androidx.lifecycle.D_2;

public final class ScanSessionFactory {
    public static final ScanSessionFactory instance = new ScanSessionFactory();

    private ScanSessionFactory() {
    }

    public final IdentifyReaderSession createSession(D_2 connectedReader) {
        Intrinsics.g(connectedReader, "connectedReader");
        // The 4 marks the third argument as defaulted, so the null passed for it is not used. Each
        // call builds a new session.
        return new IdentifyReaderSession(connectedReader, EpcClassifierFactory.create(), null, 4, null);
    }
}
