/*
 * Keeps a sync progress message in the message bar while queued messages wait and the team count
 * is connected. Two LiveData sources each store their value in a cached field and then recompute
 * the message from both cached fields, so a change to either one can post or dismiss it.
 * Observation runs from onStart to onStop of the lifecycle the manager is attached to. The cached
 * values persist between those periods.
 */
package com.galneto.retail.dravavex.solvotra2.messagebar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.messagebar.CountDataSyncProgressMessage
import com.galneto.retail.domain.messagebar.MessageBarRepository

class CountDataSyncProgressMessageManager(
    private val queuedMessagesCount: LiveData<Int>,
    private val connectionStatus: LiveData<TeamCount.Status>,
    private val messageBarRepository: MessageBarRepository
) : DefaultLifecycleObserver {

    /**
     * Defaults are zero and CONNECTED, so until the first status value arrives, a positive count
     * alone posts the message.
     */
    private var queuedCount: Int = 0
    private var teamCountStatus: TeamCount.Status = TeamCount.Status.CONNECTED
    private val queuedCountObserver: Observer<Int> = Observer { onQueuedCountChanged(this, it) }
    private val connectionStatusObserver: Observer<TeamCount.Status> = Observer { onStatusChanged(this, it) }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        queuedMessagesCount.safeObserveForever(queuedCountObserver)
        connectionStatus.safeObserveForever(connectionStatusObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        queuedMessagesCount.safeRemoveObserver(queuedCountObserver)
        connectionStatus.safeRemoveObserver(connectionStatusObserver)
    }

    private fun updateMessage(){
        // Example: queuedCount 3 while CONNECTED posts a message showing 3; the same 3 with any
        // other status, or 0 while connected, dismisses it.
        if(queuedCount > 0 && teamCountStatus == TeamCount.Status.CONNECTED){
            // The message carries the current count, so each change while connected posts a new
            // message with the new number.
            messageBarRepository.post(CountDataSyncProgressMessage(queuedCount), false)
        } else {
            messageBarRepository.dismiss(CountDataSyncProgressMessage::class.java)
        }
    }

    companion object{
        /**
         * Each handler stores its value before recomputing, because updateMessage reads only the
         * fields, never the arguments.
         */
        private fun onStatusChanged(manager: CountDataSyncProgressMessageManager, status: TeamCount.Status) {
            manager.teamCountStatus = status
            manager.updateMessage()
        }
        private fun onQueuedCountChanged(manager: CountDataSyncProgressMessageManager, count: Int) {
            manager.queuedCount = count
            manager.updateMessage()
        }

    }
}
