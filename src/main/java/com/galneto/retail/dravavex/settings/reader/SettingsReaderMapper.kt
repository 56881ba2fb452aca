/*
 * Builds the two models for the reader settings screen: one holds the current stored value of each
 * of seven settings, and the other holds each setting's isSetByServer flag, which the view model
 * uses to skip saving server-managed values.
 */
package com.galneto.retail.dravavex.settings.reader

import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderCheckedModel
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderManagedModel

class SettingsReaderMapper(private val settingsRepository: SettingsRepository){
    /**
     * Arguments are positional, so their order must match the model's constructor; the maximum
     * power percentage is converted to an Int for the model.
     */
    fun mapSettingsCheckedToModel(): SettingsReaderCheckedModel = SettingsReaderCheckedModel(settingsRepository.get(Settings.IsBeepOnReadEnabled),
        settingsRepository.get(Settings.IsVibrateOnReadEnabled),
        settingsRepository.get(Settings.IsLastConnectedReaderRemembered),
        settingsRepository.get(Settings.IsRegulationOverrideEnabled),
        settingsRepository.get(Settings.IsRFIDReaderDebugModeEnabled),
        settingsRepository.get(Settings.IsRFIDReaderUsingZebraZetiEnabled),
        settingsRepository.get(Settings.RfidReaderMaxPowerPercentage).toInt()
    )

    /**
     * Reads the flags from the setting definitions, not from the repository.
     */
    fun mapSettingsManagedToModel(): SettingsReaderManagedModel = SettingsReaderManagedModel(Settings.IsBeepOnReadEnabled.isSetByServer,
        Settings.IsVibrateOnReadEnabled.isSetByServer,
        Settings.IsLastConnectedReaderRemembered.isSetByServer,
        Settings.IsRegulationOverrideEnabled.isSetByServer,
        Settings.IsRFIDReaderDebugModeEnabled.isSetByServer,
        Settings.IsRFIDReaderUsingZebraZetiEnabled.isSetByServer,
        Settings.RfidReaderMaxPowerPercentage.isSetByServer
    )
}
