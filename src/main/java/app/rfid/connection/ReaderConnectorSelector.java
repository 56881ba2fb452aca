package app.rfid.connection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2;

/**
 * Maps a reader connector to its connection status. invoke casts its argument, so anything else throws
 * ClassCastException.
 */
final class ReaderConnectorSelector extends Lambda implements Function1 {

    public static final ReaderConnectorSelector INSTANCE;

    ReaderConnectorSelector() {
        super(1);
    }

    public final LiveData getConnector(RfidReaderConnectorV2 it) {
        return it.getConnectionStatus();
    }

    @Override
    public Object invoke(Object o) {
        return getConnector((RfidReaderConnectorV2) o);
    }

    static {
        ReaderConnectorSelector selector = new ReaderConnectorSelector();
        INSTANCE = selector;
    }
}
