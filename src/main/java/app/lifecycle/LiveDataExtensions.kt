/*
 * Registers and removes LiveData observers on the main thread and builds a throttled LiveData. The
 * main-thread check compares the current thread's name with "main". Off that thread, observeOnMain
 * launches the registration on Dispatchers.Main and returns at once, while observeOnMainAsync and
 * removeObserverOnMain block the caller until it has run.
 */
package app.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private fun isMainThread(): Boolean = Thread.currentThread().name == "main"

public fun <T> LiveData<T>.observeOnMain(observer: Observer<T>) {
    if (isMainThread()) this.observeForever(observer)
    else
        GlobalScope.launch(Dispatchers.Main) {
            this@observeOnMain.observeForever(observer)
        }
}

public fun <T> LiveData<T>.observeOnMainAsync(observer: Observer<T>) {
    if (isMainThread()) this.observeForever(observer)
    else runBlocking(Dispatchers.Main) {
        this@observeOnMainAsync.observeForever(observer)
    }
}

public fun <T> LiveData<T>.removeObserverOnMain(observer: Observer<T>) {
    if (isMainThread()) this.removeObserver(observer)
    else runBlocking(Dispatchers.Main) { removeObserver(observer) }
}

public fun <T> LiveData<T>.throttle(duration: Long): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    // Starting at 0 lets the first value always emit.
    var lastEmitted = 0L
    val handler = Handler(Looper.getMainLooper())
    // Delivers the source's latest value once a suppressed burst has settled
    val emitLatest = Runnable { result.value = this.value }
    result.addSource(this) { value ->
        val now = System.currentTimeMillis()
        // With duration 500 and a last emission at 1000, a value at 1600 emits at once, while one
        // at 1300 is held.
        if (lastEmitted < now - duration) {
            handler.removeCallbacks(emitLatest)
            lastEmitted = now
            result.value = value
        } else {
            handler.removeCallbacks(emitLatest)
            // Each held value restarts the delay, so only the burst's final state is emitted,
            // duration ms after its last value.
            handler.postDelayed(emitLatest, duration)
        }
    }
    return result
}
