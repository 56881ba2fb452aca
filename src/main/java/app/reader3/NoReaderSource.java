/*
 * Base ReaderProvider for when no reader is present: each call builds a fresh LiveData, posting
 * null for unavailability and false for the reader, and leaving the state LiveData without a
 * value.
 */
package app.reader3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class NoReaderSource implements ReaderProvider {
    @Override
    public LiveData getUnavailableLiveData() {
        MutableLiveData liveDataResult = new MutableLiveData();
        liveDataResult.postValue(null);
        return liveDataResult;
    }

    @Override
    public MutableLiveData getReaderLiveData() {
        MutableLiveData liveDataResult = new MutableLiveData();
        liveDataResult.postValue(false);
        return liveDataResult;
    }

    @Override
    public MutableLiveData getReaderStateLiveData() {
        return new MutableLiveData();
    }
}
