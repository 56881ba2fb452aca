/*
 * Holds the Finish screen's state. It turns the session's difference-list flow into progress-bar
 * input, and it raises a dialog event once every client of the team reports FINISHED. The team
 * info LiveData is observed without a lifecycle owner, so the observer stays registered from init
 * until onCleared removes it.
 */
package com.galneto.retail.dravavex.solvotra2.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.session.TeamCountSession
import app.countprogress.CountProgressBarWidgetInputModel
import kotlinx.coroutines.flow.map

class FinishViewModel(teamCountSession: TeamCountSession) : ViewModel() {

    val closeEvent: LiveData<Unit> = SingleLiveEvent()
    val showDialogEvent: LiveData<Any> = MutableLiveData()
    val countProgress: LiveData<CountProgressBarWidgetInputModel> =
        teamCountSession.getDifferenceListInfoFlow().map { CountProgressBarWidgetInputModel(it) }.asLiveData()

    private val teamInfo: LiveData<TeamInfoModel> = teamCountSession.teamInfo
    /**
     * Kept in a field so onCleared can remove the exact instance that init registered.
     */
    private val teamInfoObserver: Observer<TeamInfoModel>

    init {
        teamInfoObserver = Observer { onTeamInfoChanged(it) }
        teamInfo.observeForever(teamInfoObserver)
    }

    private fun onTeamInfoChanged(teamInfo: TeamInfoModel) {
        if (allClientsFinished(teamInfo.clients)) {
            (showDialogEvent as MutableLiveData<Any>).postValue(null)
        }
    }

    /**
     * Null clients count as not finished, but an empty list counts as finished, because all holds
     * true over no elements.
     */
    private fun allClientsFinished(clients: List<ClientModel>?): Boolean =
        clients?.all { it.currentStatus == CurrentStatus.FINISHED } ?: false

    override fun onCleared() {
        teamInfo.removeObserver(teamInfoObserver)
        super.onCleared()
    }

    /**
     * Fires closeEvent, which FinishModule.connectToContract hands to the activity's contract.
     */
    fun onCloseButtonTapped() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }
}
