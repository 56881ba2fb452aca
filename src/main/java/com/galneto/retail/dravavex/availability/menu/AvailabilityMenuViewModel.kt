/*
 * Backs the availability menu by reading once whether the manual tile is enabled and counting the
 * tiles to show. It turns button taps into events that AvailabilityMenuModule hands to the hosting
 * activity.
 */
package com.galneto.retail.dravavex.availability.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class AvailabilityMenuViewModel(
    settingsRepository: SettingsRepository,
) : ViewModel() {

    // region Variables

    private val mManualVisible: Boolean = settingsRepository.get(Settings.IsAvailabilityManualEnabled)

    /**
     * Barcode and list always count, and manual adds one when enabled, giving 3 tiles with manual
     * on and 2 with it off.
     */
    private val mVisibleTileCount: Int = listOf(mManualVisible)
        .filter { it }.size + 2 // One for barcode, one for list

    private val mOnBarcodeTappedEvent = SingleLiveEvent<Unit>()

    private val mOnListTappedEvent = SingleLiveEvent<Unit>()

    private val mOnManualTappedEvent = SingleLiveEvent<Unit>()

    // endregion

    // region Getters

    val isManualVisible: Boolean
        get() = mManualVisible

    val visibleTileCount: Int
        get() = mVisibleTileCount

    /**
     * The events are exposed as read-only LiveData, so only this class's tap methods can fire
     * them.
     */
    val onBarcodeTappedEvent: LiveData<Unit>
        get() = mOnBarcodeTappedEvent

    val onListTappedEvent: LiveData<Unit>
        get() = mOnListTappedEvent

    val onManualTappedEvent: LiveData<Unit>
        get() = mOnManualTappedEvent

    // endregion

    // region Public Methods

    fun onBarcodeButtonTapped() = mOnBarcodeTappedEvent.call()

    fun onListButtonTapped() = mOnListTappedEvent.call()

    fun onManualButtonTapped() = mOnManualTappedEvent.call()

    // endregion

    companion object
}
