/*
 * Holds the search menu's state: three visibility values read from settings, and five navigation
 * events fired by the tap handlers. Each event is created as a SingleLiveEvent but exposed only as
 * read-only LiveData, so outside code can observe it but not emit. Each tap method casts its field
 * back to SingleLiveEvent and calls it, which reaches whatever observer the host activity attached
 * through SearchMenuModule.
 */
package com.galneto.retail.dravavex.search.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class SearchMenuViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {

    val navigateBarcodeEvent: LiveData<Unit>
    val navigateListEvent: LiveData<Unit>
    val navigateManualEvent: LiveData<Unit>
    val navigateEmptyEvent: LiveData<Unit>
    val navigateAllEvent: LiveData<Unit>

    /**
     * The repository is not stored, so these three lookups at construction are its only use in
     * this class.
     */
    val isManualVisible = settingsRepository[Settings.IsSearchManualEnabled]
    val isEmptyVisible = settingsRepository[Settings.IsSearchEmptyEnabled]
    val isAllVisible = settingsRepository[Settings.IsSearchAllEnabled]

    init {
        // Local SingleLiveEvent references are created first and then assigned to the
        // LiveData-typed fields, which keeps the mutable type out of the public API.
        val navigateBarcodeEvent = SingleLiveEvent<Unit>()
        val navigateListEvent = SingleLiveEvent<Unit>()
        val navigateManualEvent = SingleLiveEvent<Unit>()
        val navigateEmptyEvent = SingleLiveEvent<Unit>()
        val navigateAllEvent = SingleLiveEvent<Unit>()

        this.navigateBarcodeEvent = navigateBarcodeEvent
        this.navigateListEvent = navigateListEvent
        this.navigateManualEvent = navigateManualEvent
        this.navigateEmptyEvent = navigateEmptyEvent
        this.navigateAllEvent = navigateAllEvent
    }

    /**
     * The cast always succeeds, because init assigns a SingleLiveEvent to this val and nothing
     * reassigns it. The other tap methods follow the same pattern.
     */
    fun onBarcodeTapped() {
        (navigateBarcodeEvent as SingleLiveEvent<Unit>).call()
    }

    fun onListTapped() {
        (navigateListEvent as SingleLiveEvent<Unit>).call()
    }

    fun onManualTapped() {
        (navigateManualEvent as SingleLiveEvent<Unit>).call()
    }

    fun onEmptyTapped() {
        (navigateEmptyEvent as SingleLiveEvent<Unit>).call()
    }

    fun onAllTapped() {
        (navigateAllEvent as SingleLiveEvent<Unit>).call()
    }
}
