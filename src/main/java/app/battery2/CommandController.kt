/*
 * Forwards firmware-update callbacks into a producer channel. Code 48 sends Start, 49 sends Index
 * with value1, and 50 sends Stop and then closes the channel. Each send runs in its own launched
 * coroutine.
 */
package app.battery2

import firmware.FirmwareUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

const val CommandCodePower = 48

const val CODE_0_STOP = 50

class CommandController(private val callbackFlow: ProducerScope<FirmwareUpdater.Event>,
                        private val scope: CoroutineScope) : CallbackDispatcher() {

    override fun onCode1(code: Int, value1: Int, value2: Any?) {
        when (code) {
            CommandCodePower -> sendStartCommand()
            // CommandCodePower + 1 is 49, so code 49 with a value1 of 3 arrives as Event.Index(3).
            CommandCodePower + 1 -> sendIndexedCommand(value1)
            CODE_0_STOP -> sendStopAndCancel()
        }
    }

    private fun sendIndexedCommand(index: Int) {
        scope.launch {
            this@CommandController.callbackFlow.send(FirmwareUpdater.Event.Index(index))
        }
    }

    private fun sendStartCommand() {
        scope.launch {
            callbackFlow.send(FirmwareUpdater.Event.Start)
        }
    }

    private fun sendStopAndCancel() {
        scope.launch {
            callbackFlow.send(FirmwareUpdater.Event.Stop)
            // Closing after Stop ends the producer, and any send attempted afterwards fails on the
            // closed channel.
            callbackFlow.close()
        }
    }
}
