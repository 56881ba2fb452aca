/*
 * Turns the assignment status of an observed EPC into a display status. Whenever trigger gets a
 * new value, switchMap drops the previous source and starts a coroutine that collects that EPC's
 * status flow, mapping each item to a PrintStatus. Callers drive it through trigger and observe
 * status.
 */
package app.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.disposition.StatusAssignment
import app.epc.state.ObservedEpcUri
import app.epc.state.StatusRepository
import app.resources.AppIds
import java.time.Instant
import printer.status2.PrintStatus

class AssignStatusViewModel(
    assignStatusRepository: StatusRepository,
    private val formatDateTime: (Instant) -> String,
) : ViewModel() {
    val trigger: MediatorLiveData<ObservedEpcUri> = MediatorLiveData()
    val status: LiveData<PrintStatus> = trigger.switchMap {
        liveData(viewModelScope.coroutineContext) {
            assignStatusRepository.getStatusFlow(it).collect {
                // Pending maps to an error and conflicted to unknown, while rejected and expired
                // share one unknown message. Any other item emits nothing, so the last shown
                // status stays.
                when (it) {
                    is StatusAssignment.Assignment -> emit(toUiState(it))
                    is StatusAssignment.Outcome.Pending -> emit(
                        PrintStatus.Error(
                            AppIds.ResourceIds2.assignStatusPendingError
                        )
                    )

                    is StatusAssignment.Outcome.Conflicted -> emit(
                        PrintStatus.Unknown(
                            AppIds.ResourceIds2.assignStatusConflicted
                        )
                    )

                    is StatusAssignment.Outcome.Rejected, is StatusAssignment.Outcome.Expired -> emit(
                        PrintStatus.Unknown(AppIds.ResourceIds2.assignStatusRejected)
                    )

                    else -> Unit
                }
            }
        }
    }

    /**
     * Assignable means nothing is set yet. Releasable and read-only both show the current status's
     * description, with its timestamp formatted by the injected formatter.
     */
    private fun toUiState(assignment: StatusAssignment.Assignment): PrintStatus = when (assignment) {
        is StatusAssignment.Assignment.Assignable -> PrintStatus.NoStatusAssigned(
            AppIds.ResourceIds2.noStatusAssigned
        )

        is StatusAssignment.Assignment.Releasable,
        is StatusAssignment.Assignment.Readonly -> PrintStatus.Success(
            description = assignment.current.descriptor.descriptionResId,
            date = formatDateTime(assignment.current.timestamp)
        )
    }
}
