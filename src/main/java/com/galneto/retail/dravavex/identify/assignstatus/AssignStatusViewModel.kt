/*
 * Drives the assign-status screen. The host pushes an observed EPC URI into input, which updates
 * the header and starts collecting that item's status from the repository, mapped into
 * AssignStatusViewState. The latest URI and CurrentStatus are kept so that a later button tap can
 * apply the selected status or release the current one at that location. start() must run before
 * input emits, since it registers the observer that reacts to it. Tap results surface as one-shot
 * events: an updating dialog, then either a close or a failure dialog.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.assignstatus.model.CurrentStatus
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState
import widget.HeaderWidgetInputModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class AssignStatusViewModel(
    private val repository: AssignStatusRepository
) : StartableViewModel() {

    /**
     * Written by the input observer and by applyItemStatus; onAssignOrReleaseButtonTapped reads
     * both to address the repository call.
     */
    private var observedEpcUri: ObservedEpcUri? = null
    private var currentStatus: CurrentStatus? = null
    /**
     * Holds the running status collection so loadCurrentStatus can cancel it when a new URI
     * arrives.
     */
    private var statusJob: Job? = null

    val input = MediatorLiveData<ObservedEpcUri>()
    /**
     * Exposed as read-only LiveData but backed by mutable types; the private helpers cast them
     * back to post values.
     */
    val headerInput: LiveData<HeaderWidgetInputModel> = MediatorLiveData()

    val viewState: LiveData<AssignStatusViewState> = MediatorLiveData()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()
    val showUpdatingStatusDialog: LiveData<Unit> = SingleLiveEvent()
    val showFailedToUpdateStatusDialog: LiveData<Unit> = SingleLiveEvent()

    override fun start() {
        repository.requestRefresh()
        // Loading is posted before any URI arrives, so the button starts disabled and its layout
        // hidden.
        postViewState(AssignStatusViewState.Loading)

        (viewState as MediatorLiveData<AssignStatusViewState>).addSource(input) { observedEpcUri ->
            this.observedEpcUri = observedEpcUri
            postHeaderInput(observedEpcUri.value)
            // Each input emission launches a new collection in viewModelScope. The earlier collection
            // is cancelled first.
            loadCurrentStatus(observedEpcUri)
        }
    }

    private fun loadCurrentStatus(observedEpcUriValue: ObservedEpcUri) {
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            // Error maps to NoStatus, which hides the button layout; Loading hides it again while
            // a new fetch runs.
            repository.getCurrentStatus(observedEpcUriValue).collect { itemStatus ->
                when (itemStatus) {
                    is ItemStatus.Loading -> postViewState(AssignStatusViewState.Loading)
                    is ItemStatus.Success -> applyItemStatus(itemStatus)
                    is ItemStatus.Error -> postViewState(AssignStatusViewState.NoStatus)
                }
            }
        }
    }

    /**
     * The passed state decides the action: Selected applies the chosen status, Releasable releases
     * the current one, and any other state skips the repository but still fires closeEvent.
     */
    fun onAssignOrReleaseButtonTapped(viewState: AssignStatusViewState) {
        viewModelScope.launch {
            (showUpdatingStatusDialog as SingleLiveEvent<Unit>).call()
            // Only AssignStatusException shows the failure dialog and keeps the screen open; other
            // exceptions are not caught here.
            try {
                if (viewState is AssignStatusViewState.Selected) {
                    repository.applyStatusForItem(
                        currentStatus!!.locationId,
                        observedEpcUri!!.value,
                        viewState.selectedStatus
                    )
                } else if (viewState is AssignStatusViewState.Releasable) {
                    repository.releaseStatusForItem(
                        currentStatus!!.locationId,
                        observedEpcUri!!.value,
                        viewState.currentStatus
                    )
                }
                (closeEvent as SingleLiveEvent<Unit>).call()

            } catch (exception: AssignStatusException) {
                (showFailedToUpdateStatusDialog as SingleLiveEvent<Unit>).call()
            }
        }
    }

    fun onAssignableStatusesProcessSelected(process: AssignableStatusType) {
        // Selected replaces the current view state and enables the button; a later emission from
        // the status flow overwrites it.
        postViewState(AssignStatusViewState.Selected(process))
    }

    fun onBackPressed() {
        // A refresh is requested before closing, as in start().
        repository.requestRefresh()
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    private fun postHeaderInput(value: String) {
        (headerInput as MediatorLiveData<HeaderWidgetInputModel>).postValue(HeaderWidgetInputModel(null, value))
    }

    private fun postViewState(newState: AssignStatusViewState) {
        (viewState as MediatorLiveData<AssignStatusViewState>).postValue(newState)
    }

    private fun applyItemStatus(itemStatus: ItemStatus.Success) {
        // currentStatus is stored for every Success subtype, Readonly included, so a later tap
        // uses its locationId even when the view state is not changed.
        val currentStatus = itemStatus.current
        this.currentStatus = currentStatus
        when (itemStatus) {
            is ItemStatus.Success.Assignable -> postViewState(
                AssignStatusViewState.Assignable(
                    currentStatus.epcUri
                )
            )
            is ItemStatus.Success.Releasable -> postViewState(
                AssignStatusViewState.Releasable(
                    currentStatus.epcUri,
                    currentStatus.currentAssignedStatus
                )
            )
            // Read-only items leave the view state unchanged
            is ItemStatus.Success.Readonly -> Unit
        }
    }
}
