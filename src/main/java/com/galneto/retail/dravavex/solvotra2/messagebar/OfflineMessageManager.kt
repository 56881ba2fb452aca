/*
 * Shows an offline message in the message bar whenever the connection state is anything but
 * CONNECTED, and removes it on CONNECTED. The connection source is obtained through the supplied
 * function on every onResume, observed until onPause, and then stopped, so each resumed period
 * works with a fresh source. onPause only stops updates and leaves any posted message in place.
 * onStop then dismisses it.
 */
package com.galneto.retail.dravavex.solvotra2.messagebar

import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import app.connectivity.ConnectionState as ConnectionStatus
import app.connectivity.ConnectionStatusSource as ConnectionStreamRepository
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.OfflineMessage
import com.galneto.retail.dravavex.R

class OfflineMessageManager(
    private val messageBarRepository: MessageBarRepository,
    private val getConnectionStreamRepository: () -> ConnectionStreamRepository,
    @StringRes private val messageId: Int = R.string.menu_warninglabel_offline
) : DefaultLifecycleObserver {

    /**
     * Set in onResume and read in onPause, so onPause depends on a preceding onResume, which the
     * lifecycle order provides.
     */
    private lateinit var connectionStreamRepository: ConnectionStreamRepository
    private val connectionStatusObserver = Observer<ConnectionStatus> { onConnectionStatusChanged(this, it) }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        connectionStreamRepository = getConnectionStreamRepository()
        connectionStreamRepository.status.safeObserveForever(connectionStatusObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Removal targets the same source and observer that onResume registered, since the field
        // is replaced only on the next onResume.
        connectionStreamRepository.status.safeRemoveObserver(connectionStatusObserver)
        connectionStreamRepository.stop()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        messageBarRepository.dismiss(OfflineMessage::class.java)
    }

    companion object {

        private fun onConnectionStatusChanged(
            manager: OfflineMessageManager,
            connectionStatus: ConnectionStatus
        ) {
            // Example: a change to any non-connected state posts an OfflineMessage with messageId;
            // a later CONNECTED dismisses it by class.
            when (connectionStatus) {
                ConnectionStatus.CONNECTED -> {
                    manager.messageBarRepository.dismiss(OfflineMessage::class.java)
                }
                else -> {
                    manager.messageBarRepository.post(OfflineMessage(manager.messageId), false)
                }
            }
        }
    }
}
