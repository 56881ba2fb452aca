package app.rfid.connection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.D_2;

import app.reader3.ReaderProvider;

/**
 * Maps a ReaderProvider to its reader live data. j casts its argument, so anything else throws
 * ClassCastException.
 */
final class ReaderConnectorSelector extends Lambda implements Function1 {

    public static final ReaderConnectorSelector INSTANCE;

    ReaderConnectorSelector() {
        super(1);
    }

    public final D_2 getConnector(ReaderProvider it) {
        return it.getReaderLiveData();
    }

    @Override
    public Object j(Object o) {
        return getConnector((ReaderProvider) o);
    }

    static {
        ReaderConnectorSelector selector = new ReaderConnectorSelector();
        INSTANCE = selector;
    }
}
