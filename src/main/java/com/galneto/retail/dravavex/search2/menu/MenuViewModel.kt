/*
 * Holds the menu's tile visibility, read from settings once when the model is constructed, and one
 * navigation event per tile, which the tap handlers fire.
 */
package com.galneto.retail.dravavex.search2.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class MenuViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Each event is exposed as read-only LiveData; the tap handlers cast it back to
     * SingleLiveEvent to fire it.
     */
    val navigateBarcodeEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateListEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateManualEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateEmptyEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateAllEvent: LiveData<Unit> = SingleLiveEvent()

    val isManualVisible = settingsRepository.get(Settings.IsSearchManualEnabled)
    val isEmptyVisible = settingsRepository.get(Settings.IsSearchEmptyEnabled)
    val isAllVisible = settingsRepository.get(Settings.IsSearchAllEnabled)
    /**
     * Counts the three optional tiles and adds 2; with manual and all enabled and empty disabled
     * this gives 2 + 2 = 4. Settings changed later are not reflected here.
     */
    val visibleTileCount = listOf(isManualVisible, isEmptyVisible, isAllVisible).count { it } + 2

    fun onBarcodeTapped() = (navigateBarcodeEvent as SingleLiveEvent<Unit>).call()

    fun onListTapped() = (navigateListEvent as SingleLiveEvent<Unit>).call()

    fun onManualTapped() = (navigateManualEvent as SingleLiveEvent<Unit>).call()

    fun onEmptyTapped() = (navigateEmptyEvent as SingleLiveEvent<Unit>).call()

    fun onAllTapped() = (navigateAllEvent as SingleLiveEvent<Unit>).call()

    companion object

}
