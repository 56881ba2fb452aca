/*
 * Turns a status bar input into a view state and turns taps on the bar into one-shot navigation
 * events. Callers set a value on input. For each new value, switchMap starts a fresh liveData
 * block that emits Loading, then maps each status from the repository's flow for that EPC to a
 * view state. onBarTapped reads the current input and view state and posts to one of the two event
 * streams.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState

import kotlinx.coroutines.flow.collect

class CurrentStatusBarWidgetViewModel(private val repository: AssignStatusRepository, private val settingsRepository: SettingsRepository) : ViewModel() {

    /**
     * Mutable events stay private and are exposed only as read-only LiveData.
     */
    private val _onNavigateToStatusTutorialEvent = SingleLiveEvent<String>()
    val onNavigateToStatusTutorialEvent: LiveData<String> = _onNavigateToStatusTutorialEvent

    private val _onNavigateToStatusEvent = SingleLiveEvent<ObservedEpcUri>()
    val onNavigateToStatusEvent: LiveData<ObservedEpcUri> = _onNavigateToStatusEvent

    /**
     * Public so callers can set or add sources to the input that drives viewState.
     */
    val input = MediatorLiveData<CurrentStatusBarInput>()
    val viewState: LiveData<CurrentStatusBarWidgetViewState> = input.switchMap { inputData ->
        liveData {
            emit(CurrentStatusBarWidgetViewState.Loading)
            // With the setting off, Loading is the only state emitted for this input.
            if (settingsRepository.get(Settings.IsAssignStatusEnabled)) {
                repository.getCurrentStatus(inputData.epcUri)
                    .collect {
                        emit(
                            when (it) {
                                is ItemStatus.Loading -> CurrentStatusBarWidgetViewState.Loading
                                is ItemStatus.Error.NotRetrievable -> CurrentStatusBarWidgetViewState.NotRetrievable(
                                    inputData.showChevron
                                )
                                is ItemStatus.Error.NotAssignableForNonEpcUri -> CurrentStatusBarWidgetViewState.NotAssignableForNonEpc(inputData.showChevron)
                                is ItemStatus.Error.Offline -> CurrentStatusBarWidgetViewState.Offline
                                is ItemStatus.Error.Other -> CurrentStatusBarWidgetViewState.OtherError(inputData.showChevron)
                                is ItemStatus.Error.Unknown -> CurrentStatusBarWidgetViewState.Unknown(inputData.showChevron)
                                is ItemStatus.Success.Assignable -> CurrentStatusBarWidgetViewState.CanBeAssigned(inputData.showChevron)
                                is ItemStatus.Success.Releasable -> createStatusViewState(it, inputData.showChevron)
                                is ItemStatus.Success.Readonly -> createStatusViewState(
                                    it,
                                    it.actionable && inputData.showChevron
                                )
                            }
                        )
                    }
            }
        }.distinctUntilChanged()
    }

    /**
     * Chooses DefaultStatus or AssignedStatus by whether the current disposition is the default;
     * both carry its name resource and the chevron flag.
     */
    private fun createStatusViewState(
        state: ItemStatus.Success,
        showChevron: Boolean
    ): CurrentStatusBarWidgetViewState {
        val currentDisposition = state.current.currentDisposition
        return if (currentDisposition.isDefaultDisposition) {
            CurrentStatusBarWidgetViewState.DefaultStatus(currentDisposition.nameResId, showChevron)
        } else {
            CurrentStatusBarWidgetViewState.AssignedStatus(currentDisposition.nameResId, showChevron)
        }
    }

    /**
     * Does nothing if either argument is null or the state is Loading. NotAssignableForNonEpc
     * posts the GTIN, which may be null, to the tutorial event. Offline throws
     * IllegalStateException. Every other state posts the EPC to the status event.
     */
    fun onBarTapped(input: CurrentStatusBarInput?, viewState: CurrentStatusBarWidgetViewState?) {
        input?.let { inputData ->
            viewState?.let { vs ->
                when (vs) {
                    is CurrentStatusBarWidgetViewState.NotAssignableForNonEpc -> _onNavigateToStatusTutorialEvent.postValue(
                        inputData.gtin
                    )
                    is CurrentStatusBarWidgetViewState.Offline -> error("Not allowed to tap on bar when offline")
                    is CurrentStatusBarWidgetViewState.Loading -> { /* noop */
                    }
                    else -> _onNavigateToStatusEvent.postValue(inputData.epcUri)
                }
            }
        }
    }
}
