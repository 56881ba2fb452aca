/*
 * Exposes a set of reader options as list settings, reads their current values from the reader,
 * and changes them in two steps. stageSetting and stagePowerOutput turn option strings into reader
 * enum values and store them in stagedSettings without touching the device; commitStagedSettings
 * later sends every non-null staged value to the reader and clears it. Which settings are offered,
 * staged and committed depends on whether the reader reports isRFD40 or isRFD8500. Every device
 * call runs on Dispatchers.IO under the given mutex, and OperationFailureException is rethrown
 * through wrapException in all but the min and max power reads.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.drivers.rfid.zebra.firmware.ZebraFirmwareVersion
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.settings.ListSetting
import com.galneto.retail.hal.settings.Setting
import com.zebra.rfid.api3.AttributeInfo
import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.BEEPER_VOLUME
import com.zebra.rfid.api3.DYNAMIC_POWER_OPTIMIZATION
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.ENUM_TRIGGER_MODE
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.SetAttribute
import app.rfid8.DeviceType as MODE_BUTTON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Every reader call here runs under the mutex passed in, so calls made through this handler, and
 * any other code locking the same mutex, do not overlap.
 */
internal class ConfigHandler(
    private val reader: RFIDReader,
    private val mutex: Mutex,
) {

    /**
     * Pending values, where a null field means nothing is staged for it. The stage methods write
     * here without taking the mutex, and commitStagedSettings reads and clears it while holding
     * the mutex.
     */
    private var stagedSettings: ZebraStagedSettings = ZebraStagedSettings()


    /**
     * The option strings are the ones applyBeeperVolume accepts and beeperVolumeToString returns,
     * so a value read with getSetting can be staged back unchanged.
     */
    private fun createBeeperVolumeSetting() = ListSetting(
        id = "rfidreader.generic.beeper.volume",
        name = "Beeper volume",
        group = Setting.Group.OTHER,
        options = listOf(
            "off",
            "low",
            "medium",
            "high",
        )
    )

    /**
     * The read helpers all follow this pattern: a blocking reader call on the IO dispatcher, under
     * the mutex, with OperationFailureException converted by wrapException.
     */
    private suspend fun readBatchMode(): BATCH_MODE = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                reader.Config.getBatchModeConfig()
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    private suspend fun readBeeperVolume(): BEEPER_VOLUME = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                reader.Config.getBeeperVolume()
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    private suspend fun readDpoState(): DYNAMIC_POWER_OPTIMIZATION = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                reader.Config.getDPOState()
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    /**
     * On an RFD8500 this returns the fixed string UNKNOWN without querying the reader; on any
     * other reader the upper trigger value is read.
     */
    private suspend fun readFirstTriggerFunction() =
        if (reader.isRFD8500()) {
            "UNKNOWN"
        } else {
            readUpperTriggerValue()
        }

    private suspend fun readLowerTriggerValue() = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                reader.Config.getLowerTriggerValue()
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    private suspend fun readUpperTriggerValue() = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                reader.Config.getUpperTriggerValue()
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    /**
     * Two settings for RFD40 readers, one per trigger. Their ids match the trigger0 and trigger1
     * branches in stageSetting and getSetting, and not_used is mapped only on the key layout path.
     */
    private fun createTriggerFunctionSettings(): List<ListSetting> {
        return listOf(
            ListSetting(
                id = "rfidreader.generic.trigger0.function",
                name = "Upper trigger function",
                group = Setting.Group.OTHER,
                options = listOf(
                    "rfid",
                    "reader_barcode",
                    "terminal_barcode",
                    "not_used"
                )
            ),
            ListSetting(
                id = "rfidreader.generic.trigger1.function",
                name = "Lower trigger function",
                group = Setting.Group.OTHER,
                options = listOf(
                    "rfid",
                    "reader_barcode",
                    "terminal_barcode",
                    "not_used"
                )
            )
        )
    }

    /**
     * Offered only to RFD8500 readers and committed by writing the same attribute that
     * readModeButton reads.
     */
    private fun createModeButtonSetting() = ListSetting(
        id = "rfidreader.zebra.rfd8500.mode_button",
        name = "Mode button",
        group = Setting.Group.OTHER,
        options = listOf(
            "rfid",
            "barcode"
        )
    )

    /**
     * Single-trigger variant for RFD8500 that reuses the trigger0 id. It has no not_used option,
     * matching applyTriggerMode, which has no branch for it.
     */
    private fun createTriggerFunctionSetting() = ListSetting(
        id = "rfidreader.generic.trigger0.function",
        name = "Trigger function",
        group = Setting.Group.OTHER,
        options = listOf(
            "rfid",
            "reader_barcode",
            "terminal_barcode"
        )
    )

    private fun applyBatchMode(setting: String, value: String) {
        // Matching ignores case, so Auto stages BATCH_MODE.AUTO. An unknown value is logged and
        // leaves any earlier staged value in place.
        when (value.lowercase()) {
            "enable" -> stagedSettings.batchMode = BATCH_MODE.ENABLE
            "auto" -> stagedSettings.batchMode = BATCH_MODE.AUTO
            "disable" -> stagedSettings.batchMode = BATCH_MODE.DISABLE
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyBeeperVolume(setting: String, value: String) {
        // off maps to QUIET_BEEP, the reverse of the mapping in beeperVolumeToString.
        when (value.lowercase()) {
            "medium" -> stagedSettings.beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP
            "low" -> stagedSettings.beeperVolume = BEEPER_VOLUME.LOW_BEEP
            "off" -> stagedSettings.beeperVolume = BEEPER_VOLUME.QUIET_BEEP
            "high" -> stagedSettings.beeperVolume = BEEPER_VOLUME.HIGH_BEEP
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyDpoState(setting: String, value: String) {
        when (value.lowercase()) {
            "enable" -> stagedSettings.dpoState = DYNAMIC_POWER_OPTIMIZATION.ENABLE
            "disable" -> stagedSettings.dpoState = DYNAMIC_POWER_OPTIMIZATION.DISABLE
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyUpperTriggerFunction(setting: String, value: String) {
        // RFD40 readers stage a key layout for the upper trigger. Any other reader stages a
        // trigger mode instead, and commitStagedSettings only sends that on an RFD8500.
        if (reader.isRFD40()) {
            applyUpperKeyLayout(setting, value)
        } else {
            applyTriggerMode(setting, value)
        }
    }

    private fun applyModeButton(setting: String, value: String) {
        when (value.lowercase()) {
            "rfid" -> {
                stagedSettings.modeButton = MODE_BUTTON.RFID
            }
            "barcode" -> {
                stagedSettings.modeButton = MODE_BUTTON.BARCODE
            }
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    /**
     * The four option strings map to TERMINAL_SCAN, SLED_SCAN, RFID and NO_ACTION. The upper and
     * lower versions differ only in which staged field they set.
     */
    private fun applyLowerKeyLayout(setting: String, value: String) {
        when (value.lowercase()) {
            "terminal_barcode" -> {
                stagedSettings.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN
            }
            "reader_barcode" -> {
                stagedSettings.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN
            }
            "rfid" -> {
                stagedSettings.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.RFID
            }
            "not_used" -> {
                stagedSettings.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.NO_ACTION
            }
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyUpperKeyLayout(setting: String, value: String) {
        when (value.lowercase()) {
            "terminal_barcode" -> {
                stagedSettings.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN
            }
            "reader_barcode" -> {
                stagedSettings.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN
            }
            "rfid" -> {
                stagedSettings.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.RFID
            }
            "not_used" -> {
                stagedSettings.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.NO_ACTION
            }
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyLowerTriggerFunction(setting: String, value: String) {
        // Only RFD40 readers stage a lower trigger; on any other reader the value is dropped
        // without a log.
        if (reader.isRFD40()) {
            applyLowerKeyLayout(setting, value)
        }
    }

    /**
     * The Boolean in the pair becomes the second argument of setTriggerMode. reader_barcode and
     * terminal_barcode both use BARCODE_MODE and differ only in that flag. A value outside the
     * three branches stages nothing.
     */
    private fun applyTriggerMode(setting: String, value: String) {
        when (value.lowercase()) {
            "rfid" -> {
                stagedSettings.triggerMode = Pair(ENUM_TRIGGER_MODE.RFID_MODE, false)
            }
            "reader_barcode" -> {
                stagedSettings.triggerMode = Pair(ENUM_TRIGGER_MODE.BARCODE_MODE, false)
            }
            "terminal_barcode" -> {
                stagedSettings.triggerMode = Pair(ENUM_TRIGGER_MODE.BARCODE_MODE, true)
            }
        }
    }

    /**
     * Returns null for any volume outside the four mapped ones, and getSetting passes that null
     * on.
     */
    private fun beeperVolumeToString(volume: BEEPER_VOLUME) =
        when (volume) {
            BEEPER_VOLUME.QUIET_BEEP -> "off"
            BEEPER_VOLUME.LOW_BEEP -> "low"
            BEEPER_VOLUME.MEDIUM_BEEP -> "medium"
            BEEPER_VOLUME.HIGH_BEEP -> "high"
            else -> null
        }

    private fun createBatchModeSetting() =
        ListSetting(
            id = "rfidreader.zebra.generic.batch_mode",
            name = "Batch mode",
            group = Setting.Group.OTHER,
            options = listOf(
                "auto",
                "enable",
                "disable",
            )
        )

    /**
     * The id here must match the DPO branches in getSetting and stageSetting.
     */
    private fun createDpoSetting() =
        ListSetting(
            id = "rfidreader.zebra.generic.pdo",
            name = "DPO",
            group = Setting.Group.INVENTORY,
            options = listOf(
                "enable",
                "disable",
            )
        )

    suspend fun getSetting(setting: String): String? {
        // Returns null for ids it does not know. Beeper volume is mapped back to its option
        // string; the other settings return the toString of what the reader reports.
        return when (setting) {
            "rfidreader.zebra.generic.pdo" -> readDpoState().toString()
            "rfidreader.zebra.rfd8500.mode_button" -> readModeButton().toString()
            "rfidreader.generic.trigger1.function" -> readLowerTriggerValue().toString()
            "rfidreader.generic.trigger0.function" -> readFirstTriggerFunction().toString()
            "rfidreader.zebra.generic.batch_mode" -> readBatchMode().toString()
            "rfidreader.generic.beeper.volume" -> beeperVolumeToString(readBeeperVolume())
            else -> null
        }
    }

    fun getSupportedSettings(): List<Setting> {
        // DPO and beeper volume are listed for every reader. Batch mode and trigger settings are
        // added per model, so a reader that is neither model gets only those two.
        val settings = mutableListOf<Setting>()

        // Common settings
        settings += createDpoSetting()
        settings += createBeeperVolumeSetting()

        if (reader.isRFD8500()) {
            settings += createBatchModeSetting()
            settings += createModeButtonSetting()
            settings += createTriggerFunctionSetting()
        }

        if (reader.isRFD40()) {
            settings += createBatchModeSetting()
            settings += createTriggerFunctionSettings()
        }
        return settings
    }

    /**
     * The value is not checked here. On commit antenna 1 gets the index of the highest power level
     * not above it.
     */
    fun stagePowerOutput(power: Int) {
        // Overwrites any power staged earlier, so only the last call before a commit counts.
        stagedSettings.powerOutput = power
        Timber.i("Setting staged - power output: $power")
    }

    fun stageSetting(setting: String, value: String) {
        // Unknown ids are logged and ignored. Nothing reaches the reader until
        // commitStagedSettings runs.
        when (setting) {
            "rfidreader.zebra.generic.pdo" -> {
                applyDpoState(setting, value)
            }
            "rfidreader.zebra.rfd8500.mode_button" -> {
                applyModeButton(setting, value)
            }
            "rfidreader.generic.trigger1.function" -> {
                applyLowerTriggerFunction(setting, value)
            }
            "rfidreader.generic.trigger0.function" -> {
                applyUpperTriggerFunction(setting, value)
            }
            "rfidreader.zebra.generic.batch_mode" -> {
                applyBatchMode(setting, value)
            }
            "rfidreader.generic.beeper.volume" -> {
                applyBeeperVolume(setting, value)
            }
            else -> {
                Timber.w("unknown setting: $setting")
            }
        }
    }

    private suspend fun readModeButton() = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                // Reader attribute 1664 holds the mode button function
                val attributeInfo = AttributeInfo().apply {
                    AttNum = 1664
                    Type = "B"
                }
                val value = reader.Config.getAttribute(1664, attributeInfo).value
                // first throws NoSuchElementException if the reader's value matches no MODE_BUTTON
                // code. That exception is not caught by the OperationFailureException handler
                // below.
                MODE_BUTTON.values().first { it.code == value }
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    /**
     * The mutex is held for the whole commit. Each field is cleared only after its setter returns,
     * so if one call fails, values already sent stay cleared, while the failing value and every
     * later one remain staged for the next commit.
     */
    suspend fun commitStagedSettings() = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                // Device independent configuration
                if (stagedSettings.beeperVolume != null) {
                    val value = stagedSettings.beeperVolume!!
                    reader.Config.setBeeperVolume(value)
                    Timber.i("beeperVolume: $value")
                    stagedSettings.beeperVolume = null
                }

                if (stagedSettings.dpoState != null) {
                    val value = stagedSettings.dpoState!!
                    reader.Config.setDPOState(value)
                    Timber.i("dpoState: $value")
                    stagedSettings.dpoState = null
                }

                if (stagedSettings.powerOutput != null) {
                    val value = stagedSettings.powerOutput!!.toInt()
                    val antennaRfConfig = reader.Config.Antennas.getAntennaRfConfig(1)
                    // Example with levels 1000, 1500 and 2000: a value of 1800 gives index 1. A
                    // value of 500 matches no level, so indexOfLast returns -1 and coerceAtLeast
                    // turns it into 0, the first level.
                    antennaRfConfig.transmitPowerIndex = reader.ReaderCapabilities.transmitPowerLevelValues
                        .indexOfLast { it <= value }.coerceAtLeast(0)
                    reader.Config.Antennas.setAntennaRfConfig(1, antennaRfConfig)
                    Timber.i("transmitPowerIndex: ${antennaRfConfig.transmitPowerIndex}")
                    stagedSettings.powerOutput = null
                }

                // Device specific configuration
                if (reader.isRFD40()) {
                    if (stagedSettings.upperKeyLayoutType != null) {
                        val layoutValue = stagedSettings.upperKeyLayoutType!!
                        Timber.i("upperKeyLayoutType: $layoutValue")
                        // The lower trigger (second argument) keeps the layout the reader has.
                        reader.Config.setKeylayoutType(layoutValue, reader.Config.getLowerTriggerValue())
                        stagedSettings.upperKeyLayoutType = null
                    }

                    // This runs after the upper layout, so getUpperTriggerValue returns any upper
                    // layout just written. Staging both triggers therefore ends with both new
                    // values on the reader.
                    if (stagedSettings.lowerKeyLayoutType != null) {
                        val layoutValue = stagedSettings.lowerKeyLayoutType!!
                        Timber.i("lowerKeyLayoutType: $layoutValue")
                        // The upper trigger (first argument) keeps the layout the reader has.
                        reader.Config.setKeylayoutType(reader.Config.getUpperTriggerValue(), layoutValue)
                        stagedSettings.lowerKeyLayoutType = null
                    }

                    if (stagedSettings.batchMode != null) {
                        val layoutValue = stagedSettings.batchMode!!
                        Timber.i("batchMode: $layoutValue")
                        reader.Config.setBatchMode(layoutValue)
                        stagedSettings.batchMode = null
                    }

                } else if (reader.isRFD8500()) {
                    if (stagedSettings.modeButton != null) {
                        // Writes the staged code to the attribute that readModeButton reads, with
                        // the same number and type.
                        reader.Config.setAttribute(
                            SetAttribute(
                                1664,
                                "B",
                                stagedSettings.modeButton!!.code,
                                0
                            )
                        )

                        Timber.i("modeButton: ${stagedSettings.modeButton}")
                        stagedSettings.modeButton = null
                    }

                    if (stagedSettings.batchMode != null) {
                        val batchMode = stagedSettings.batchMode!!
                        Timber.i("batchMode: $batchMode")
                        reader.Config.setBatchMode(batchMode)
                        stagedSettings.batchMode = null
                    }

                    if (stagedSettings.triggerMode != null) {
                        val triggerMode = stagedSettings.triggerMode!!
                        Timber.i("triggerMode: $triggerMode")
                        // first is the trigger mode and second is the flag that separates
                        // terminal_barcode from reader_barcode.
                        reader.Config.setTriggerMode(triggerMode.first, triggerMode.second)
                        stagedSettings.triggerMode = null
                    }
                }
                Timber.i("commitStagedSettings - new settings successful committed")
            }
        } catch (e: OperationFailureException) {
            Timber.e("commitStagedSettings - failed to commit new settings: $e")
            throw wrapException(e)
        }
    }

    suspend fun getFirmwareVersion() = withContext(Dispatchers.IO) {
        val versionInfo = HashMap<String, String>()

        try {
            mutex.withLock {
                reader.Config.getDeviceVersionInfo(versionInfo)
                // Takes the first version present among GENX_DEVICE, RFID_DEVICE and
                // CRIMAN_DEVICE, then pairs it with a compatibility group derived from the model
                // name.
                val version = versionInfo["GENX_DEVICE"]
                    ?: versionInfo["RFID_DEVICE"]
                    ?: versionInfo["CRIMAN_DEVICE"]
                    ?: ""

                val modelName = reader.ReaderCapabilities.modelName
                val group = ZebraFirmwareVersion.CompatibilityGroup.fromModel(modelName)

                ZebraFirmwareVersion(version, group)
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }

    suspend fun getMaxPowerOutput(): Int = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Last entry of the capability list that the power commit scans. An empty list makes
            // last throw NoSuchElementException.
            reader.ReaderCapabilities.transmitPowerLevelValues.last()
        }
    }

    suspend fun getMinPowerOutput(): Int = withContext(Dispatchers.IO) {
        mutex.withLock {
            // First entry of the same capability list.
            reader.ReaderCapabilities.transmitPowerLevelValues.first()
        }
    }

    suspend fun getPowerOutput(): Int = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                // Returns antenna 1's transmit power index, the field the power commit sets. A
                // null Config, Antennas or antenna config becomes NotConnectedException.
                reader.Config?.Antennas?.getAntennaConfig(1)?.transmitPowerIndex
                    ?: throw NotConnectedException("Config is null")
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }
}
