/*
 * Backs a screen for counting at one location. On creation it joins the team count session for
 * that location in the background. It also narrows the shared count and team data to that location
 * and turns the session's flows into LiveData. Reader interaction is switched on in onResume, and
 * switched off when identify navigation starts or the ViewModel is cleared. Pressing back leaves
 * the session and then fires closeEvent.
 */
package com.galneto.retail.dravavex.solvotra2.count

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import app.countprogress.CountProgressBarWidgetInputModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CountViewModel(
    private val teamCountSession: TeamCountSession,
    countInfo: LiveData<CountInfoModel>,
    teamInfo: LiveData<TeamInfoModel>,
    val teamCountVisible: LiveData<Boolean>,
    locationId: String
) : ViewModel() {

    /**
     * Typed as LiveData but built as SingleLiveEvent, which onBackPressed relies on when it casts
     * it back to call it.
     */
    val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val itemCount: LiveData<Int> =
        countInfo.map { it.countForLocation(locationId) }

    val differenceListInfo: LiveData<DifferenceListInfoModel> = teamCountSession
        .getDifferenceListInfoFlow(locationId)
        .asLiveData()

    /**
     * Calls getDifferenceListInfoFlow again rather than reusing the flow behind
     * differenceListInfo. asLiveData collects it only while this LiveData has active observers.
     */
    val countProgress: LiveData<CountProgressBarWidgetInputModel> =
        teamCountSession
            .getDifferenceListInfoFlow(locationId)
            .map { CountProgressBarWidgetInputModel(it) }
            .asLiveData()

    /**
     * Yields an empty list when no client's countLocationId matches locationId.
     */
    val presentClients: LiveData<List<ClientModel>> =
        teamInfo.map { teamInfo -> teamInfo.clients.filter { client -> client.countLocationId == locationId } }

    val currentExpectedStockStatus: LiveData<DifferenceList.ExpectedStockStatus> =
        teamCountSession.expectedStockStatus

    init {
        // Runs in viewModelScope, so the join is cancelled if the ViewModel is cleared before it
        // completes.
        viewModelScope.launch {
            teamCountSession.join(locationId)
        }
    }

    override fun onCleared() {
        // Turns off reader interaction left on by onResume, so it does not outlive this ViewModel.
        teamCountSession.disallowReaderInteraction()
        super.onCleared()
    }

    fun onBackPressed() {
        // leave() finishes before closeEvent fires, so the screen closes only
        // after leaving. The main thread stays free meanwhile.
        viewModelScope.launch {
            teamCountSession.leave()
            (closeEvent as SingleLiveEvent<Unit>).call()
        }
    }

    fun onResume() {
        teamCountSession.allowReaderInteraction()
    }

    /**
     * Counterpart of onResume: the reader is blocked while identify navigation runs, until the
     * next onResume.
     */
    fun onStartingIdentifyNavigation() {
        teamCountSession.disallowReaderInteraction()
    }
}
