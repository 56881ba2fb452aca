/*
 * Shows or clears a message bar warning that offline data is old, driven by connection status
 * while the lifecycle owner is resumed. Observation of the connection LiveData starts on resume
 * and is removed on pause. Each status change launches a coroutine on the main dispatcher that
 * reads the last sync date from the search list repository. It posts the message when offline and
 * the data is at least an hour old; otherwise it dismisses the message.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import app.connectivity.ConnectionState
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.PrepareOutdatedMessage
import com.galneto.retail.domain.searchlists.repository.SearchListRepository
import com.galneto.retail.dravavex.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PrepareOutdatedMessageManager(
    private val connectionStatus: LiveData<ConnectionState>,
    private val searchListRepository: SearchListRepository,
    private val messageBarRepository: MessageBarRepository,
    private val currentTimestamp: () -> Long,
    private val main: CoroutineDispatcher = Dispatchers.Main
) : DefaultLifecycleObserver {

    private fun hoursSince(retrievedOn: Long?) = if (retrievedOn != null) {
        // Elapsed whole hours, truncated: for example, 90 minutes gives 1.
        TimeUnit.HOURS.convert(currentTimestamp() - retrievedOn, TimeUnit.MILLISECONDS).toInt()
    } else {
        // A missing sync date counts as zero hours, which leads to dismissal.
        0
    }

    private fun postOutdatedMessage(hours: Int) {
        val message = if (hours < 24) {
            PrepareOutdatedMessage(
                hours,
                R.plurals.general_offline_data_is_hours_x_old
            )
        } else {
            // A day or more is shown in whole days, so 50 hours becomes 2.
            PrepareOutdatedMessage(
                hours / 24,
                R.plurals.general_offline_data_is_days_x_old
            )
        }

        messageBarRepository.post(message, false)
    }

    private fun updateOutdatedState(connected: Boolean, retrievedOn: Date?) {
        val hours = hoursSince(retrievedOn?.time)

        if (!connected && hours >= 1) {
            postOutdatedMessage(hours = hours)
        } else {
            dismissOutdatedMessage()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        connectionStatus.safeObserveForever(connectionObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        connectionStatus.safeRemoveObserver(connectionObserver)
    }

    private fun dismissOutdatedMessage() =
        messageBarRepository.dismiss(PrepareOutdatedMessage::class.java)

    /**
     * This is one stored instance, so onPause removes the same observer that onResume added.
     */
    private val connectionObserver = Observer { status: ConnectionState ->
        handleNewConnectionStatus(status)
    }

    private fun handleNewConnectionStatus(connectionStatus: ConnectionState) {
        GlobalScope.launch(main) {
            // Any state other than CONNECTED counts as offline.
            val isOnline = connectionStatus == ConnectionState.CONNECTED
            val lastSyncRetrievedOn = searchListRepository.getLastSyncRetrievedOnDate()
            updateOutdatedState(isOnline, lastSyncRetrievedOn)
        }
    }
}
