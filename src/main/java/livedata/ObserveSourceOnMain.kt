package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource

/**
 * Feeds source into this mediator through onChanged, on the main thread, replacing an earlier
 * registration of the same source.
 */
fun <T, S> MediatorLiveData<T>.observeSourceOnMain(source: LiveData<S>, onChanged: (S) -> Unit) =
    safeAddSource(source, onChanged)

@JvmName("observeSourceOnMainOf")
fun <T, S> observeSourceOnMain(target: MediatorLiveData<T>, source: LiveData<S>, onChanged: (S) -> Unit) =
    target.safeAddSource(source, onChanged)
