/*
 * Runs a screen that assigns or releases a status for one observed EPC entry. release() clears the
 * repository, posts Unassigned and subscribes to sessionSource. Each entry posted there becomes
 * selectedEntry, updates the header and restarts collection of the repository's status flow.
 * AssignStatusCollector turns each emission into a view state, and Assignment emissions also set
 * currentProcess through handleResult. handleViewState later uses selectedEntry and currentProcess
 * to resolve a Selected or Releasable choice, so an entry and an Assignment must both have arrived
 * first or the non-null assertions throw.
 */
package app.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.disposition.CurrentStatus
import app.disposition.DisplayStatus
import app.disposition.StatusAssignment
import app.epc.state.ObservedEpcUri
import app.epc.state.StatusRepository
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.rfid.tagstate.AssignStatusViewState
import com.galneto.retail.domain.assignstatus.AssignStatusException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import widget.HeaderWidgetInputModel

class AssignStatusViewModel(
    private val assignStatusRepository: StatusRepository,
) : BaseViewModel() {

    /**
     * Entries posted here are acted on only after release() has added this as a source of
     * viewStateLiveData.
     */
    val sessionSource = MediatorLiveData<ObservedEpcUri>()
    /**
     * The header and view state are exposed read-only, and the private post helpers cast them back
     * to MediatorLiveData to write.
     */
    val headerLiveData: LiveData<HeaderWidgetInputModel> = MediatorLiveData()
    val viewStateLiveData: LiveData<AssignStatusViewState> = MediatorLiveData()
    /**
     * One-shot events built on SingleLiveEvent, fired with call().
     */
    val closedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val navigateEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Replaced by every Assignment in handleResult and read with !! in handleViewState, so
     * resolving a choice before the first Assignment throws NullPointerException.
     */
    private var currentProcess: CurrentStatus? = null
    private var selectedEntry: ObservedEpcUri? = null
    /**
     * Holds the current flow collection so only one entry's status flow is collected at a time.
     */
    private var statusJob: Job? = null

    private fun observeAssignments(entry: ObservedEpcUri) {
        // Cancelling first keeps late emissions for an earlier entry from overwriting the view
        // state of the new one.
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            assignStatusRepository
                .getStatusFlow(entry)
                .collect(AssignStatusCollector(this@AssignStatusViewModel))
        }
    }

    /**
     * Maps each StatusAssignment onto the view model: Unassigned and Outcome post fixed view
     * states, and Assignment is delegated to handleResult. Its code runs in the viewModelScope
     * coroutine that launched the collection.
     */
    private class AssignStatusCollector(
        private val viewModel: AssignStatusViewModel
    ) : FlowCollector<StatusAssignment> {

        override suspend fun emit(value: StatusAssignment) {
            when (value) {
                is StatusAssignment.Unassigned -> {
                    viewModel.postViewState(AssignStatusViewState.Unassigned)
                }
                is StatusAssignment.Assignment -> {
                    viewModel.handleResult(value)
                }
                is StatusAssignment.Outcome -> {
                    viewModel.postViewState(AssignStatusViewState.Unknown)
                }
            }
        }

    }

    /**
     * The header carries only the EPC text, with null as its first argument.
     */
    private fun postHeader(epcUri: String) {
        (headerLiveData as MediatorLiveData<HeaderWidgetInputModel>).value = HeaderWidgetInputModel(null, epcUri)
    }

    /**
     * Writes with setValue, so this must run on the main thread, as the viewModelScope collector
     * and UI callbacks do.
     */
    private fun postViewState(viewState: AssignStatusViewState) {
        (viewStateLiveData as MediatorLiveData<AssignStatusViewState>).value = viewState
    }

    fun handleViewState(viewState: AssignStatusViewState) {
        viewModelScope.launch {
            (finishEvent as SingleLiveEvent<Unit>).call()
            try {
                when (viewState) {
                    is AssignStatusViewState.Selected -> {
                        // A Selected state sends the newly chosen DisplayStatus for the selected
                        // entry.
                        assignStatusRepository.resolveEpcStatus(
                            process = currentProcess!!.id,
                            entry = selectedEntry!!.value,
                            chosen = viewState.selectedStatus,
                        )
                    }
                    is AssignStatusViewState.Releasable -> {
                        // A Releasable state sends back the status currently assigned to the
                        // entry.
                        assignStatusRepository.resolveDispositionStatus(
                            process = currentProcess!!.id,
                            entry = selectedEntry!!.value,
                            chosen = viewState.currentStatus
                        )
                    }
                    else -> { /* unhandled */
                    }
                }
            } catch (e: AssignStatusException) {
                (navigateEvent as SingleLiveEvent<Unit>).call()
                // Returning here means a failed resolve emits navigateEvent and never closedEvent.
                return@launch
            }
            try {
                (closedEvent as SingleLiveEvent<Unit>).call()
            } catch (e: AssignStatusException) {
                (navigateEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    /**
     * Stores the assignment's current process before branching. A Readonly assignment posts
     * nothing, so the previous view state stays on screen.
     */
    private fun handleResult(assignment: StatusAssignment.Assignment) {
        val process = assignment.current
        currentProcess = process
        when (assignment) {
            is StatusAssignment.Assignment.Assignable -> {
                postViewState(AssignStatusViewState.Assignable(process.epcUri))
            }
            is StatusAssignment.Assignment.Releasable -> {
                postViewState(
                    AssignStatusViewState.Releasable(
                        epcUri = process.epcUri,
                        currentStatus = process.currentAssignedStatus,
                    )
                )
            }
            is StatusAssignment.Assignment.Readonly -> {

            }
        }
    }

    /**
     * Only updates the view state. Nothing reaches the repository until that Selected state is
     * passed to handleViewState.
     */
    fun onProcessSelected(process: DisplayStatus) {
        postViewState(AssignStatusViewState.Selected(process))
    }

    fun onClosed() {
        assignStatusRepository.clear()
        (closedEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * Resets the repository and view state, then wires sessionSource in as a source of
     * viewStateLiveData. From then on, every entry updates the header and restarts observation.
     */
    override fun release() {
        assignStatusRepository.clear()
        postViewState(AssignStatusViewState.Unassigned)
        (viewStateLiveData as MediatorLiveData<AssignStatusViewState>).addSource(sessionSource) { entry ->
            selectedEntry = entry
            postHeader(entry.value)
            observeAssignments(entry)
        }
    }

}
