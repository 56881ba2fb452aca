/*
 * Keeps a message bar entry in step with the team info while the owning lifecycle is started.
 * onStart subscribes one stored observer, and each team info update counts the other members still
 * counting. A non-zero count posts a message carrying that number, and zero dismisses it. onStop
 * unsubscribes and dismisses the message, so it never stays up after observation ends.
 */
package com.galneto.retail.dravavex.solvotra2.messagebar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.TeamMembersStillCountingMessage

class TeamMembersStillCountingMessageManager(
    private val teamInfoModel: LiveData<TeamInfoModel>,
    private val messageBarRepository: MessageBarRepository
) : DefaultLifecycleObserver {

    /**
     * Kept in a field so that onStop removes the same observer instance that onStart added.
     */
    private val teamInfoObserver: Observer<TeamInfoModel> = Observer { onTeamInfoChanged(it) }

    // Other team members that are counting, or that have counted and are not counting right now
    private fun countStillCountingClients(clients: List<ClientModel>): Int {
        // && binds tighter than ||, so a member counts if COUNTING, or if NOT_COUNTING with
        // hasCounted set. For example, COUNTING, NOT_COUNTING without a count and FINISHED give 1.
        return clients.filter { !it.isThisUser }.count {
            it.currentStatus == CurrentStatus.COUNTING ||
                    it.currentStatus == CurrentStatus.NOT_COUNTING && it.hasCounted
        }
    }

    private fun onTeamInfoChanged(teamInfo: TeamInfoModel) {
        val clients = teamInfo.clients
        if (countStillCountingClients(clients) > 0) {
            this.messageBarRepository.post(
                TeamMembersStillCountingMessage(countStillCountingClients(clients)),
                false
            )
        } else {
            this.messageBarRepository.dismiss(TeamMembersStillCountingMessage::class.java)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        safeObserveForever(teamInfoModel, teamInfoObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        safeRemoveObserver(teamInfoModel, teamInfoObserver)
        // Dismissed here because no further updates arrive to clear it once the observer is
        // removed.
        messageBarRepository.dismiss(TeamMembersStillCountingMessage::class.java)
    }
}
