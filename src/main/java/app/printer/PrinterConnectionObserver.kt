/*
 * Watches a printer-connected LiveData while its lifecycle owner is started and opens the RFID
 * printer selection screen once a drop lasts 3 seconds. onStart adds the observer and onStop
 * removes it and cancels any pending wait. A reconnect during the delay cancels the wait, and
 * navigation happens only when connectedOnStart is true.
 */
package app.printer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import com.galneto.retail.dravavex.status.printer.select.RfidPrinterSelectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PrinterConnectionObserver(
    private val printerConnected: LiveData<Boolean>,
    private val connectedOnStart: Boolean,
    private val navigationWrapper: NavigationWrapper,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
) : DefaultLifecycleObserver {

    private val connectionObserver = Observer<Boolean> { onPrinterConnectionChanged(it) }
    /**
     * Holds at most one pending wait; a new drop cancels the previous job, so the 3 second count
     * restarts from the latest drop.
     */
    private var scheduledJob: Job? = null

    constructor(
        printerConnected: LiveData<Boolean>,
        connectedOnStart: Boolean,
        activity: FragmentActivity
    ) : this(printerConnected, connectedOnStart, NavigationWrapper(activity))

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        printerConnected.observeOnMainAsync(connectionObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        printerConnected.removeObserverOnMain(connectionObserver)
        cancelScheduledJob()
    }

    private fun onPrinterConnectionChanged(connected: Boolean) {
        when (connected) {
            false -> scheduleNavigation()
            true -> cancelScheduledJob()
        }
    }

    private fun cancelScheduledJob() {
        scheduledJob?.cancel()
        scheduledJob = null
    }

    // Opens the printer selection when the connection has not come back within 3 seconds
    private fun scheduleNavigation() {
        scheduledJob?.cancel()
        scheduledJob = scope.launch {
            delay(3000L)
            // The flag is checked only after the delay, so with it false the job waits and ends
            // without navigating.
            if (connectedOnStart) {
                navigationWrapper.launchPrinterSelection()
            }
        }
    }

    class NavigationWrapper(private val activity: FragmentActivity) {

        fun launchPrinterSelection() {
            RfidPrinterSelectionActivity.start(activity)
        }
    }
}
