/*
 * Exposes the resume screen's state as LiveData derived from team info, the session's
 * difference-list flow and the connection status. The continue button is enabled only while
 * connected. Tapping it fires a one-shot confirm dialog event. Confirming resumes the session in
 * viewModelScope and, once resume returns, fires the lobby navigation event. Team info separately
 * drives a count-closed dialog event.
 */
package com.galneto.retail.dravavex.solvotra2.resume

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.count.teamcount.TeamCount
import app.countprogress.CountProgressBarWidgetInputModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ResumeViewModel(
    private val teamCountSession: TeamCountSession,
    teamInfo: LiveData<TeamInfoModel>,
    connectionStatus: LiveData<TeamCount.Status>
) : ViewModel() {

    /**
     * Exposed read-only. The class casts it back to SingleLiveEvent internally to emit.
     */
    val navigateToLobbyEvent: LiveData<Unit> = SingleLiveEvent()

    val showContinueConfirmDialog: LiveData<Any> = SingleLiveEvent()

    // Emits once every client in the team has finished counting
    val showCountClosedDialogEvent: LiveData<Any?> = teamInfo.switchMap {
        val data = MutableLiveData<Any?>()
        // Each team info value gets a fresh LiveData that holds null only when all clients are
        // finished. Otherwise it never emits. An empty client list counts as all finished.
        if (allClientsFinished(it.clients)) data.postValue(null)
        data
    }

    val countProgress: LiveData<CountProgressBarWidgetInputModel> = teamCountSession
        .getDifferenceListInfoFlow()
        .map { CountProgressBarWidgetInputModel(it) }
        .asLiveData()

    val continueButtonEnabled: LiveData<Boolean> =
        connectionStatus.map { it == TeamCount.Status.CONNECTED }

    private fun allClientsFinished(clients: List<ClientModel>?): Boolean {
        // A missing client list counts as not finished, unlike an empty list.
        if (clients == null) {
            return false
        }
        return clients.all { it.currentStatus == CurrentStatus.FINISHED }
    }

    fun onButtonTapped() {
        (this.showContinueConfirmDialog as MutableLiveData<Any>).postValue(null)
    }

    fun onResumeConfirmed() {
        viewModelScope.launch {
            teamCountSession.resume()
            (navigateToLobbyEvent as SingleLiveEvent<Unit>).call()
        }
    }
}
