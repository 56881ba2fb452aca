/*
 * Adds and removes MediatorLiveData sources on the main thread; off it, runBlocking on
 * Dispatchers.Main blocks the caller until the change is done.
 */
package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

private fun <T> MediatorLiveData<T>.replaceSource(
    source: LiveData<T>,
    onChanged: (T) -> Unit
) {
    // Removing first lets a source be re-added with a new callback, since addSource throws when a
    // source is already added with a different observer.
    this.removeSource(source)
    this.addSource(source, onChanged)
}

public fun <T> MediatorLiveData<T>.observeSourceOnMain(
    source: LiveData<T>,
    onChanged: (T) -> Unit
) {
    if (Thread.currentThread().name == "main") this.replaceSource(source, onChanged)
    else runBlocking(Dispatchers.Main) { this@observeSourceOnMain.replaceSource(source, onChanged) }
}

public fun <T, S> MediatorLiveData<T>.removeSourceOnMain(source: LiveData<S>) {
    if (Thread.currentThread().name == "main") this.removeSource(source)
    else runBlocking(Dispatchers.Main) { this@removeSourceOnMain.removeSource(source) }
}
