/*
 * Answers RFID reader configuration questions by looking up one Settings key per method in the
 * injected SettingsRepository.
 */
package com.galneto.retail.dravavex.readers.settings

import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings

/**
 * The constructor is internal, so code outside this Kotlin module cannot construct it directly and
 * has to go through a provider such as RfidReaderSettingsModule.
 */
class RfidReaderSettingsImpl internal constructor(
    private val settingsRepository: SettingsRepository
) : RfidReaderSettings {
    override fun shouldSearchWithSelect(): Boolean {
        // This class caches nothing: every call does a fresh repository lookup and returns
        // whatever the repository holds at that moment.
        return settingsRepository[Settings.IsSearchWithSelectEnabled]
    }

    override fun maxReaderPowerChangeAllowed(): Boolean {
        return settingsRepository[Settings.IsRfidReaderPowerChangeAllowed]
    }

    override fun maxReaderPowerPercentage(): Int {
        return settingsRepository[Settings.RfidReaderMaxPowerPercentage]
    }

    override fun shouldVibrate(): Boolean {
        return settingsRepository[Settings.IsVibrateOnReadEnabled]
    }

    override fun shouldUseHighVolumeSession(): Boolean {
        return settingsRepository[Settings.IsHighVolumeOnReadEnabled]
    }

    override fun shouldBeep(): Boolean {
        return settingsRepository[Settings.IsBeepOnReadEnabled]
    }

    override fun shouldOverrideRegulation(): Boolean {
        return settingsRepository[Settings.IsRegulationOverrideEnabled]
    }

    override fun isDebugMode(): Boolean {
        return settingsRepository[Settings.IsRFIDReaderDebugModeEnabled]
    }

    /**
     * Both power getters return the stored Double as is, with no range check or conversion here,
     * whereas maxReaderPowerPercentage returns an Int.
     */
    override fun inventoryPowerForMove(): Double {
        return settingsRepository[Settings.MoveInventoryPower]
    }

    override fun inventoryPowerForIncomingShipments(): Double {
        return settingsRepository[Settings.IncomingShipmentsInventoryPower]
    }
}
