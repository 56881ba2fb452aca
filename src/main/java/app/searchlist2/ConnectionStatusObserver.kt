/*
 * Shows or clears an offline warning in the message bar, based on connectivity and on how long ago
 * the search list was last retrieved. The connection listener is attached in onStart and removed
 * in onStop, so status changes are only handled while the owner is started. Each status change
 * launches a coroutine on the main dispatcher that reads the last-retrieved date and then either
 * posts or dismisses the warning.
 */
package app.searchlist2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.connectivity.ConnectionState
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.message.MessageBus
import app.message.WarningCountPair
import app.resources.AppIds
import app.searchlists.SearchListRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class ConnectionStatusObserver(
    private val connectionStatus: LiveData<ConnectionState>,
    private val searchListRepository: SearchListRepository,
    private val messageBarRepository: MessageBus,
    private val currentTimestamp: () -> Long,
    private val main: CoroutineDispatcher = Dispatchers.Main
) : DefaultLifecycleObserver {

    private val connectionListener = Observer<ConnectionState> { status ->
        launchStatusUpdate(status)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        connectionStatus.observeOnMainAsync(connectionListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        connectionStatus.removeObserverOnMain(connectionListener)
    }

    private fun dismissSyncMessage() {
        messageBarRepository.unregister(WarningCountPair::class.java)
    }

    /**
     * Elapsed milliseconds are truncated to whole hours, so 90 minutes gives 1; a null timestamp
     * gives 0.
     */
    private fun hoursSince(lastGoodUpdate: Long?): Int {
        return lastGoodUpdate?.let {
            val lengthOfTime = currentTimestamp() - lastGoodUpdate
            TimeUnit.HOURS.convert(lengthOfTime, TimeUnit.MILLISECONDS).toInt()
        } ?: 0
    }

    private fun showOfflineMessage(lastGoodHours: Int) {
        // Under a day the count is in hours; otherwise integer division gives days, so 50 hours
        // shows 2 days.
        val message = if (lastGoodHours < 24) {
            WarningCountPair(lastGoodHours, AppIds.offlineHours)
        } else {
            val lastGoodDays = lastGoodHours / 24
            WarningCountPair(lastGoodDays, AppIds.offlineDays)
        }
        // The warning stays until dismissSyncMessage unregisters it.
        messageBarRepository.post(message, removeAfterTimeout = false)
    }

    private fun updateMessageBar(connected: Boolean, lastRetrieved: Date?) {

        // hours since the last update,
        // or zero when the date is null
        val lastGoodHours = hoursSince(lastRetrieved?.time)
        // Under an hour offline, or with no retrieval date (0 hours), any warning is cleared
        // rather than shown.
        if (connected || lastGoodHours < 1) {
            dismissSyncMessage()
        } else {
            showOfflineMessage(lastGoodHours)
        }
    }

    private fun launchStatusUpdate(it: ConnectionState) {
        // Runs on the injected main dispatcher, which defaults to Dispatchers.Main.
        GlobalScope.launch(main) {
            val connected = when (it) {
                ConnectionState.CONNECTED -> true
                ConnectionState.DISCONNECTED -> false
            }
            val lastRetrieved = searchListRepository.getLastRetrievedOn()
            updateMessageBar(connected, lastRetrieved)
        }
    }
}
