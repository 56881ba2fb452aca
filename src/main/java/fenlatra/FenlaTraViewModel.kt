/*
 * Backs the RFID reader settings screen: it tracks the most recently connected reader and writes
 * the user's checked options to the settings repository. From init onward, an observer without a
 * lifecycle owner stores each reader that connectedReader emits, and onCleared removes that
 * observer again. saveSettings first compares the new Zeti choice with the stored one and drops a
 * connected ZebraRFD8500 if it changed. Only after that does it write every flag. Maximum power is
 * written only while the config is not power-locked.
 */
package fenlatra

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.rfid6.ReaderConnectionManager
import app.settings2.SettingsRepository
import app.settings5.SettingsReaderCheckedModel
import app.settings5.SettingsReaderConfig
import com.galneto.retail.domain.settings.model.Settings
import reader2.ReaderConstants
import rfid5.RfidReaderInfo
import util.clamp

class FenlaTraViewModel(
  private val connectedReader: LiveData<RfidReaderInfo>,
  settingsReaderMapper: AccessResponseThread,
  private val rfidReaderManager: ReaderConnectionManager,
  private val settingsRepository: SettingsRepository
) : ViewModel() {
  /**
   * Null until connectedReader first emits, so until then isZebraReader returns false and
   * disconnectReader does nothing.
   */
  private var reader: RfidReaderInfo? = null

  val settingsReaderConfig: SettingsReaderConfig = settingsReaderMapper.b()
  val settingsReaderModel: SettingsReaderCheckedModel = settingsReaderMapper.a()
  /**
   * The liveData builder runs only once an observer becomes active, and it emits a single read of
   * the power-change permission.
   */
  val settingsLiveData: LiveData<Boolean> = liveData {
    emit(settingsRepository.getSettingValue(Settings.IsRfidReaderPowerChangeAllowed))
  }

  /**
   * Kept in a field so that onCleared can remove the same instance that init registered.
   */
  private val connectionListener = Observer<RfidReaderInfo> { onReaderConnected(it) }

  init {
    // observeForever ties this observer to no lifecycle, so it stays registered until onCleared
    // removes it.
    connectedReader.observeForever(connectionListener)
  }

  private fun onReaderConnected(newReader: RfidReaderInfo) {
    reader = newReader
  }

  private fun disconnectReader() {
    // The paired reader is cleared only when a reader was actually connected, so an already
    // disconnected reader stays paired.
    if (reader?.isConnected == true) {
      reader?.disconnect()
      rfidReaderManager.clearPairedReader()
    }
  }

  private fun isZebraReader(): Boolean {
    return reader?.model == ReaderConstants.ReaderModel.ZebraRFD8500
  }

  /**
   * Reads the value that is still stored, so the result is true only while the new choice has not
   * yet been saved.
   */
  private fun isZetiSettingChanged(settingsReaderCheckedModel: SettingsReaderCheckedModel): Boolean {
    return settingsRepository.getSettingValue(
      Settings.IsRFIDReaderUsingZebraZetiEnabled
    ) != settingsReaderCheckedModel.isZebraReaderUsesZeti
  }

  // Disconnects a connected Zebra RFD8500 when the Zeti setting is changed.
  private fun reconnectIfNeeded(settingsReaderCheckedModel: SettingsReaderCheckedModel) {
    if (isZetiSettingChanged(settingsReaderCheckedModel) && isZebraReader()) {
      disconnectReader()
    }
  }

  override fun onCleared() {
    connectedReader.removeObserver(connectionListener)
    super.onCleared()
  }

  fun saveSettings(settingsReaderCheckedModel: SettingsReaderCheckedModel) {
    // Has to run before the Zeti flag is written below, because after that write the stored value
    // equals the model and no change would be seen.
    reconnectIfNeeded(settingsReaderCheckedModel)
    settingsRepository.putSettingValue(Settings.IsBeepOnReadEnabled, settingsReaderCheckedModel.isBeepChecked)
    settingsRepository.putSettingValue(Settings.IsVibrateOnReadEnabled, settingsReaderCheckedModel.isVibrateChecked)
    settingsRepository.putSettingValue(
      Settings.IsLastConnectedReaderRemembered, settingsReaderCheckedModel.isRememberReaderChecked
    )
    settingsRepository.putSettingValue(
      Settings.IsRegulationOverrideEnabled, settingsReaderCheckedModel.isReaderRegulationOverride
    )
    settingsRepository.putSettingValue(
      Settings.IsRFIDReaderDebugModeEnabled, settingsReaderCheckedModel.isDebugMode
    )
    settingsRepository.putSettingValue(
      key = Settings.IsRFIDReaderUsingZebraZetiEnabled, value = settingsReaderCheckedModel.isZebraReaderUsesZeti
    )

    // When the power is locked, the stored percentage is left as it was; otherwise the value
    // passes through clamp with the bounds 0 and 100.
    if (!settingsReaderConfig.isPowerLocked) {
      settingsRepository.putSettingValue(
        Settings.RfidReaderMaxPowerPercentage, clamp(
          settingsReaderCheckedModel.readerMaxPowerPercentage, 0, 100
        )
      )
    }
  }
}
