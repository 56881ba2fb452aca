/*
 * Mirrors the team count connection status in the message bar: any status other than CONNECTED
 * posts a not-connected message, and CONNECTED dismisses it. The status is observed only between
 * onResume and onPause. onObserverRemoved stops observing and clears the message in one call,
 * since onPause alone leaves the last posted message in place.
 */
package com.galneto.retail.dravavex.solvotra2.messagebar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.TeamCountNotConnectedMessage

class TeamCountNotConnectedMessageManager(
    private val teamCountSessionStatus: LiveData<TeamCount.Status>,
    private val messageBarRepository: MessageBarRepository
) : DefaultLifecycleObserver {

    /**
     * Held in a field so onPause and onObserverRemoved remove the same instance that onResume
     * registered.
     */
    private val statusObserver = Observer<TeamCount.Status> { onTeamCountStatusChanged(this, it) }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        teamCountSessionStatus.safeObserveForever(statusObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        teamCountSessionStatus.safeRemoveObserver(statusObserver)
    }

    /**
     * Removes the observer before dismissing, so no later status update can post the message again
     * after it is cleared.
     */
    fun onObserverRemoved() {
        teamCountSessionStatus.safeRemoveObserver(statusObserver)
        messageBarRepository.dismiss(TeamCountNotConnectedMessage::class.java)
    }

    companion object {

        private fun onTeamCountStatusChanged(
            manager: TeamCountNotConnectedMessageManager,
            statusConnected: TeamCount.Status
        ) {
            // Example: each non-CONNECTED status that arrives posts a new
            // TeamCountNotConnectedMessage; the next CONNECTED dismisses it by class.
            when (statusConnected) {
                TeamCount.Status.CONNECTED -> {
                    manager.messageBarRepository.dismiss(TeamCountNotConnectedMessage::class.java)
                }
                else -> {
                    manager.messageBarRepository.post(TeamCountNotConnectedMessage(), false)
                }
            }
        }
    }
}
