package app.rfid.connection;

import Nk.l_2;

import Ok.q_2;

import androidx.lifecycle.D_2;

import app.reader3.ReaderProvider;

/**
 * Maps a ReaderProvider to its reader live data. j casts its argument, so anything else throws
 * ClassCastException.
 */
final class ReaderConnectorSelector extends q_2 implements l_2 {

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
