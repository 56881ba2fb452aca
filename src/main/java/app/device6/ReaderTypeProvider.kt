package app.device6

import android.content.Context
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.reader3.ReaderType
import events.HalReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reader2.SledAttachEvent
import reader2.SledEvent
import rfid.reader.TransportType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderSled as ExtendedProtocol

/**
 * Implementation of [ExtendedProtocol] that reports the type of the directly connected reader.
 *
 * Supports:
 * - Bluebird readers (RFR90X series)
 * - Zebra Tech Inc readers (RFD series via the Zebra SDK)
 * - Unsupported/unknown devices, reported as UNSUPPORTED
 * - Real-time device attachment/detachment events via LiveData
 * - On-demand device identification
 *
 * The provider observes [DeviceCoordinator]'s connected reader and detects the reader type
 * from the reader's version string.
 *
 * @param context Context whose application context is used to access the hardware library.
 *
 * @see ExtendedProtocol Interface contract implemented by this class
 * @see DeviceCoordinator Hardware abstraction layer
 */
class ReaderTypeProvider(context: Context) : ExtendedProtocol {

    /**
     * The application context is held, so this provider does not keep an Activity alive.
     */
    private val readerState: DeviceCoordinator = DeviceManagerModule.instance(context.applicationContext)
    /**
     * One scope is shared by every LiveData that sledAttachEvents returns; each LiveData cancels
     * only its own observation job.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Detects the device type based on version information.
     *
     * Maps vendor-specific version strings to [ReaderType] enum values:
     * - "Bluebird" vendor → BLUEBIRD_RFR90X
     * - "Zebra Tech Inc" vendor → ZEBRA_SDK_RFDXXXX
     * - Unknown vendors → UNSUPPORTED
     *
     * @param reader The reader instance with version information
     * @return The detected [ReaderType]
     */
    private fun detectReaderType(reader: HalReader): ReaderType {
        // An exact match on the version text; any other text, including a different letter case,
        // gives UNSUPPORTED.
        return when (reader.getVersion()) {
            "Bluebird" -> ReaderType.BLUEBIRD_RFR90X
            "Zebra Tech Inc" -> ReaderType.ZEBRA_SDK_RFDXXXX
            else -> ReaderType.UNSUPPORTED
        }
    }

    /**
     * Provides observable attachment/detachment events via LiveData.
     *
     * Emits [SledAttachEvent] notifications when hardware state changes:
     * - Attachment events with detected reader type and ATTACHED status
     * - Detachment events with reader type BLUEBIRD_RFR90X and DETACHED status
     *
     * **Observation Lifecycle:**
     * - Observation starts when LiveData becomes active (first observer)
     * - Observation jobs are cancelled when LiveData becomes inactive (last observer removed)
     *
     * @return Observable [LiveData] of [SledAttachEvent] emissions
     */
    override fun sledAttachEvents(): LiveData<SledAttachEvent> = ReaderConnectionLiveData()

    /**
     * Determines the type of the currently connected reader.
     *
     * **Behavior:**
     * - Returns the [ReaderType] detected from the version string of a directly connected reader
     * - Returns UNSUPPORTED if no reader is connected or it is not connected directly
     *
     * @return The detected [ReaderType], or UNSUPPORTED if no direct reader is connected
     */
    override suspend fun currentReaderType(): ReaderType {
        val currentReader = readerState.connectedRFIDReader.value
        // A reader that is not connected directly gives UNSUPPORTED even when its version would
        // match.
        return if (currentReader != null && currentReader.getTransport() == TransportType.DIRECT) {
            detectReaderType(currentReader)
        } else {
            ReaderType.UNSUPPORTED
        }
    }

    /**
     * Internal LiveData implementation that bridges HAL state events with reader lifecycle.
     *
     * **State Machine:**
     * - Tracks connection state (true = connected, false = disconnected)
     * - Emits DETACHED event when reader disappears (only if previously connected)
     * - Emits ATTACHED event with detected type whenever a directly connected reader is reported
     */
    private inner class ReaderConnectionLiveData : LiveData<SledAttachEvent>() {

        private var job: Job? = null

        /**
         * Starts hardware observation and event emission.
         *
         * **Event Detection Logic:**
         * - If reader becomes null while connected → Emit DETACHED event (Bluebird as default)
         * - If a directly connected reader is reported → Detect vendor type → Emit ATTACHED event
         * - Other state transitions are ignored
         */
        private fun startObserving() {
            // Stops this instance's earlier collection so that a repeated activation does not post
            // twice.
            cancelScope()

            // Reset on every activation, so a DETACHED event is posted only after an ATTACHED
            // event in the same run.
            var isDeviceCurrentlyConnected = false

            job = readerState.connectedRFIDReader
                .onEach { currentGeneration ->
                    when {
                        // DETACHED always reports BLUEBIRD_RFR90X, whatever type was attached.
                        currentGeneration == null && isDeviceCurrentlyConnected -> {
                            isDeviceCurrentlyConnected = false
                            // postValue is used because collection runs on Dispatchers.Default;
                            // quick successive posts may coalesce to the last one.
                            postValue(
                                SledAttachEvent(
                                    type = ReaderType.BLUEBIRD_RFR90X,
                                    event = SledEvent.DETACHED
                                )
                            )
                        }
                        // Every direct emission posts ATTACHED again. A non-direct reader matches
                        // no branch and leaves the flag unchanged.
                        currentGeneration != null && currentGeneration.getTransport() == TransportType.DIRECT -> {
                            isDeviceCurrentlyConnected = true
                            postValue(
                                SledAttachEvent(
                                    type = detectReaderType(currentGeneration),
                                    event = SledEvent.ATTACHED
                                )
                            )
                        }
                    }
                }
                .launchIn(scope)
        }

        /**
         * Cancels this instance's observation job running in the provider's scope.
         */
        private fun cancelScope() {
            // Cancelling only this job leaves the scope usable for the next startObserving, which
            // cancelling the scope would not.
            job?.cancel()
            job = null
        }

        /**
         * Called when the first observer subscribes to this LiveData.
         *
         * Initializes the HAL state observation workflow.
         */
        override fun onActive() {
            super.onActive()
            startObserving()
        }

        /**
         * Called when all observers have unsubscribed from this LiveData.
         *
         * Cancels the HAL observation jobs.
         */
        override fun onInactive() {
            // Observation stops before LiveData marks itself inactive.
            cancelScope()
            super.onInactive()
        }
    }
}
