/*
 * Drives the count menu by turning button taps and join-dialog answers into one-shot navigation
 * events, and team info updates into dialog events. It observes teamInfo forever from construction
 * and removes that observer in onCleared, so the observer lives as long as the view model. The
 * observer callbacks share dialogShown. A resume or in-progress dialog is posted at most once,
 * until an update with no clients clears the flag and asks the view to dismiss.
 */
package com.galneto.retail.dravavex.solvotra2.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel

class MenuViewModel(
    private val teamInfo: LiveData<TeamInfoModel>
) : ViewModel() {

    // Keeps a dialog from being posted again until the team has no clients anymore
    private var dialogShown = false
    /**
     * Kept in a field so onCleared removes the very instance that was registered.
     */
    private val teamInfoObserver: Observer<TeamInfoModel> = Observer { onTeamInfoChanged(this, it) }

    /**
     * Events are exposed as read-only LiveData; the methods below cast back to SingleLiveEvent to
     * post or call them.
     */
    val navigateToNewCountEvent: LiveData<Unit> =
        SingleLiveEvent()
    val navigateToExistingCountEvent: LiveData<String> =
        SingleLiveEvent()
    val navigateToNewPartialCountEvent: LiveData<Unit> =
        SingleLiveEvent()
    val navigateToExistingPartialCountEvent: LiveData<String> =
        SingleLiveEvent()
    val closeFeatureEvent: LiveData<Unit> =
        SingleLiveEvent()
    val showCountInProgressDialogEvent: LiveData<String> =
        SingleLiveEvent()
    val showResumeCountDialogEvent: LiveData<String> =
        SingleLiveEvent()
    val dismissOpenDialogEvent: LiveData<Unit> =
        SingleLiveEvent()

    init {
        // observeForever has no lifecycle owner, so without the removal in onCleared teamInfo
        // would keep this view model reachable.
        teamInfo.observeForever(teamInfoObserver)
    }

    override fun onCleared() {
        teamInfo.removeObserver(teamInfoObserver)
        super.onCleared()
    }

    fun onJoinCountConfirmed(teamCountId: String) {
        // With the ARTICLE_V1 filter, joining goes to the partial count flow; otherwise it goes to
        // the full count. If teamInfo has no value yet, the comparison is false and the full count
        // is used.
        if (teamInfo.value?.filterType == FilterType.ARTICLE_V1) {
            (navigateToExistingPartialCountEvent as SingleLiveEvent<String>).postValue(teamCountId)
        } else {
            (navigateToExistingCountEvent as SingleLiveEvent<String>).postValue(teamCountId)
        }
    }

    fun onCountButtonTapped() {
        (navigateToNewCountEvent as SingleLiveEvent<Unit>).call()
    }

    fun onJoinCountDenied() {
        (closeFeatureEvent as SingleLiveEvent<Unit>).call()
    }

    fun onPartialCountButtonTapped() {
        (navigateToNewPartialCountEvent as SingleLiveEvent<Unit>).call()
    }

    companion object {

        private fun onTeamInfoChanged(viewModel: MenuViewModel, teamInfo: TeamInfoModel) {
            when {
                // The finished check must come first, because such a client also makes clients
                // non-empty. Swapping the branches would show the in-progress dialog instead.
                // Example: clients holding this user with FINISHED posts the resume dialog with
                // teamCountId.
                teamInfo.clients.any { client -> client.isThisUser && client.currentStatus == CurrentStatus.FINISHED } -> {
                    if (!viewModel.dialogShown) {
                        viewModel.dialogShown = true
                        (viewModel.showResumeCountDialogEvent as SingleLiveEvent<String>).postValue(teamInfo.teamCountId)
                    }
                }
                teamInfo.clients.isNotEmpty() -> {
                    if (!viewModel.dialogShown) {
                        viewModel.dialogShown = true
                        (viewModel.showCountInProgressDialogEvent as SingleLiveEvent<String>).postValue(teamInfo.teamCountId)
                    }
                }
                // Resets the flag so a later update with clients can show a dialog again; dismiss
                // is sent on every empty update, even if no dialog was shown.
                teamInfo.clients.isEmpty() -> {
                    viewModel.dialogShown = false
                    (viewModel.dismissOpenDialogEvent as SingleLiveEvent<Unit>).call()
                }
            }
        }
    }
}
