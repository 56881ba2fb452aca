/*
 * Holds the filter summary screen's state: the expected stock total for the current filter,
 * whether team counting is connected, and navigation requests. Construction mirrors the team count
 * status and may at once request the team status screen. loadData fills the total asynchronously,
 * and the tap handlers emit navigation events.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import kotlinx.coroutines.launch

class FilterSummaryViewModel(
    private val filterBuilder: FilterBuilder,
    private val soldeDorRepository: SoldeDorRepository,
    private val teamInfo: LiveData<TeamInfoModel>,
    teamCountStatus: LiveData<TeamCount.Status>,
) : ViewModel() {

    val expectedStockAmount: LiveData<Int> = MutableLiveData()

    val navigateToLobbyEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateToEditFilterEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateToTeamStatusEvent: LiveData<Unit> = SingleLiveEvent()

    private val _isTeamCountConnected = MediatorLiveData<Boolean>()
    val isTeamCountConnected: LiveData<Boolean>
        get() = _isTeamCountConnected

    init {
        // Null statuses are skipped, so the flag keeps its last value. The mediator only follows
        // the source while it has an active observer.
        _isTeamCountConnected.addSource(teamCountStatus) { status ->
            if (status != null) {
                _isTeamCountConnected.postValue(status == TeamCount.Status.CONNECTED)
            }
        }

        // teamInfo is read once, at construction. A user who finishes later does not trigger this
        // navigation from here.
        if (isUserFinished()) {
            // The current user has already finished counting
            (navigateToTeamStatusEvent as SingleLiveEvent<Unit>).call()
        }
    }

    private fun isUserFinished(): Boolean {
        // Returns false when there is no team info yet or its client list is null.
        val teamInfo = this.teamInfo.value ?: return false
        val clients = teamInfo.clients ?: return false
        return clients.any { client ->
            client.isThisUser && client.currentStatus == CurrentStatus.FINISHED
        }
    }

    fun loadData() {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // postValue lets the total be set from whatever thread the coroutine resumes on.
        viewModelScope.launch {
            val counts = soldeDorRepository.getGtinQuantitiesForFilter(filterBuilder.getFilter())

            // Adds the second element of every pair across all map values. For example, lists
            // [(a,2),(b,3)] and [(c,5)] give 10, and an empty map gives 0.
            val expectedAmount = counts.values.sumOf { counts ->
                counts.sumOf { count ->
                    count.second
                }
            }

            (expectedStockAmount as MutableLiveData<Int>).postValue(expectedAmount)
        }
    }

    fun onContinueButtonTapped() {
        (navigateToLobbyEvent as SingleLiveEvent<Unit>).call()
    }

    fun onEditTapped() {
        (navigateToEditFilterEvent as SingleLiveEvent<Unit>).call()
    }
}
