/*
 * Turns an OffsiteSession into LiveData state and one-shot UI events for the counting screen, all
 * scoped to the session's location. Progress and difference data come from the session's
 * difference-list flow, and the check button's state comes from the session's count info. Tap and
 * lifecycle handlers first change the session's reader state, then fire the matching event for the
 * view to act on.
 */
package com.galneto.retail.dravavex.offsite.count

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.offsite.OffsiteSession
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.offsite.TitleMapper
import app.countprogress.CountProgressBarWidgetInputModel

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CountViewModel(
    private val session: OffsiteSession,
) : ViewModel() {

    @StringRes
    val title: Int = TitleMapper.titleForUseCase(session.useCase)

    private val _navigateToCheckEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _closeScreenEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _showResetDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _showResetProcessingDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _dismissResetProcessingDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val closeScreenEvent: LiveData<Unit> = _closeScreenEvent
    val navigateToCheckEvent: LiveData<Unit> = _navigateToCheckEvent
    val showResetDialogEvent: LiveData<Unit> = _showResetDialogEvent
    val showResetProcessingDialogEvent: LiveData<Unit> = _showResetProcessingDialogEvent
    val dismissResetProcessingDialogEvent: LiveData<Unit> = _dismissResetProcessingDialogEvent

    /**
     * Each of these two properties gets its own flow from getDifferenceListInfoFlow, so each
     * LiveData collects separately.
     */
    val differenceListInfo = session
        .getDifferenceListInfoFlow(session.locationId)
        .asLiveData()

    val countProgress = session
        .getDifferenceListInfoFlow(session.locationId)
        .map {
            val model = CountProgressBarWidgetInputModel(it.count, it.countExpected, it.isExceptedStockLoaded)
            return@map model
        }
        .asLiveData()

    /**
     * The button is enabled only while this location's count is above zero: 0 gives false, 1 or
     * more gives true.
     */
    val isButtonEnabled: LiveData<Boolean> = session
        .countInfo
        .map { countInfo ->
            return@map countInfo.countForLocation(session.locationId) > 0
        }

    val useCase: UseCase = session.useCase

    val locationId: String = session.locationId

    val justCountedInfo = session.justCountedInfo

    /**
     * Reader interaction is blocked before navigating to the check screen, and onResume allows it
     * again when this screen returns.
     */
    fun onCheckTapped() {
        session.disallowReaderInteraction()
        _navigateToCheckEvent.call()
    }

    /**
     * Reading stops before the reset dialog appears, so no new scans arrive while the user
     * decides.
     */
    fun onResetTapped() {
        session.stopReading()
        _showResetDialogEvent.call()
    }

    fun onBackPressed() {
        _closeScreenEvent.call()
    }

    fun onResetConfirmed() {
        // The dismiss event fires only after invalidateObservations returns; if that call throws,
        // the processing dialog is never dismissed.
        viewModelScope.launch {
            _showResetProcessingDialogEvent.call()
            session.invalidateObservations()
            _dismissResetProcessingDialogEvent.call()
        }
    }

    fun onResume() {
        session.allowReaderInteraction()
    }

    /**
     * Blocks reader interaction, as onCheckTapped does, until onResume allows it again.
     */
    fun onStartingIdentifyNavigation() {
        session.disallowReaderInteraction()
    }
}
