/*
 * Turns a team's live info into one-shot UI events for a team count screen. The view model
 * subscribes to the team LiveData forever when it is built and unsubscribes in onCleared. Each
 * team update goes through a notify-once flag that emits either a finished or a warning event with
 * the team count id, and an empty event once no clients remain. The other public methods fire
 * their events directly when the screen calls them.
 */
package menu.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.CurrentStatus as ClientCountStatus
import app.count.model.TeamInfoModel
import com.galneto.retail.data.count.ws.messages.payloads.FilterType

class TeamCountViewModel(private val teamInfo: LiveData<TeamInfoModel>) : ViewModel() {
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val scanEvent: LiveData<String> = SingleLiveEvent<String>()
    val refreshEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val articleCountEvent: LiveData<String> = SingleLiveEvent<String>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * Both the finished and warning branches share this flag, so after either one fires, neither
     * fires again until an update with no clients clears it.
     */
    private var finishNotified = false
    private val teamInfoObserver = Observer<TeamInfoModel> { onTeamInfoChanged(it) }
    val warningEvent: LiveData<String> = SingleLiveEvent<String>()
    val finishedEvent: LiveData<String> = SingleLiveEvent<String>()
    val emptyEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    init {
        teamInfo.observeForever(teamInfoObserver)
    }

    // Notifies once while clients are present (finished if this user is done, warning otherwise)
    // and resets once the team has no clients left.
    private fun onTeamInfoChanged(info: TeamInfoModel) {
        // A finished client that is not this user does not match here, so such an update falls
        // through to the warning branch.
        if ((info.clients as List<com.galneto.retail.domain.count.models.ClientModel>).any { it.isThisUser && it.currentStatus == ClientCountStatus.FINISHED}) {
            if (!finishNotified) {
                this.finishNotified = true
                (finishedEvent as SingleLiveEvent<String>).value = info.teamCountId
            }
        } else {
            if (info.clients.isNotEmpty()) {
                if (!finishNotified) {
                    finishNotified = true
                    (warningEvent as SingleLiveEvent<String>).value = info.teamCountId
                }
            } else if (info.clients.isEmpty()) {
                finishNotified = false
                (emptyEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    override fun onCleared() {
        teamInfo.removeObserver(teamInfoObserver)
        super.onCleared()
    }

    fun dismiss() = (dismissEvent as SingleLiveEvent<Unit>).setNullValue()

    fun publishCountId(id: String) {
        // Only the ARTICLE_V1 filter sends the id to articleCountEvent; any other filter, or no
        // team info yet (a null value), sends it to scanEvent.
        if (teamInfo.value?.filterType == FilterType.ARTICLE_V1) {
            (articleCountEvent as SingleLiveEvent<String>).value = id
        } else {
            (scanEvent as SingleLiveEvent<String>).value = id
        }
    }

    fun emitFinish() = (finishEvent as SingleLiveEvent<Unit>).setNullValue()

    fun emitRefresh() = (refreshEvent as SingleLiveEvent<Unit>).setNullValue()
}
