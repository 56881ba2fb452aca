package app.rfid.connection;

import androidx.fragment.app.i_2;
import androidx.lifecycle.D_2;

import app.rfid6.ReaderConnector;

public final class ReaderObserverFactory {

    public static final ReaderObserverFactory INSTANCE;

    /**
     * Observes the activity's V2 RFID reader connector. The same activity is where reader
     * selection is launched from.
     */
    public static final ReaderLifecycleObserver create(i_2 activity) {
        D_2 readerConnector = ReaderConnector.Companion.get(activity)
                .getRfidComponent().getRfidReaderConnectorV2();
        return new ReaderLifecycleObserver(readerConnector, activity);
    }

    private ReaderObserverFactory() {
    }

    static {
        ReaderObserverFactory factory = new ReaderObserverFactory();
        INSTANCE = factory;
    }
}
