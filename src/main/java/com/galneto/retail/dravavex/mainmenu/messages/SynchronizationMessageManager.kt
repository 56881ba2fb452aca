/*
 * Mirrors the sync repository's overall status into the message bar while the lifecycle owner is
 * resumed. onResume attaches a forever-observer to the status LiveData, and onPause removes it and
 * stops the sync repository. RUNNING and FAILED each replace any sync message with a new one.
 * FINISHED clears them, and other statuses change nothing.
 */
package com.galneto.retail.dravavex.mainmenu.messages

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.messagebar.Message
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.SyncFailedMessage
import com.galneto.retail.domain.messagebar.SyncInProgressMessage
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.model.OverallSyncStatus
import com.galneto.retail.dravavex.status.synchronization.overview.SynchronizationActivity

class SynchronizationMessageManager(
    private val messageBarRepository: MessageBarRepository,
    private val syncRepository: SyncRepository
) : DefaultLifecycleObserver {

    private val overallSyncStatus = syncRepository.overallSyncStatus

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // An observeForever observer is not bound to the owner's lifecycle, so it must be removed
        // here by hand.
        overallSyncStatus.safeRemoveObserver(statusObserver)
        syncRepository.stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        overallSyncStatus.safeObserveForever(statusObserver)
    }

    private fun onSyncStatusChanged(status: OverallSyncStatus) {
        when (status) {
            OverallSyncStatus.RUNNING -> postMessage(SyncInProgressMessage(OpenSyncInProgressAction))
            OverallSyncStatus.FAILED -> postMessage(SyncFailedMessage(OpenSyncFailedAction))
            OverallSyncStatus.FINISHED -> dismissSyncMessages()
            else -> Unit // ignore, we only deal with three states
        }
    }

    private fun postMessage(newMessage: Message) {
        // Both sync message types are dismissed first. For example, a FAILED that arrives after
        // RUNNING swaps the in-progress message for the failure one instead of posting alongside
        // it.
        dismissSyncMessages()
        messageBarRepository.post(newMessage)
    }

    private fun dismissSyncMessages() {
        messageBarRepository.dismiss(SyncInProgressMessage::class.java)
        messageBarRepository.dismiss(SyncFailedMessage::class.java)
    }

    /**
     * A single instance is kept so that onPause removes the same observer that onResume added.
     */
    private val statusObserver = Observer<OverallSyncStatus> {
        onSyncStatusChanged(it)
    }

    /**
     * Runs when the message action is invoked with a Context, and opens the synchronization screen
     * with that context.
     */
    private object OpenSyncInProgressAction : (Context) -> Unit {
        override fun invoke(context: Context) {
            startSynchronizationActivity(context)
        }

        private fun startSynchronizationActivity(context: Context) {
            context.startActivity(SynchronizationActivity.createIntent(context))
        }
    }

    private object OpenSyncFailedAction : (Context) -> Unit {
        override fun invoke(context: Context) {
            startSynchronizationActivity(context)
        }

        private fun startSynchronizationActivity(context: Context) {
            context.startActivity(SynchronizationActivity.createIntent(context))
        }
    }
}
