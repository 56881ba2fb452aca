/*
 * Backs a team count screen. It mirrors the team connection state as a Boolean and fires a
 * completion event if the current user has already finished. On request it loads a total quantity
 * for the current facet selections. Confirm and cancel are one-shot events for the view.
 */
package teamcount.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.count.models.CurrentStatus as ClientCountStatus
import app.count.model.TeamInfoModel
import app.expected.quantity.SoldeDorLoader
import app.facets.FacetStore
import app.lifecycle.SingleLiveEvent
import app.teamcount.TeamCountSession
import kotlinx.coroutines.launch

class TeamCountViewModel(
    private val filterBuilder: FacetStore,
    private val soldeDorRepository: SoldeDorLoader,
    private val teamInfo: LiveData<TeamInfoModel>,
    teamCountStatus: LiveData<TeamCountSession.ConnectionState>
) : ViewModel() {

    val totalCount = MutableLiveData<Int>()
    val confirmEvent = SingleLiveEvent<Unit>()
    val cancelEvent = SingleLiveEvent<Unit>()
    val teamCompletedEvent = SingleLiveEvent<Unit>()
    val connectionStatus = MediatorLiveData<Boolean>()

    init {
        // Null states are skipped, so connectionStatus keeps its last value; only CONNECTED maps
        // to true, and every other state maps to false.
        connectionStatus.addSource(teamCountStatus) {
            it?.let { state -> connectionStatus.value = state == TeamCountSession.ConnectionState.CONNECTED }
        }
        // Checked once at construction against teamInfo's current value; later updates to teamInfo
        // do not trigger the event.
        if (teamInfo.isThisUserFinished) {
            teamCompletedEvent.setNullValue()
        }
    }

    private val LiveData<TeamInfoModel>.isThisUserFinished: Boolean
        get() = value?.clients?.any { it.isThisUser && it.currentStatus == ClientCountStatus.FINISHED } ?: false

    fun updateTotalCount() {
        viewModelScope.launch {
            val countLists = soldeDorRepository.loadGtinQuantities(filterBuilder.snapshotSelections())
            // Adds up the second element of every pair in every list: lists [(a,2),(b,3)] and
            // [(c,1)] give 6.
            val count = countLists.values.sumOf { list -> list.sumOf { it.second.toInt() } }
            totalCount.value = count
        }
    }

    fun emitConfirm() = confirmEvent.setNullValue()
    fun emitCancel() = cancelEvent.setNullValue()
}
