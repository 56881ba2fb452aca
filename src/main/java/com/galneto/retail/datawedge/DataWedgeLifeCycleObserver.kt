package com.galneto.retail.datawedge

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * On each app resume, sends the scanner plugin state the app last asked for to DataWedge again,
 * after [delayMillis] (DataWedge may have reset it while the app was in the background).
 */
class DataWedgeLifeCycleObserver(
    private val dataWedge: DataWedge,
    private val delayMillis: Long = 1000L,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.i("application resumed, restore barcode scanner plugin state")
        val timer = Timer("DataWedgeLifeCycleObserver", false)
        timer.schedule(delayMillis) {
            try {
                dataWedge.restoreScannerPluginState()
            } finally {
                timer.cancel()
            }
        }
    }
}

/**
 * Adds [observer] on the main thread, where Lifecycle.addObserver must be called.
 */
@OptIn(DelicateCoroutinesApi::class)
internal fun Lifecycle.observeLifecycle(observer: LifecycleObserver) {
    GlobalScope.launch(Dispatchers.Main) {
        addObserver(observer)
    }
}
