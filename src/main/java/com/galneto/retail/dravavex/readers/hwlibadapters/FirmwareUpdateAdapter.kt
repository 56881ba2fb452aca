/*
 * Starts a firmware flash on the connected RFID reader and exposes its progress as an RxJava
 * Observable. The reader and the target version are checked and chosen when the method is called.
 * Each subscription then collects the capability's flashProgress in a new IO scope and starts
 * flash. Each Status is wrapped in FlashUploadStatus, and its state decides whether it goes to
 * onNext or ends the stream with cleanup and then onError or onCompleted.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import android.content.Context
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability.Status
import com.galneto.retail.hal.rfid.capabilities.canUpgradeToLatestFirmware
import com.galneto.retail.hal.rfid.capabilities.getFirmwareFlashCapability
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import rx.Observable

internal object FirmwareUpdateAdapter {

    @JvmStatic
    fun performFwUpdateOnConnectedReader(
        context: Context,
        rfidReaderFirmware: RfidReaderFirmware
    ): Observable<RfidReaderFirmwareCommon.UploadStatus> {
        val dm = DeviceManagerModule.instance(context)
        // These checks run at call time, not on subscribe. A missing reader, capability or version
        // therefore throws IllegalStateException to the caller instead of reaching the subscriber
        // as onError.
        val reader = dm.connectedRFIDReader.value ?: error("No reader connected!")
        check(reader.canUpgradeToLatestFirmware()) { "No FW upgrade possible!" }

        val firmwareFlashCapability = reader.getFirmwareFlashCapability() ?: error("No FW upgrade capability!")
        // The last available version is taken as the target, and an empty list throws.
        val targetVersion = firmwareFlashCapability.getAvailableVersions().lastOrNull() ?: error("No target version available!")

        // Each call gets its own scope, which is cancelled when a terminal status arrives or when
        // a status arrives after unsubscription.
        val scope = CoroutineScope(Dispatchers.IO)
        return Observable.create { subscriber ->
            subscriber.onStart()
            firmwareFlashCapability.flashProgress
                .map { FlashUploadStatus(it) }
                .onEach { uploadStatus ->
                    when {
                        // Unsubscription is noticed only when the next status arrives; that status
                        // is dropped and collection stops.
                        subscriber.isUnsubscribed -> scope.cancel()
                        // Failure maps to Complete too, so a failed flash also ends with cleanup,
                        // but with onError instead of onCompleted.
                        uploadStatus.state() == RfidReaderFirmwareCommon.State.Complete -> {
                            rfidReaderFirmware.cleanupReader()
                            val status = uploadStatus.status
                            if (status is Status.Failure) subscriber.onError(status.cause) else subscriber.onCompleted()
                            scope.cancel()
                        }
                        else -> subscriber.onNext(uploadStatus)
                    }
                }
                .launchIn(scope)
            firmwareFlashCapability.flash(targetVersion)
        }
    }

    private class FlashUploadStatus(val status: Status) : RfidReaderFirmwareCommon.UploadStatus {
        /**
         * Percentages below 99 pass through and values from 99 up report as 100, so 42 gives 42
         * and 99 gives 100. Rebooting also counts as 100, while NotStarted, Started and Failure
         * count as 0.
         */
        override fun packetNumber() =
            when (status) {
                is Status.Processing -> if (status.percentage < 99) status.percentage else 100
                Status.Rebooting -> 100
                else -> 0
            }

        override fun totalPackets() = 100

        override fun state(): RfidReaderFirmwareCommon.State =
            when (status) {
                // NotStarted is reported as Started, so subscribers see no separate pending state.
                Status.NotStarted -> RfidReaderFirmwareCommon.State.Started
                Status.Started -> RfidReaderFirmwareCommon.State.Started
                is Status.Failure -> RfidReaderFirmwareCommon.State.Complete
                Status.Rebooting -> RfidReaderFirmwareCommon.State.Complete
                is Status.Processing -> RfidReaderFirmwareCommon.State.InProgress
            }
    }
}
