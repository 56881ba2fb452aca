/*
 * Turns string-keyed configuration entries into staged values for a Zebra RFID reader, pushes them
 * to the reader in one pass, and reads link profiles, firmware version and transmit power
 * capabilities. applySetting routes each key to a parser that matches the value case-insensitively
 * and stores the matching SDK enum or object in a ZebraStagedSettings instance; values that do not
 * match are logged and left unstaged. Nothing reaches the reader until commitStagedSettings, which
 * holds the shared mutex, writes every non-null staged field and clears it. Reader queries run on
 * Dispatchers.IO, and SDK OperationFailureExceptions are rethrown through ExceptionMapper.
 */
package app.rfid8

import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.BEEPER_VOLUME
import com.zebra.rfid.api3.DYNAMIC_POWER_OPTIMIZATION
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.ENUM_TRIGGER_MODE
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.SetAttribute
import device.firmware.FirmwareVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReaderSettings(
    private val reader: RFIDReader,
    private val mutex: Mutex
) {

    /**
     * Pending values, where null means nothing to write. Fields are cleared one by one as
     * commitStagedSettings writes them, so after a failed commit the fields not yet written remain
     * staged.
     */
    private var staged = ZebraStagedSettings()

    /**
     * When non-empty, readLinkProfiles returns this list without querying the reader.
     */
    private var linkProfiles: List<ByteUtils> = emptyList()

    /**
     * Builds one ByteUtils per entry of RF mode table 0, in table order, copying the mode
     * identifier, Miller value, BDR, tari range and PIE and deriving the data rate from BDR and
     * Miller.
     */
    suspend fun readLinkProfiles(): List<ByteUtils> = withContext(Dispatchers.IO) {
        return@withContext try {
            if (linkProfiles.isNotEmpty()) {
                return@withContext linkProfiles
            }
            val rfModeTableInfo = reader.ReaderCapabilities.RFModes.getRFModeTableInfo(0)
            val profiles = mutableListOf<ByteUtils>()
            for(i in 0 until rfModeTableInfo.length()) {
                val info = rfModeTableInfo.getRFModeTableEntryInfo(i)
                val name = info.modeIdentifer
                val dataRate = toDataRate(info.bdrValue, toMillerValue(info.modulation))
                val m = toMillerValue(info.modulation)
                val bdr = info.bdrValue
                val minTari = info.minTariValue
                val maxTari = info.maxTariValue
                val pie = info.pieValue
                profiles.add(ByteUtils(name, dataRate, m, bdr, minTari, maxTari, pie))
            }

            Timber.i("getLinkProfiles - link profile list successful read")

            return@withContext profiles
        } catch (e: OperationFailureException) {
            Timber.i("getLinkProfiles - failed to get list of supported link profiles")
            throw ExceptionMapper.toDriverException(e)
        }
    }

    /**
     * Each of the three accepted words maps to the BATCH_MODE constant of the same name.
     */
    private fun applyBatchMode(setting: String,
                               value: String) {
        when(value.lowercase()) {
            "enable" ->  staged.batchMode = BATCH_MODE.ENABLE
            "disable" ->  staged.batchMode = BATCH_MODE.DISABLE
            "auto" ->  staged.batchMode = BATCH_MODE.AUTO
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    /**
     * The word "off" maps to QUIET_BEEP; the other three words map to the beep level of the same
     * name.
     */
    private fun applyBeeperVolume(setting: String, value: String) {
        when(value.lowercase()) {
            "high" -> staged.beeperVolume = BEEPER_VOLUME.HIGH_BEEP
            "medium" -> staged.beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP
            "low" -> staged.beeperVolume = BEEPER_VOLUME.LOW_BEEP
            "off" -> staged.beeperVolume = BEEPER_VOLUME.QUIET_BEEP
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyDynamicPowerOptimization(setting: String,
                                              value: String) {
        if (value.lowercase() == "enable") {
            staged.dynamicPowerOptimization = DYNAMIC_POWER_OPTIMIZATION.ENABLE
        } else if (value.lowercase() == "disable") {
            staged.dynamicPowerOptimization = DYNAMIC_POWER_OPTIMIZATION.DISABLE
        } else {
            Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    /**
     * On a known reader host, trigger0 sets the upper key layout; on any other host it sets the
     * trigger mode, which commitStagedSettings writes only for an RFD8500 host.
     */
    private fun applyTrigger0(setting: String,
                              value: String) {
        if (reader.isKnownReaderHost()) {
            applyStagedUpperKeyLayout(setting, value)
        } else {
            applyTriggerMode(setting, value)
        }
    }

    /**
     * Blocks the caller until the profile list has been read. A non-numeric value gives
     * toIntOrNull() == null, so the lookup compares identifiers with null. Any value that finds no
     * profile replaces an earlier staged profile with null, so nothing is committed for it.
     */
    private fun applyLinkProfile(setting: String,
                                 value: String) {
        runBlocking {
            staged.linkProfile = readLinkProfiles().find { it.modeIdentifier == value.toIntOrNull() }
            if (staged.linkProfile == null) {
                Timber.w("Setting: $setting has invalid value: $value")
            }
        }
    }

    private fun applyModeButton(setting: String,
                                value: String) {
        if (value.lowercase() == "rfid") {
            staged.modeButton = DeviceType.RFID
        } else if (value.lowercase() == "barcode") {
            staged.modeButton = DeviceType.BARCODE
        } else {
            Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    /**
     * Uses the same four words as the upper layout, but writes lowerKeyLayoutType.
     */
    private fun applyStagedLowerKeyLayout(setting: String,
                                          value: String) {
        when(value.lowercase()) {
            "terminal_barcode" -> staged.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN
            "reader_barcode" -> staged.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN
            "rfid" -> staged.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.RFID
            "not_used" -> staged.lowerKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.NO_ACTION
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    private fun applyStagedUpperKeyLayout(setting: String,
                                          value: String) {
        when(value.lowercase()) {
            "terminal_barcode" -> staged.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN
            "reader_barcode" -> staged.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN
            "rfid" -> staged.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.RFID
            "not_used" -> staged.upperKeyLayoutType = ENUM_NEW_KEYLAYOUT_TYPE.NO_ACTION
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    /**
     * On hosts other than a known reader host, trigger1 values are dropped without a log entry.
     */
    private fun applyTrigger1(setting: String,
                              value: String) {
        if (reader.isKnownReaderHost()){
            applyStagedLowerKeyLayout(setting, value)
        }
    }

    /**
     * Both barcode words select BARCODE_MODE and differ only in the Boolean; "terminal_barcode"
     * stages true and "reader_barcode" stages false.
     */
    private fun applyTriggerMode(setting: String,
                                 value: String) {
        when(value.lowercase()) {
            "terminal_barcode" -> staged.triggerMode = Pair(ENUM_TRIGGER_MODE.BARCODE_MODE, true)
            "reader_barcode" -> staged.triggerMode = Pair(ENUM_TRIGGER_MODE.BARCODE_MODE, false)
            "rfid" -> staged.triggerMode = Pair(ENUM_TRIGGER_MODE.RFID_MODE, false)
            else -> Timber.w("Setting: $setting has invalid value: $value")
        }
    }

    /**
     * Checks Config before taking the lock and throws NotConnectedException if it is null. The SDK
     * calls then run in a fixed order: beeper, DPO, power, batch mode, link profile, then key
     * layout or trigger settings depending on the host type.
     */
    suspend fun commitStagedSettings() = withContext(Dispatchers.IO) {
        if (reader.Config == null) {
            Timber.w("RFIDReader.Config is null, cannot commit staged settings.")
            throw NotConnectedException("Config is null")
        }
        return@withContext try {
            mutex.withLock {

                staged.beeperVolume?.also {
                    reader.Config.setBeeperVolume(it)
                    Timber.i("beeperVolume: $it")
                    staged.beeperVolume = null
                }

                staged.dynamicPowerOptimization?.also {
                    reader.Config.dpoState = it
                    Timber.i("dpoState: $it")
                    staged.dynamicPowerOptimization = null
                }

                staged.powerOutput?.also {
                    // Reads antenna 1's RF config, changes only its transmit power index and
                    // writes it back, so other fields of that config keep their values. The link
                    // profile step below does the same with the RF mode table index.
                    val antennaRfConfig = reader.Config.Antennas.getAntennaRfConfig(1)
                    antennaRfConfig.setTransmitPowerIndex(it)
                    reader.Config.Antennas.setAntennaRfConfig(1, antennaRfConfig)
                    Timber.i("transmitPowerIndex: $it")
                    staged.powerOutput = null
                }

                staged.batchMode?.also {
                    Timber.i("batchMode: $it")
                    reader.Config.setBatchMode(it)
                    staged.batchMode = null
                }

                staged.linkProfile?.also {
                    val antennaRfConfig = reader.Config.Antennas.getAntennaRfConfig(1)
                    antennaRfConfig.setrfModeTableIndex(it.code)
                    reader.Config.Antennas.setAntennaRfConfig(1, antennaRfConfig)
                    Timber.i("Link profile: $it")
                    staged.linkProfile = null
                }

                if (reader.isKnownReaderHost()) {
                    // When both layouts are staged they are written in a single call. Because both
                    // fields are then nulled, the single-sided branches below are skipped.
                    if (staged.upperKeyLayoutType != null && staged.lowerKeyLayoutType != null) {
                        Timber.i("upperKeyLayoutType: ${staged.upperKeyLayoutType}")
                        Timber.i("lowerKeyLayoutType: ${staged.lowerKeyLayoutType}")
                        reader.Config.setKeylayoutType(
                            staged.upperKeyLayoutType,
                            staged.lowerKeyLayoutType
                        )
                        staged.upperKeyLayoutType = null
                        staged.lowerKeyLayoutType = null
                    }

                    staged.upperKeyLayoutType?.also {
                        Timber.i("upperKeyLayoutType: $it")
                        // Only the upper layout is staged here, so the reader's current lower
                        // trigger value is passed back unchanged.
                        reader.Config.setKeylayoutType(it, reader.Config.lowerTriggerValue)
                        staged.upperKeyLayoutType = null
                    }

                    staged.lowerKeyLayoutType?.also {
                        Timber.i("lowerKeyLayoutType: $it")
                        // Only the lower layout is staged here, so the reader's current upper
                        // trigger value is kept.
                        reader.Config.setKeylayoutType(reader.Config.upperTriggerValue, it)
                        staged.lowerKeyLayoutType = null
                    }
                } else if (reader.isRfd8500Host()) {
                    staged.modeButton?.also {
                        // Writes the mode button through a raw attribute, using the code of the
                        // staged DeviceType.
                        reader.Config.setAttribute(SetAttribute(1664, "B", it.code, 0))
                        Timber.i("modeButton: $it")
                        staged.modeButton = null
                    }
                    staged.triggerMode?.also {
                        Timber.i("triggerMode: $it")
                        reader.Config.setTriggerMode(it.first, it.second)
                        staged.triggerMode = null
                    }
                }

                Timber.i("commitStagedSettings - new settings successful committed")
            }
        } catch (e: OperationFailureException) {
            Timber.e("commitStagedSettings - failed to commit new settings: $e")
            throw ExceptionMapper.toDriverException(e)
        } catch (e: NullPointerException) {
            Timber.e("commitStagedSettings - reader.Config is null: $e")
            throw ExceptionMapper.fromNullPointerException(e)
        }
    }

    /**
     * Fills a map from the reader's version info. The value under GENX_DEVICE is used first, then
     * RFID_DEVICE, then CRIMAN_DEVICE, and an empty string if none of these keys is present. The
     * compatibility group comes from the reader's host name.
     */
    suspend fun readDeviceInfo(): FirmwareVersion = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {

                val map: HashMap<String, String> = HashMap()
                reader.Config.getDeviceVersionInfo(map)
                val responseInfo = map["GENX_DEVICE"] ?: map["RFID_DEVICE"] ?: map["CRIMAN_DEVICE"] ?: ""

                return@withContext  FirmwareVersion(
                    responseInfo,
                    FirmwareVersion.CompatibilityGroup.fromName(reader.hostName)
                )
            }
        } catch (e: OperationFailureException) {
            throw ExceptionMapper.toDriverException(e)
        }
    }

    /**
     * Returns the largest value in the reader's transmit power level list. An empty list throws
     * instead of returning a value.
     */
    suspend fun readPowerLevels(): Int = withContext(Dispatchers.IO) {
        mutex.withLock {
            return@withContext reader.ReaderCapabilities.getTransmitPowerLevelValues().max()
        }
    }

    /**
     * Returns the first power value of at least 100, in the order the reader lists them. For [0,
     * 50, 100, 150] the result is 100. If no value reaches 100, checkNotNull throws
     * IllegalStateException.
     */
    suspend fun readUsablePowerLevel(): Int = withContext(Dispatchers.IO) {
        mutex.withLock {
            val usableTransmitPowerLevelValues = reader.ReaderCapabilities.getTransmitPowerLevelValues()
                .firstOrNull { it >= 100 }
            checkNotNull(usableTransmitPowerLevelValues) { "Unexpected usableTransmitPowerLevelValues" }
            usableTransmitPowerLevelValues
        }
    }

    /**
     * The value is stored without checking it and is used later as antenna 1's transmit power
     * index.
     */
    fun stagePowerOutput(powerOutput: Int) {
        staged.powerOutput = powerOutput
        Timber.i("Setting staged - power output: $powerOutput")
    }

    /**
     * Keys are matched exactly and are case-sensitive, unlike the values. The three link profile
     * keys share one parser. Unknown keys are only logged, so a call never throws for a bad key or
     * value, apart from failures while reading the profile list.
     */
    fun applySetting(setting: String, value: String) {
        when (setting) {
            "rfidreader.generic.trigger0.function" -> applyTrigger0(setting, value)
            "rfidreader.generic.trigger1.function" -> applyTrigger1(setting, value)
            "rfidreader.generic.beeper.volume" -> applyBeeperVolume(setting, value)

            "reader.zebra.generic.dpo" -> applyDynamicPowerOptimization(setting, value)
            "reader.zebra.generic.batch_mode" -> applyBatchMode(setting, value)

            "reader.zebra.rfd90.link_profile.index" -> applyLinkProfile(setting, value)
            "reader.zebra.rfd8500.link_profile.index" -> applyLinkProfile(setting, value)
            "reader.zebra.rfd40.link_profile.index" -> applyLinkProfile(setting, value)

            "reader.zebra.rfd8500.mode_button" -> applyModeButton(setting, value)

            else -> Timber.w("unknown setting: $setting")
        }
    }
}
