package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource

/**
 * Feeds a source LiveData into a mediator through an action, replacing an earlier registration of
 * the same source (MediatorSources.kt has the extension functions for a source of the mediator's
 * own type).
 */
object MediatorSources {

    @JvmStatic
    fun <T, S> observeSource(target: MediatorLiveData<T>, source: LiveData<S>, action: (S) -> Unit) {
        target.removeSource(source)
        target.addSource(source) { action(it) }
    }

    /**
     * The same as [observeSource], called on the main thread.
     */
    @JvmStatic
    fun <T, S> observeSourceOnMain(target: MediatorLiveData<T>, source: LiveData<S>, action: (S) -> Unit) =
        target.safeAddSource(source, action)
}
