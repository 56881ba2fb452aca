/*
 * Reads two refill settings once at construction and exposes three one-shot events that the refill
 * screen fires through the fire methods.
 */
package refill.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class RefillViewModel(settingsRepository : SettingsRepository) : ViewModel() {

    val barcodeEvent : LiveData<Unit> = SingleLiveEvent<Unit>()
    val confirmEvent : LiveData<Unit> = SingleLiveEvent<Unit>()
    val shipmentEvent : LiveData<Unit> = SingleLiveEvent<Unit>()

    val isBarcodeEnabled : Boolean = settingsRepository.getSettingValue(Settings.IsRefillFromBarcodeEnabled)

    val isShipmentsEnabled : Boolean = settingsRepository.getSettingValue(Settings.IsRefillFromShipmentsEnabled)

    /**
     * Counts the enabled optional sources plus one option that is always present; for example,
     * barcode on and shipments off gives 2, and both on gives 3.
     */
    val refillCount : Int = listOf(isBarcodeEnabled, isShipmentsEnabled).filter{it}.size + 1

    /**
     * The cast is needed because the event is exposed as read-only LiveData.
     */
    fun fireBarcodeEvent() {
        (barcodeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun fireConfirmEvent() {
        (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun fireShipmentEvent() {
        (shipmentEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    companion object
}
