package app.datawedge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Observers must be added on the main thread
fun addLifecycleObserver(lifecycle: Lifecycle, observer: LifecycleObserver) {
    GlobalScope.launch(Dispatchers.Main) {
        lifecycle.addObserver(observer)
    }
}
