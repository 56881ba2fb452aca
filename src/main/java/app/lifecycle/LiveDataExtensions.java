/*
 * Java entry points for the Kotlin LiveData helpers: four methods pass straight through to
 * LiveDataExtensionsKt, and debounce builds its own MediatorLiveData whose emissions are timed by
 * a main-thread Handler.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * The LiveData helpers of LiveDataExtensions.kt as static methods, for Java callers.
 */
public final class LiveDataExtensions {

    private LiveDataExtensions() {
    }

    public static <T> void observeOnMain(LiveData<T> liveData, Observer<T> observer) {
        LiveDataExtensionsKt.observeOnMain(liveData, observer);
    }

    public static <T> void observeOnMainAsync(LiveData<T> liveData, Observer<T> observer) {
        LiveDataExtensionsKt.observeOnMainAsync(liveData, observer);
    }

    public static <T> void removeObserverOnMain(LiveData<T> liveData, Observer<T> observer) {
        LiveDataExtensionsKt.removeObserverOnMain(liveData, observer);
    }

    /**
     * The Kotlin counterpart is named throttle; only the Java name differs.
     */
    public static <T> MediatorLiveData<T> throttleLiveData(LiveData<T> liveData, long duration) {
        return LiveDataExtensionsKt.throttle(liveData, duration);
    }

    /**
     * Emits the source's latest value once it has stayed unchanged for duration milliseconds.
     */
    public static <T> MediatorLiveData<T> debounce(final LiveData<T> liveData, long duration) {
        final MediatorLiveData<T> result = new MediatorLiveData<>();
        // A Handler on the main looper makes emitLatest run on the main thread, where setValue is
        // allowed.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable emitLatest = () -> result.setValue(liveData.getValue());
        result.addSource(liveData, value -> {
            // Each source change cancels the pending emission and restarts the wait. With duration
            // 300, changes at 0 and 200 ms give one emission at 500 ms, carrying the value read
            // from the source at that moment.
            handler.removeCallbacks(emitLatest);
            handler.postDelayed(emitLatest, duration);
        });
        return result;
    }
}
