/*
 * Holds the reader settings screen state and saves the user's choices. It maps stored values and
 * server-managed flags once at construction and tracks the connected reader through a forever
 * observer that onCleared removes. On save, a changed Zeti choice first disconnects a connected
 * Zebra RFD8500 reader; then each setting is written, and the power percentage is skipped when the
 * server manages it.
 */
package com.galneto.retail.dravavex.settings.reader

import androidx.core.math.MathUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManager
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderCheckedModel
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderManagedModel

/**
 * The *SettingsReaderViewModel* implements the view model of the model-view-view-model pattern used in this architecture.
 */
class SettingsReaderViewModel(private val connectedReader: LiveData<RfidReaderV2?>,
                              settingsReaderMapper: SettingsReaderMapper,
                              private val rfidReaderManager: RfidReaderManager,
                              private val settingsRepository: SettingsRepository
):ViewModel() {
    private var currentReader: RfidReaderV2? = null
    val settingsReaderManagedModel: SettingsReaderManagedModel = settingsReaderMapper.mapSettingsManagedToModel()
    val settingsReaderCheckedModel: SettingsReaderCheckedModel = settingsReaderMapper.mapSettingsCheckedToModel()
    /**
     * Emits the stored permission once, when first observed.
     */
    val isRfidReaderPowerChangeAllowed: LiveData<Boolean> = liveData { emit(settingsRepository.get(Settings.IsRfidReaderPowerChangeAllowed)) }
    /**
     * Keeps the latest reader, so save decisions use the device connected at that moment.
     */
    private val readerObserver = Observer<RfidReaderV2?> { currentReader = it }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        connectedReader.observeForever(readerObserver)
    }

    private fun handleZebraChange(checkedModel: SettingsReaderCheckedModel){
        // This must run before the Zeti setting is written during save, or the comparison would
        // see the new value and report no change.
        if (isZebraUsageChanged(checkedModel) && isZebraReader()) disconnectZebraReader()
    }

    private fun disconnectZebraReader(){
        // Cleans up the reader and clears the paired reader in the manager, only when the reader
        // is still connected.
        if (currentReader != null && currentReader!!.isConnected()) {
            currentReader?.cleanupReader()
            rfidReaderManager.clearPairedReader()
        }
    }

    private fun isZebraUsageChanged(checkedModel: SettingsReaderCheckedModel): Boolean = (settingsRepository.get(Settings.IsRFIDReaderUsingZebraZetiEnabled) != checkedModel.zebraReaderUsesZeti)


    override fun onCleared() {
        connectedReader.removeObserver(readerObserver)
        super.onCleared()
    }

    fun saveSettings(settingsReaderCheckedModel: SettingsReaderCheckedModel){
        handleZebraChange(settingsReaderCheckedModel)
        settingsRepository.set(Settings.IsBeepOnReadEnabled, settingsReaderCheckedModel.beepChecked)
        settingsRepository.set(Settings.IsVibrateOnReadEnabled, settingsReaderCheckedModel.vibrateChecked)
        settingsRepository.set(Settings.IsLastConnectedReaderRemembered,settingsReaderCheckedModel.rememberReaderChecked)
        settingsRepository.set(Settings.IsRegulationOverrideEnabled, settingsReaderCheckedModel.readerRegulationOverride)
        settingsRepository.set(Settings.IsRFIDReaderDebugModeEnabled, settingsReaderCheckedModel.readerDebugMode)
        settingsRepository.set(Settings.IsRFIDReaderUsingZebraZetiEnabled, settingsReaderCheckedModel.zebraReaderUsesZeti)
        // Server-managed power is left untouched; otherwise the value is clamped, so 150 is stored
        // as 100 and -5 as 0.
        if (!settingsReaderManagedModel.readerMaxReaderPowerPercentageManaged) {
            settingsRepository.set(Settings.RfidReaderMaxPowerPercentage, MathUtils.clamp(settingsReaderCheckedModel.readerMaxPowerPercentage, 0, 100))
        }

    }

    private fun isZebraReader(): Boolean {
        // Identity comparison with the enum constant; a null reader gives false.
        return currentReader?.readerType === RfidReaderCommon.Type.ZebraRFD8500
    }

}
