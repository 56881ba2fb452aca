/*
 * Forwards firmware-update messages from the reader into a producer channel as flash Status
 * values: started, percentage progress taken from arg2, then rebooting. Other arg1 values are
 * ignored. Each send runs in a coroutine launched on scope, so onMessage1 never waits for the
 * channel.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
internal class FirmwareUpdateMessageHandler(
        private val callbackFlow: ProducerScope<Status>,
        private val scope: CoroutineScope
) : MessageHandler() {

    override fun onMessage1(arg1: Int, arg2: Int, obj: Any?) = when (arg1) {
        MSG_FIRMWARE_UPDATE_STARTED -> sendStarted()
        MSG_FIRMWARE_UPDATE_PROCESSING -> sendProcessing(arg2)
        MSG_FIRMWARE_UPDATE_REBOOTING -> sendRebooting()
        else -> Unit
    }

    private fun sendProcessing(percentage: Int) {
        scope.launch { callbackFlow.send(Status.Processing(percentage)) }
    }

    private fun sendStarted() {
        scope.launch { callbackFlow.send(Status.Started) }
    }

    private fun sendRebooting() {
        scope.launch {
            callbackFlow.send(Status.Rebooting)
            // Closing after Rebooting ends the stream for its collector, and any later send on
            // this channel throws.
            callbackFlow.close()
        }
    }

    companion object {
        private const val MSG_FIRMWARE_UPDATE_STARTED = 0x30
        private const val MSG_FIRMWARE_UPDATE_PROCESSING = 0x31
        private const val MSG_FIRMWARE_UPDATE_REBOOTING = 0x32
    }
}
