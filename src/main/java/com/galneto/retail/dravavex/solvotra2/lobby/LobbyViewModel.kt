/*
 * Drives the team-count lobby screen. It exposes the team's clients, the count progress and the
 * expected-stock status as LiveData, and turns taps into one-shot SingleLiveEvent signals for
 * navigation, closing and the reset dialogs. From init until onCleared it observes the current
 * reader, and each new reader replaces the coroutine that collects button-up presses. hasCounted
 * merges the team info with the local count info. A reset runs in viewModelScope between
 * show-progress and hide-progress events.
 */
package com.galneto.retail.dravavex.solvotra2.lobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import app.countprogress.CountProgressBarWidgetInputModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LobbyViewModel(
    private val currentReader: LiveData<RfidReaderV2>,
    private val teamInfo: LiveData<TeamInfoModel>,
    private val countInfo: LiveData<CountInfoModel>,
    val teamCountVisible: LiveData<Boolean>,
    private val teamCountSession: TeamCountSession, // TODO do we perhaps need a use case here for reset?
    private val teamCountStatus: LiveData<TeamCount.Status>,
) : ViewModel() {
    private val navigateToCheck = SingleLiveEvent<Unit>()
    private val closeSignal = SingleLiveEvent<Unit>()

    private val aloneResetDialog = SingleLiveEvent<Any>()
    private val withTeamResetDialog = SingleLiveEvent<Any>()
    private val noConnectedDialog = SingleLiveEvent<Any>()
    private val chooseSubLocationDialog = SingleLiveEvent<Any>()
    private val resetInProgressDialog = SingleLiveEvent<Any>()
    private val hideResetDialog = SingleLiveEvent<Any>()

    /**
     * Starts at false. The teamInfo source sets it from this user's client entry, and posts null
     * when no client has isThisUser. Example: clients [other, me with hasCounted=false] posts
     * false.
     */
    private val hasCountedMediator = MediatorLiveData<Boolean>()

    val presentClients: LiveData<List<ClientModel>> = teamInfo.map { info ->
        info.clients
    }
    val countProgress: LiveData<CountProgressBarWidgetInputModel> =
        teamCountSession.getDifferenceListInfoFlow().map { CountProgressBarWidgetInputModel(it) }.asLiveData()
    val expectedStockStatus: LiveData<DifferenceList.ExpectedStockStatus> = teamCountSession.expectedStockStatus
    val hasCounted: LiveData<Boolean> = hasCountedMediator

    val navigateToCheckEvent: LiveData<Unit>
        get() = navigateToCheck
    val closeEvent: LiveData<Unit>
        get() = closeSignal
    val showAloneResetConfirmationDialog: LiveData<Any>
        get() = aloneResetDialog
    val showWithTeamResetConfirmationDialog: LiveData<Any>
        get() = withTeamResetDialog
    val showNoConnectedDialog: LiveData<Any>
        get() = noConnectedDialog
    val showChooseSubLocationDialogEvent: LiveData<Any>
        get() = chooseSubLocationDialog
    val showResetInProgressDialog: LiveData<Any>
        get() = resetInProgressDialog
    val hideResetInProgressDialog: LiveData<Any>
        get() = hideResetDialog

    private val readerObserver = Observer<RfidReaderV2> {
        startButtonUpWatch(it)
    }

    /**
     * Holds the button-up collector for the most recent reader, so it can be cancelled when the
     * reader changes.
     */
    private var job: Job? = null

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        currentReader.observeForever(readerObserver)
        observeHasCounted()
    }

    private fun observeHasCounted() {
        hasCountedMediator.postValue(false)
        hasCountedMediator.addSource(teamInfo) { teamInfo ->
            hasCountedMediator.postValue(teamInfo.clients.firstOrNull { it.isThisUser }?.hasCounted)
        }
        hasCountedMediator.addSource(countInfo) { countInfo ->
            if (hasCountedMediator.value != true && countInfo.hasLocalStock) {
                hasCountedMediator.postValue(true)
            }
        }
    }

    private fun startButtonUpWatch(reader: RfidReaderV2) {
        // Cancelling first leaves only the newest reader's presses handled; otherwise a replaced
        // reader would keep triggering dialogs and feedback.
        job?.cancel()
        job = viewModelScope.launch {
            reader.buttonUp().collect {
                // A press with no location chosen opens the sub-location chooser and signals
                // failure on the reader. When a location is set, presses do nothing here.
                if (teamCountSession.currentLocation.value == null) {
                    chooseSubLocationDialog.call()
                    reader.feedback(RfidReaderCommon.Feedback.Failure)
                }
            }
        }
    }

    override fun onCleared() {
        currentReader.removeObserver(readerObserver)
        super.onCleared()
    }

    fun onResetTapped() {
        // Connection is checked first, so an offline user always gets the not-connected dialog,
        // even with teammates present.
        if (!isConnected()) {
            noConnectedDialog.call()
        } else if (hasMultipleClients()) {
            withTeamResetDialog.call()
        } else {
            aloneResetDialog.call()
        }
    }

    private fun hasMultipleClients(): Boolean {
        // Missing team info or clients yields false, which leads to the alone dialog. Example: 2
        // clients gives 2 > 1, so true.
        return teamInfo.value?.clients?.size?.let {
            it > 1
        } == true
    }

    private fun isConnected(): Boolean {
        // A null status counts as not connected.
        return teamCountStatus.value == TeamCount.Status.CONNECTED
    }

    fun onBackPressed() {
        closeSignal.call()
    }

    fun onCheckAndFinishTapped() {
        navigateToCheck.call()
    }

    fun onResetConfirmed() {
        viewModelScope.launch {
            // The progress dialog is signalled before reset and hidden only after reset returns
            // inside the same coroutine.
            resetInProgressDialog.call()
            teamCountSession.reset()
            hideResetDialog.call()
        }
    }
}
