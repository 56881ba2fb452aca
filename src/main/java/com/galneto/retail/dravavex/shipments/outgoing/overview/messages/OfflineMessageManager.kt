/*
 * Shows an offline notice in the message bar while the connection is down and removes it when the
 * connection returns. onResume subscribes statusObserver to the connection status, and onPause
 * unsubscribes and stops the source. On a non-connected status it checks open shipments off the
 * main thread and posts the pending-shipment notice or the plain one. On CONNECTED, and in onStop,
 * it cancels that check and dismisses both kinds. postJob holds the latest check.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.messages

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import app.connectivity.ConnectionState
import app.connectivity.ConnectionStatusSource as ConnectionStreamRepository
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.OfflineMessage
import com.galneto.retail.domain.messagebar.OfflineMessagePendingShipment
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The manager for offline messages
 */
class OfflineMessageManager(
    private val messageBarRepository: MessageBarRepository,
    private val connectionRepository: ConnectionStreamRepository,
    private val shipmentRepository: ShipmentRepository
): DefaultLifecycleObserver {

    /**
     * Kept in a field so onPause removes the same instance that onResume registered.
     */
    private val statusObserver = Observer { connectionStatus: ConnectionState -> onConnectionStatusChanged(this, connectionStatus) }

    /**
     * The Main dispatcher makes posting happen on the main thread; SupervisorJob keeps one failed
     * check from cancelling later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var postJob: Job? = null

    companion object {
        private fun onConnectionStatusChanged(manager: OfflineMessageManager, connectionStatus: ConnectionState) {
            when (connectionStatus) {
                ConnectionState.CONNECTED -> manager.dismissOfflineMessages()
                else -> manager.postOfflineMessage()
            }
        }
    }

    private fun dismissOfflineMessages() {
        // Cancels a check still in flight so it cannot post an offline message after the
        // connection is back.
        postJob?.cancel()
        messageBarRepository.dismiss(OfflineMessage::class.java)
        messageBarRepository.dismiss(OfflineMessagePendingShipment::class.java)
    }

    private suspend fun hasUnstoredFinishedShipments() : Boolean {
        // Suspends until the open shipments are loaded on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            shipmentRepository.getOpenShipments()
                .filter {
                    // A null finished counts as not finished.
                    it.finished ?: false
                }
                .filter {
                    // Only an explicit false passes, so a null storedOnServer is not counted.
                    // Example: finished true with storedOnServer null gives false.
                    it.storedOnServer == false
                }
                .any()
        }
    }

    private fun postOfflineMessage() {
        // Only the latest status's check may post, so an earlier one is cancelled first.
        postJob?.cancel()
        postJob = scope.launch {
            if (hasUnstoredFinishedShipments()) {
                messageBarRepository.post(OfflineMessagePendingShipment(), false)
            } else {
                messageBarRepository.post(OfflineMessage(), false)
            }
        }
    }

    /**
     * Stop waiting for connection status changes and stop the connection repository.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        connectionRepository.status.safeRemoveObserver(statusObserver)
        connectionRepository.stop()
    }

    /**
     * Start waiting for connection status changes again.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        connectionRepository.status.safeObserveForever(statusObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        dismissOfflineMessages()
    }
}
