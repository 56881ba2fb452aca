/*
 * Keeps a printer warning notice in the message bus while the connection is down and at least one
 * finished shipment has not yet been stored on the server, and removes it once the status becomes
 * CONNECTED. Status is observed only between onResume and onPause. Each non-CONNECTED status
 * triggers a blocking repository check. The notice is also removed on onStop, and the status
 * source is stopped on onDestroy.
 */
package app.factory

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.connectivity.ConnectionState
import app.connectivity.ConnectionStatusSource
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.message.MessageBus
import app.message.WarningPrinterNotice
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import kotlinx.coroutines.runBlocking

internal class ConnectionMessageObserver(
    private val messageBarRepository: MessageBus,
    private val connectionRepository: ConnectionStatusSource,
    private val shipmentRepository: ShipmentRepository
) : DefaultLifecycleObserver {

    /**
     * Kept in a field so that the same observer instance passed to observeOnMainAsync in onResume
     * can be removed in onPause.
     */
    private val connectionCallback = Observer<ConnectionState> { connectionStatus ->
        handleConnectionStatus(connectionStatus)
    }

    private fun handleConnectionStatus(connectionStatus: ConnectionState) {
        when (connectionStatus) {
            ConnectionState.CONNECTED -> clearConnectionMessage()
            else -> showMessageIfNeeded()
        }
    }

    private fun clearConnectionMessage() = messageBarRepository.unregister(WarningPrinterNotice::class.java)

    // True when a shipment is finished but not yet stored on the server
    private fun hasUnsentShipments(): Boolean {
        var result = false
        // runBlocking holds the calling thread until getOpenShipments returns, so the status
        // callback finishes only after the check.
        runBlocking {
            result = shipmentRepository.getOpenShipments()
                .any { it.finished == true && it.storedOnServer == false }
        }
        return result
    }

    private fun showMessageIfNeeded() {
        if (hasUnsentShipments()) {
            messageBarRepository.post(WarningPrinterNotice(), false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Registered on every resume and removed on every pause, so status changes are handled
        // only while the owner is resumed.
        connectionRepository.status.observeOnMainAsync(connectionCallback)
    }

    override fun onPause(owner: LifecycleOwner) {
        connectionRepository.status.removeObserverOnMain(connectionCallback)
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A stopped source cannot start again, so it is stopped only with the owner.
        connectionRepository.stop()
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // The notice is removed when the owner stops. After the next onResume, only a later
        // non-CONNECTED status with unsent shipments posts it again.
        messageBarRepository.unregister(WarningPrinterNotice::class.java)
        super.onStop(owner)
    }
}
