/*
 * Tracks whether the filter changed since the screen opened, and turns taps and back presses into
 * one-shot events. start snapshots the builder's filter into savedFilter and enables the confirm
 * button on every later filter update. onBackPressed compares that snapshot with the current
 * filter to choose between asking for confirmation and leaving. resetChanges writes the snapshot
 * back before leaving.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilteroption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SelectFilterOptionViewModel(private val filterBuilder: FilterBuilder) :
    StartableViewModel() {

    /**
     * Stays null until the coroutine in start has read the filter.
     */
    private var savedFilter: Map<String, List<String>>? = null
    private val confirmFilterEvent = SingleLiveEvent<Unit>()
    /**
     * Holds no value until the first filter update, and is only ever set to true, even if the user
     * later reverts the change.
     */
    private val confirmButtonEnabledState = MutableLiveData<Boolean>()
    private val resetConfirmationEvent = SingleLiveEvent<Unit>()
    private val navigateBackEvent = SingleLiveEvent<Unit>()

    val onConfirmFilterEvent: LiveData<Unit>
        get() = confirmFilterEvent

    val onNavigateBackEvent: LiveData<Unit>
        get() = navigateBackEvent

    val showResetChangeConfirmationDialogEvent: LiveData<Unit>
        get() = resetConfirmationEvent

    val isConfirmButtonEnabled: LiveData<Boolean>
        get() = confirmButtonEnabledState

    fun onBackPressed() {
        // The comparison uses map equality. For example, a saved {"size": ["M"]} against a current
        // {"size": ["M", "L"]} shows the dialog, while an identical map leaves at once.
        viewModelScope.launch {
            // Ask before leaving when the filter differs from the one loaded at start
            if (savedFilter != filterBuilder.getFilter()) {
                resetConfirmationEvent.call()
            } else {
                navigateBackEvent.call()
            }
        }
    }

    fun onConfirmFilterButtonTapped() {
        confirmFilterEvent.call()
    }

    fun resetChanges() {
        // Launching with NonCancellable keeps the restore and the navigate-back event running even
        // if viewModelScope is cancelled in between.
        viewModelScope.launch(NonCancellable) {
            // If savedFilter is still null, nothing is restored and no navigate-back event fires,
            // so the screen stays open.
            savedFilter?.let {
                filterBuilder.setSelectedFilter(it)
                navigateBackEvent.call()
            }
        }
    }

    override fun start() {
        viewModelScope.launch {
            savedFilter = filterBuilder.getFilter()
            // The collector runs inside the start coroutine's scope, so it keeps listening until
            // viewModelScope is cancelled.
            filterBuilder.getFilterUpdatedEvent().onEach {
                confirmButtonEnabledState.postValue(true)
            }.launchIn(this@launch)
        }
    }
}
