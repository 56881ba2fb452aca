/*
 * Wraps the SDK firmware update in a cold flow. Each collection registers a new
 * FirmwareUpdateMessageHandler with the shared MessageReceiver, then starts the update, and keeps
 * the handler registered until the flow closes. The handler is given the producer scope, so reader
 * messages reach collectors through it.
 */
package com.galneto.retail.drivers.bluebird.rfid

import android.net.Uri

import co.kr.veldazo.sled.AbstractReader

import com.galneto.retail.drivers.bluebird.rfid.handlers.FirmwareUpdateMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.internal.checkSDResult
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Starts a firmware update on the reader and reports its progress as a flow
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FirmwareUpgradeHandler internal constructor(
    private val reader: AbstractReader,
    private val messageReceiver: MessageReceiver,
    private val scope: CoroutineScope
) {

    fun upgradeFirmware(firmware: Uri): Flow<FirmwareFlashCapability.Status> = callbackFlow<FirmwareFlashCapability.Status> {
        val upgradeHandler = FirmwareUpdateMessageHandler(this, scope)
        messageReceiver.registerHandler(upgradeHandler)
        // The handler is registered before the update starts, so no early message is missed.
        try {
            checkSDResult(reader.SD_UpdateSLEDFirmware(firmware))
        } catch (e: Throwable) {
            // awaitClose is never reached on failure, so the handler is removed here before the
            // error reaches the collector.
            messageReceiver.unregisterHandler(upgradeHandler)
            throw e
        }
        // Suspends until the channel closes or the collector cancels, then stops messages reaching
        // the closed channel.
        awaitClose {
            messageReceiver.unregisterHandler(upgradeHandler)
            channel.close()
        }
    }
}
