/*
 * Turns a status-bar input into a stream of UI assignment states and routes taps on the bar to
 * one-shot events. Each value posted to _articleTrigger restarts the statusState block. That block
 * emits a blank state, reads the enable setting and, when it is on, maps every StatusAssignment
 * from the repository flow for that EPC to an AssignmentStatus carrying the input's chevron flag.
 * onItemTapped takes an input and a status and picks between posting the GTIN as a message and
 * posting the EPC URI as an observed item.
 */
package app.assign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.flow.Flow
import assignment.AssignmentStatus
import assignment.CurrentStatusBarInput
import app.disposition.StatusAssignment
import app.epc.state.StatusRepository
import app.lifecycle.SingleLiveEvent
import app.settings2.SettingsRepository
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.settings.model.Settings

class AssignStatusViewModel(
    private val repository: StatusRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Set only from onItemTapped, with the tapped item's GTIN.
     */
    private val _messageEvent = SingleLiveEvent<String>()
    val messageEvent: LiveData<String> = _messageEvent

    /**
     * Set only from onItemTapped, with the tapped item's EPC URI.
     */
    private val _observedEpcEvent = SingleLiveEvent<ObservedEpcUri>()
    val observedEpcEvent: LiveData<ObservedEpcUri> = _observedEpcEvent

    /**
     * Public and mutable, so whoever posts a CurrentStatusBarInput here drives statusState.
     */
    val _articleTrigger: MutableLiveData<CurrentStatusBarInput> = MutableLiveData()

    /**
     * switchMap drops the previous liveData block when a new input arrives, so only the latest
     * EPC's flow feeds statusState, and distinctUntilChanged suppresses a value equal to the one
     * before it.
     */
    val statusState = _articleTrigger.switchMap {
        liveData {
            // Emitted first so the bar is cleared while the setting is read; when the setting is
            // off it stays the only value.
            emit(AssignmentStatus.BlankStatus.INSTANCE)
            val isEnabled = settingsRepository.getSettingValue(Settings.IsAssignStatusEnabled)
            // Only the Readonly branch also checks its own actionable flag, so actionable=false
            // with isShowChevron=true hides the chevron; any subtype not listed throws.
            if (isEnabled) {
                (repository.getStatusFlow(it.epcUri) as Flow<StatusAssignment>).collect { data ->
                    emit(
                        when (data) {
                            is StatusAssignment.Unassigned -> AssignmentStatus.BlankStatus.INSTANCE
                            is StatusAssignment.Assignment.Assignable ->
                                AssignmentStatus.CanBeAssigned(it.isShowChevron)

                            is StatusAssignment.Assignment.Releasable -> data.toUiStatus(it.isShowChevron)

                            is StatusAssignment.Assignment.Readonly -> data.toUiStatus(
                                data.actionable && it.isShowChevron
                            )

                            is StatusAssignment.Outcome.Accepted ->
                                AssignmentStatus.NotAssignableForNonEpc(it.isShowChevron)

                            is StatusAssignment.Outcome.Pending -> AssignmentStatus.InitialStatus.INSTANCE
                            is StatusAssignment.Outcome.Conflicted -> AssignmentStatus.Unknown(it.isShowChevron)
                            is StatusAssignment.Outcome.Rejected -> AssignmentStatus.NotRetrievable(it.isShowChevron)
                            is StatusAssignment.Outcome.Expired -> AssignmentStatus.OtherError(it.isShowChevron)
                            else -> error("Unknown item status $data")
                        }
                    )
                }
            }
        }
            .distinctUntilChanged()
    }

    /**
     * DefaultStatus is used for the default disposition and AssignedStatus for any other; both
     * take the disposition's name resource and the given chevron flag.
     */
    private fun StatusAssignment.Assignment.toUiStatus(showChevron: Boolean): AssignmentStatus {
        return current.currentDisposition.let {
            if (it.isDefaultDisposition)
                AssignmentStatus.DefaultStatus(it.nameResId, showChevron)
            else
                AssignmentStatus.AssignedStatus(it.nameResId, showChevron)
        }
    }

    /**
     * Branches are tried in order, so InitialStatus throws and NotAssignableForNonEpc posts the
     * GTIN before the catch-all below is reached.
     */
    fun onItemTapped(itemInput: CurrentStatusBarInput?, status: AssignmentStatus?) {
        if (itemInput == null || status == null) return

        when (status) {
            is AssignmentStatus.InitialStatus ->
                error("Not allowed to tap on bar when offline")

            is AssignmentStatus.NotAssignableForNonEpc ->
                this._messageEvent.value = itemInput.gtin

            // Every remaining status except BlankStatus posts the EPC URI, and BlankStatus does
            // nothing.
            !is AssignmentStatus.BlankStatus ->
                this._observedEpcEvent.value = itemInput.epcUri

            else -> Unit
        }
    }
}
