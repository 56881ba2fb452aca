package app.device6

import android.content.Context
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import firmware.FirmwareUpdater
import firmware.FirmwareUpgradeSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import reader2.ProgressReport
import reader2.SessionStatus
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware as RfidReaderCore
import rx.Observable

/**
 * Controller for firmware upgrade procedures on the connected reader.
 *
 * Orchestrates the firmware upgrade workflow by:
 * - Detecting available firmware updates from the connected reader
 * - Converting [FirmwareUpdater] progress updates into the standard [ProgressReport] format
 * - Emitting the progress reports to the subscriber of the returned stream
 * - Stopping the RFID reader and completing the stream once the upgrade is complete
 *
 * @see FirmwareUpdater The underlying firmware update capability interface
 */
object FirmwareUpgrader {

    /**
     * Initiates the firmware upgrade procedure.
     *
     * Workflow:
     * 1. Validates that a reader is connected via [DeviceManagerModule]
     * 2. Verifies that the reader supports firmware updates
     * 3. Selects the first available target firmware version
     * 4. On subscription, observes the upgrade status on a dedicated [CoroutineScope] and starts the upgrade
     * 5. During the upgrade, progress updates are converted to [ProgressReport] format and emitted
     * 6. On completion: stops the RFID reader and completes the stream
     *
     * Progress states:
     * - [SessionStatus.Started]: Upgrade initiation or running
     * - [SessionStatus.InProgress]: Intermediate progress updates
     * - [SessionStatus.Complete]: Upgrade finished successfully
     *
     * @param context Context for accessing the hardware library
     * @param rfidReaderFirmware The RFID reader core that is stopped once the upgrade is complete
     *
     * @return [Observable] of [ProgressReport] values tracking the firmware upgrade progress
     *
     * @throws IllegalStateException If no reader is connected
     * @throws IllegalStateException If the connected reader doesn't support firmware updates
     * @throws IllegalStateException If the reader doesn't expose firmware upgrade capability
     * @throws IllegalStateException If no target firmware versions are available
     *
     * @see ProgressReport The contract for firmware upgrade progress
     * @see SessionStatus Possible upgrade states
     */
    @JvmStatic
    fun startUpgrade(
        context: Context,
        rfidReaderFirmware: RfidReaderCore,
    ): Observable<ProgressReport> {
        // Reads the current reader once; a reader that connects after this call is not picked up.
        val activeReader = DeviceManagerModule.instance(context)
            .connectedRFIDReader
            .value

        // These checks run when startUpgrade is called, before any scope is created or a stream is
        // returned.
        val connectedReader = checkNotNull(activeReader) {
            "No reader connected!"
        }

        check(FirmwareUpgradeSupport.isUpgradePossible(connectedReader)) {
            "No FW upgrade possible!"
        }

        val updater: FirmwareUpdater = checkNotNull(FirmwareUpgradeSupport.updaterOf(connectedReader)) {
            "No FW upgrade capability!"
        }

        // Only the first target version is used; an empty list fails here.
        val firmwareTarget = checkNotNull(
            updater.getTargetVersions().firstOrNull()
        ) {
            "No target version available!"
        }

        // A new scope is created on every call, and it is cancelled only from inside the collector
        // below.
        val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        return Observable.l { channel ->
            channel.h()

            // The launch below is asynchronous on Dispatchers.IO, so upgradeTo can run before
            // collection begins.
            val statusFlow = updater.statusFlow
                .map { status -> UpgradeStatusAdapter(status) }

            // Observe upgrade progress and relay it to the subscriber
            statusFlow
                .onEach { progressReport ->
                    when {
                        // This is checked before Complete, so once it holds the reader is not
                        // stopped and the scope is just cancelled.
                        channel.i() -> {
                            scope.cancel()
                        }
                        // Finished and Done both map to Complete, and a Complete report is never
                        // passed to channel.d.
                        progressReport.status == SessionStatus.Complete -> {
                            // The reader is stopped before channel.b and the scope cancel, which
                            // ends this collector.
                            rfidReaderFirmware.stop()
                            channel.b()
                            scope.cancel()
                        }
                        else -> {
                            // Only Started and InProgress reports reach here.
                            channel.d(progressReport)
                        }
                    }
                }
                .launchIn(scope)

            // Initiate the firmware upgrade
            updater.upgradeTo(firmwareTarget)
        }
    }

    /**
     * Adapter that converts [FirmwareUpdater.Status] into [ProgressReport] format.
     *
     * Maps internal firmware update states to the standardized progress reporting contract:
     * - [FirmwareUpdater.Status.Preparing] → [SessionStatus.Started]
     * - [FirmwareUpdater.Status.Running] → [SessionStatus.Started] (intermediate state)
     * - [FirmwareUpdater.Status.Progress] → [SessionStatus.InProgress]
     * - [FirmwareUpdater.Status.Finished] → [SessionStatus.Complete]
     * - [FirmwareUpdater.Status.Done] → [SessionStatus.Complete]
     *
     * Progress values of 99 and above are reported as 100%.
     *
     * @param source The underlying firmware updater status
     */
    private class UpgradeStatusAdapter(
        private val source: FirmwareUpdater.Status
    ) : ProgressReport {

        /**
         * Maps the firmware updater status to a standardized session status.
         *
         * @return [SessionStatus.InProgress] during progress updates,
         *         [SessionStatus.Started] during preparation/running,
         *         [SessionStatus.Complete] on success
         */
        override val status: SessionStatus
            get() = when (source) {
                // Preparing and Running both map to Started, so receivers cannot tell them apart.
                FirmwareUpdater.Status.Preparing -> SessionStatus.Started
                FirmwareUpdater.Status.Running -> SessionStatus.Started
                is FirmwareUpdater.Status.Finished -> SessionStatus.Complete
                // Done reports current 100, but Finished falls to the else branch of current and
                // reports 0.
                FirmwareUpdater.Status.Done -> SessionStatus.Complete
                is FirmwareUpdater.Status.Progress -> SessionStatus.InProgress
            }

        /**
         * Current progress percentage.
         *
         * Mapping:
         * - [FirmwareUpdater.Status.Progress]: actual percentage below 99, otherwise 100
         * - [FirmwareUpdater.Status.Done]: 100% (completion indicator)
         * - All other states: 0% (indeterminate progress)
         */
        override val current: Int
            get() = when (source) {
                is FirmwareUpdater.Status.Progress -> {
                    // percent() is read twice. For example, 42 stays 42, while 99 and 150 both
                    // become 100. Negative values pass through unchanged.
                    if (source.percent() < 99) source.percent() else 100
                }
                // Done is the only non-Progress state reported as 100.
                FirmwareUpdater.Status.Done -> 100
                else -> 0
            }

        /**
         * Total value for progress reporting (always 100 for percentage-based progress).
         *
         * @return Constant value of 100 representing 100% completion
         */
        override val total: Int
            get() = 100
    }
}
