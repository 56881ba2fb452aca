/*
 * Exposes the check screen's state: difference list info, a progress model derived from it, an
 * offline flag, and one-shot navigation and close events. The offline flag follows the team count
 * connection status until the thumbs-up dialog is shown, when it is detached and set to false.
 * Group taps are gated, so only the first tap after each onResume emits a navigation event.
 */
package com.galneto.retail.dravavex.solvotra2.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import app.countprogress.CountProgressBarWidgetInputModel
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.map

class CheckViewModel(
    teamCountStatus: LiveData<TeamCount.Status>,
    teamCountSession: TeamCountSession
) : ViewModel() {
    /**
     * asLiveData collects the session flow only while this LiveData has active observers.
     */
    private val differenceResult = teamCountSession.getDifferenceListInfoFlow().asLiveData()
    private val connectionStatus = teamCountStatus

    // Set once a group is tapped; cleared again in onResume.
    private val groupTapped = AtomicBoolean(false)
    private val deviceOffline = MediatorLiveData<Boolean>()

    init {
        // Null statuses are skipped, and any status other than CONNECTED posts true.
        deviceOffline.addSource(connectionStatus) { status ->
            status?.let {
                deviceOffline.postValue(it != TeamCount.Status.CONNECTED)
            }
        }
    }

    fun getDifferenceListInfo(): LiveData<DifferenceListInfoModel> {
        return differenceResult
    }

    /**
     * This is a second, separate collection of the same session flow, mapped into the progress bar
     * input.
     */
    val countProgress: LiveData<CountProgressBarWidgetInputModel> = teamCountSession.getDifferenceListInfoFlow()
        .map { CountProgressBarWidgetInputModel(it) }
        .asLiveData()

    private val onGroupTapped = SingleLiveEvent<DifferenceListSelectedGroupModel>()

    fun getNavigateToCheckDetailsEvent(): LiveData<DifferenceListSelectedGroupModel> {
        return onGroupTapped
    }

    private val onCloseTapped = SingleLiveEvent<Unit>()

    fun getCloseEvent(): LiveData<Unit> {
        return onCloseTapped
    }

    fun isDeviceOffline(): LiveData<Boolean> {
        return deviceOffline
    }

    private fun resetDeviceOffline() {
        // Once detached, later connection changes no longer reach the flag, so it stays false for
        // the rest of this view model's life.
        deviceOffline.removeSource(connectionStatus)
        deviceOffline.postValue(false)
    }

    fun onGroupTapped(selectedGroup: DifferenceListSelectedGroupModel) {
        // The first tap posts the selected group and later taps are dropped until onResume clears
        // the flag, so repeated taps cannot queue several navigations.
        if (!groupTapped.get()) {
            groupTapped.set(true)
            onGroupTapped.postValue(selectedGroup)
        }
    }

    fun onResume() {
        groupTapped.set(false)
    }

    fun onThumbsUpDialogShown() {
        resetDeviceOffline()
    }
}
