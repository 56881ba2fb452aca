/*
 * Maps the status stream of the tag on `input` to the widget's view state. The parent fills
 * `input`. The binding adapters render `viewState`, choosing which block is visible and what text
 * it shows.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.epc.state.ObservedEpcUri
import app.resources.AppIds
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState

/**
 * The current status of one tag, with its description and formatted date. A new EPC on [input]
 * cancels the previous collection.
 */
class CurrentStatusDetailsWidgetViewModel(
    private val repository: AssignStatusRepository,
    private val formatDateTime: (String) -> String,
) : ViewModel() {

    val input = MediatorLiveData<ObservedEpcUri>()

    /**
     * `switchMap` drops the previous EPC's collection when a new EPC arrives.
     */
    val viewState: LiveData<CurrentStatusDetailsWidgetViewState> = input.switchMap { epcUri ->
        liveData {
            repository.getCurrentStatus(epcUri).collect { status ->
                // Loading emits nothing, so the last state stays shown.
                toViewState(status)?.let { emit(it) }
            }
        }
    }

    /**
     * `when` takes the first matching branch, so `Error.Unknown` must stay above `Error`. For
     * example, a `Releasable` status becomes `Success`, with its disposition's description and
     * `formatDateTime(timestamp)`. `Assignable` becomes `NoStatusAssigned`, and any other `Error`
     * becomes `Error`.
     */
    private fun toViewState(status: ItemStatus): CurrentStatusDetailsWidgetViewState? = when (status) {
        is ItemStatus.Loading -> null
        is ItemStatus.Success.Assignable -> CurrentStatusDetailsWidgetViewState.NoStatusAssigned(
            AppIds.ResourceIds2.noStatusAssigned
        )
        is ItemStatus.Success.Releasable, is ItemStatus.Success.Readonly -> CurrentStatusDetailsWidgetViewState.Success(
            description = status.current.currentDisposition.descriptionResId,
            date = formatDateTime(status.current.timestamp)
        )
        is ItemStatus.Error.Unknown -> CurrentStatusDetailsWidgetViewState.Unknown(AppIds.ResourceIds2.assignStatusRejected)
        is ItemStatus.Error -> CurrentStatusDetailsWidgetViewState.Error(AppIds.ResourceIds2.assignStatusPendingError)
    }
}
