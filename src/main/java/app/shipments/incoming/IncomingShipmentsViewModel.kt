/*
 * Backs the shipments menu. Button visibility comes from two settings read once at construction,
 * and taps become one-shot refresh and dismiss events.
 */
package app.shipments.incoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.settings2.SettingsRepository
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModel

class IncomingShipmentsViewModel(settingsRepository: SettingsRepository) : ViewModel(), ShipmentsMenuViewModel {

    val refreshEvent: LiveData<Unit?> = SingleLiveEvent()
    val dismissEvent: LiveData<Unit?> = SingleLiveEvent()

    /**
     * The as Boolean casts throw at construction if a setting is not a Boolean, null included.
     * Later changes to these settings are not seen by this instance.
     */
    private val incomingEnabled = settingsRepository.getSettingValue(Settings.IsIncomingShipmentsEnabled) as Boolean
    private val outgoingEnabled = settingsRepository.getSettingValue(Settings.IsOutgoingShipmentsEnabled) as Boolean

    fun isIncomingEnabled() = incomingEnabled
    fun isOutgoingEnabled() = outgoingEnabled

    fun fireRefresh() = (refreshEvent as SingleLiveEvent<Unit>).call()

    fun fireDismiss() = (dismissEvent as SingleLiveEvent<Unit>).call()

    override fun isIncomingShipmentButtonVisible() = incomingEnabled
    override fun isOutgoingShipmentButtonVisible() = outgoingEnabled
    /**
     * An incoming tap emits refreshEvent, and an outgoing tap emits dismissEvent.
     */
    override fun onIncomingShipmentTapped() = fireRefresh()
    override fun onOutgoingShipmentTapped() = fireDismiss()
}
