/*
 * Exposes a reader's state as three LiveData values, plus the handle that controls that reader.
 */
package app.reader3;

import androidx.lifecycle.LiveData;

public interface ReaderProvider {
    LiveData getReaderLiveData();
    LiveData getUnavailableLiveData();
    LiveData getReaderStateLiveData();
    ReaderHandle getReaderHandle();
}
