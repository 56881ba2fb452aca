/*
 * Holds the main menu's visibility state and its one-shot navigation events. Each button handler
 * fires a SingleLiveEvent, which MainMenuModule.connectToContract hands to the hosting activity.
 * Menu visibility follows the sanity checks: onSanityChecksStarted hides the items, and
 * onSanityChecksFinished publishes features from the injected lambda and then shows the items
 * again. Refill picks one of two events based on settings. refillSelectSublocationToSubTypesToShow
 * chooses which sub-location types to offer for a given source sub-type.
 */
package com.galneto.retail.dravavex.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site

class MainMenuViewModel(
        val settingsRepository: SettingsRepository,
        val mapSettingsToEnabledFeatures: () -> EnabledFeaturesModel,
) : ViewModel() {

    /**
     * Sub-type sets for refillSelectSublocationToSubTypesToShow. An offsite source may pick the
     * sales floor or the stock room, and any other source only the sales floor.
     */
    companion object {
        private val salesFloorSubTypes = setOf(
                Site.SubType.SALES_FLOOR,
        )

        private val offsiteSubTypes = setOf(
                Site.SubType.SALES_FLOOR,
                Site.SubType.STOCK_ROOM,
        )
    }

    /**
     * connectToContract hands these events to the listener by instance. Assigning a new
     * SingleLiveEvent to any of these vars afterwards leaves the listener on the old one.
     */
    var onStatusTappedEvent = SingleLiveEvent<Unit>()
    var onTutorialTappedEvent = SingleLiveEvent<Unit>()
    var onCountTappedEvent = SingleLiveEvent<Unit>()
    var onOffsiteTappedEvent = SingleLiveEvent<Unit>()
    var onRefillTappedEvent = SingleLiveEvent<Unit>()
    var onInStoreTappedEvent = SingleLiveEvent<Unit>()
    var navigateToPresentationMenu = SingleLiveEvent<Unit>()
    var onShipmentsTappedEvent = SingleLiveEvent<Unit>()
    var onPrepareTappedEvent = SingleLiveEvent<Unit>()
    var onMoveTappedEvent = SingleLiveEvent<Unit>()
    var onAvailabilityTappedEvent = SingleLiveEvent<Unit>()
    var onIdentifyTappedEvent = SingleLiveEvent<Unit>()
    var onSearchTappedEvent = SingleLiveEvent<Unit>()
    var onProgramTappedEvent = SingleLiveEvent<Unit>()
    var onDestroyTappedEvent = SingleLiveEvent<Unit>()
    var onPrintTappedEvent = SingleLiveEvent<Unit>()
    var onPrintStationTappedEvent = SingleLiveEvent<Unit>()
    var onPickupsTappedEvent = SingleLiveEvent<Unit>()
    var onDeviceManagerTappedEvent = SingleLiveEvent<Unit>()
    var onScanBarcodeTappedEvent = SingleLiveEvent<Unit>()
    var onRfidToolsTappedEvent = SingleLiveEvent<Unit>()
    val navigateEpcEvent = SingleLiveEvent<Unit>()

    /**
     * Starts false, so the menu items stay hidden until onSanityChecksFinished. It is exposed
     * read-only and cast back to MutableLiveData only inside this class.
     */
    val menuItemViewsVisible: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Visible only if the tutorials setting is on and the menu items are visible. The setting is
     * re-read only when visibility changes, so a settings change on its own does not emit a new
     * value.
     */
    val tutorialsButtonVisible: LiveData<Boolean> = menuItemViewsVisible.map {
        settingsRepository.get(Settings.IsTutorialsEnabled) && it
    }

    /**
     * Has no initial value, so observers get nothing until the first post from
     * onSanityChecksFinished or updateFeatures.
     */
    val features: LiveData<EnabledFeaturesModel> = MutableLiveData()

    fun onScanBarcodeButtonTapped() {
        onScanBarcodeTappedEvent.call()
    }

    fun onDeviceManagerButtonTapped() {
        onDeviceManagerTappedEvent.call()
    }

    fun onStatusButtonTapped() {
        onStatusTappedEvent.call()
    }

    fun onTutorialButtonTapped() {
        onTutorialTappedEvent.call()
    }

    /**
     * With refill from shipments or by barcode on, the refill menu opens; with both off, refill in
     * store opens at once.
     */
    fun onRefillButtonTapped() {
        if (settingsRepository.get(Settings.IsRefillFromShipmentsEnabled) || settingsRepository.get(Settings.IsRefillFromBarcodeEnabled)) {
            onRefillTappedEvent.call()
        } else {
            onInStoreTappedEvent.call()
        }
    }

    fun onOffsiteButtonTapped() {
        onOffsiteTappedEvent.call()
    }

    fun onCountButtonTapped() {
        onCountTappedEvent.call()
    }

    fun onPresentationButtonTapped() {
        navigateToPresentationMenu.call()
    }

    fun onShipmentsButtonTapped() {
        onShipmentsTappedEvent.call()
    }

    fun onPrepareButtonTapped() {
        onPrepareTappedEvent.call()
    }

    fun onMoveButtonTapped() {
        onMoveTappedEvent.call()
    }

    fun onAvailabilityButtonTapped() {
        onAvailabilityTappedEvent.call()
    }

    fun onIdentifyButtonTapped() {
        onIdentifyTappedEvent.call()
    }

    fun onSearchButtonTapped() {
        onSearchTappedEvent.call()
    }

    fun onProgramButtonTapped() {
        onProgramTappedEvent.call()
    }

    fun onDestroyButtonTapped() {
        onDestroyTappedEvent.call()
    }

    fun onPrintButtonTapped() {
        onPrintTappedEvent.call()
    }

    fun onPrintStationButtonTapped() {
        onPrintStationTappedEvent.call()
    }

    fun onPickupsButtonTapped() {
        onPickupsTappedEvent.call()
    }

    fun onRfidToolsTappedEvent() {
        onRfidToolsTappedEvent.call()
    }

    fun onEpcTapped() {
        navigateEpcEvent.call()
    }

    /**
     * postValue lets callers run off the main thread, and the value is applied on the main thread
     * later.
     */
    fun onSanityChecksStarted() {
        (menuItemViewsVisible as MutableLiveData<Boolean>).postValue(false)
    }

    /**
     * Recomputes the features through the lambda, which re-reads the settings, and then marks the
     * menu items visible.
     */
    fun onSanityChecksFinished() {
        (features as MutableLiveData<EnabledFeaturesModel>).postValue(mapSettingsToEnabledFeatures())
        (menuItemViewsVisible as MutableLiveData<Boolean>).postValue(true)
    }

    /**
     * Refreshes the features without changing visibility.
     */
    fun updateFeatures() {
        (features as MutableLiveData<EnabledFeaturesModel>).postValue(mapSettingsToEnabledFeatures())
    }

    /**
     * Returns enum names as strings, in set insertion order. For OFFSITE_STORAGE the result is
     * [SALES_FLOOR, STOCK_ROOM], and for every other sub-type it is [SALES_FLOOR].
     */
    fun refillSelectSublocationToSubTypesToShow(subTypeFrom: Site.SubType): ArrayList<String> {
        val subTypes = if (subTypeFrom == Site.SubType.OFFSITE_STORAGE) {
            offsiteSubTypes
        } else {
            salesFloorSubTypes
        }
        return ArrayList(subTypes.map { it.name })
    }

}
