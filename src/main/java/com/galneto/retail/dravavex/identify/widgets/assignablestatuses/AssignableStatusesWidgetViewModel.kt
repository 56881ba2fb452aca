/*
 * Turns each observed EPC on `input` into the list of statuses it can be given, and keeps the
 * user's pick in `selection`. The parent fills `input`, and the fragment's adapter renders
 * `statuses` and `selection`.
 */
package com.galneto.retail.dravavex.identify.widgets.assignablestatuses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.assignstatus.model.ItemStatus

/**
 * The statuses the tag on [input] can be given (empty unless it is Assignable), and the one
 * the user picked.
 */
class AssignableStatusesWidgetViewModel(private val repository: AssignStatusRepository) : ViewModel() {

    val input = MediatorLiveData<ObservedEpcUri>()

    /**
     * `switchMap` drops the previous EPC's collection when a new EPC arrives.
     */
    val statuses: LiveData<List<AssignableStatusType>> = input.switchMap { epcUri ->
        liveData {
            repository.getCurrentStatus(epcUri).collect {
                // `Loading` emits nothing, so the last list stays. `Assignable` emits its list.
                // Any other status emits an empty list, which clears the rows.
                when (it) {
                    is ItemStatus.Loading -> Unit
                    is ItemStatus.Success.Assignable -> emit(it.assignableStatuses)
                    else -> emit(emptyList())
                }
            }
        }
    }

    /**
     * Exposed read-only. Only `onStatusClicked` writes it, by casting back to `MutableLiveData`. A
     * null click clears the pick.
     */
    val selection: LiveData<AssignableStatusType?> = MutableLiveData()

    fun onStatusClicked(status: AssignableStatusType?) {
        (selection as MutableLiveData).value = status
    }
}
