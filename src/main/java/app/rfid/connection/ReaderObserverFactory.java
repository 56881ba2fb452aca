/*
 * Builds a ReaderLifecycleObserver for an activity. It takes the reader connector LiveData from
 * the activity's RfidReaderManagerModule and passes the activity on, so the observer can launch
 * the reader selection screen from it.
 */
package app.rfid.connection;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

public final class ReaderObserverFactory {

    public static final ReaderObserverFactory INSTANCE;

    public static final ReaderLifecycleObserver create(FragmentActivity activity) {
        LiveData readerConnector = RfidReaderManagerModule.get(activity)
                .getRfidReaderManager().getRfidReaderConnectorV2();
        return new ReaderLifecycleObserver(readerConnector, activity);
    }

    private ReaderObserverFactory() {
    }

    static {
        ReaderObserverFactory factory = new ReaderObserverFactory();
        INSTANCE = factory;
    }
}
