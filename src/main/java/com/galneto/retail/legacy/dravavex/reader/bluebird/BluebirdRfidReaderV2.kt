/*
 * Wraps a serial Bluebird reader driver in the shared AmpedRfidArmadaReader base, with RSSI saving
 * switched on in the background. It turns the base's battery updates into one shared stream that
 * charging-status callers map from. Reset goes to resetReader, and the model lookup runs on the IO
 * dispatcher.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.legacy.drivers.bluebird.rfid.serial.LegacySerialReaderDeviceDriver
import com.galneto.retail.legacy.hal.BatteryState
import com.galneto.retail.tagscorer.TagScorer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import timber.log.Timber

class BluebirdRfidReaderV2(
    internal val driver: LegacySerialReaderDeviceDriver,
    feedback: ReaderFeedback?,
    searchFeedback: SearchFeedback,
    scorer: TagScorer,
    settings: RfidReaderSettings,
    countryCode: String,
    ignoreRegulationConflictForRegistration: Boolean,
) : AmpedRfidArmadaReader(
    driver = driver,
    scorer = scorer,
    saveRssiInBackground = true,
    feedback = feedback,
    searchFeedback = searchFeedback,
    settings = settings,
    countryCode = countryCode,
    ignoreRegulationConflictForRegistration = ignoreRegulationConflictForRegistration
) {

    /**
     * Built lazily, so the shared flow and its own IO scope are created only the first time
     * chargingStatus is called.
     */
    private val batteryState: Flow<BatteryState> by lazy {

        val stateProvider = { batteryStateUpdates }
        val feed = stateProvider()
        // catch logs an upstream error and then ends the stream instead of throwing, so collectors
        // see completion. shareIn replays the last 9 states to each new subscriber.
        // WhileSubscribed(2000) keeps collecting for 2 seconds after the last subscriber leaves,
        // so a quick resubscribe does not restart the source.
        feed.catch {
            Timber.e(
                it,
                "Exception during Bluebird rfid reader v2 battery-stats update"
            )
        }.shareIn(
            scope = CoroutineScope(Dispatchers.IO),
            replay = 9,
            started = SharingStarted.WhileSubscribed(2_000)
        )
    }

    override fun chargingStatus(): Flow<ChargingStatus> {
        // Every call maps the same shared flow, so several callers reuse one upstream collection.
        return batteryState.map { toChargingStatus(it) }
    }

    override fun reset() {
        val action = { resetReader() }
        action()
    }

    override suspend fun getReaderModel(): String? {
        val loader: suspend CoroutineScope.() -> String? = { driver.getModel() }
        // Runs the driver's model query on Dispatchers.IO, so the calling thread never makes the
        // call itself.
        return withContext(Dispatchers.IO, loader)
    }
}
