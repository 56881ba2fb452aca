package app.torrara

import app.device4.CommandConfig
import app.region.RadarFragmentHelper
import app.settings3.AccessResponseThread2
import app.settings3.FormatDateTime
import app.settings3.SwitchEvent
import app.tsl.toSwitchEvent
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import responders.DeviceConnection

/**
 * Listens for button events and sends them to the flow.
 */
internal class ButtonEventHandler(
    private val asciiCommander: RadarFragmentHelper,
    private val events: MutableSharedFlow<Any>,
    private val scope: CoroutineScope = CoroutineScope(newSingleThreadContext("ButtonEventHandler")),
) {
    /**
     * Sent to the reader on every connect() before button events are listened for.
     */
    private val commandConfig = CommandConfig().apply {
        dateFormat = FormatDateTime.DEFAULT
        timeFormat = FormatDateTime.DEFAULT
        protocol = AccessResponseThread2.DEFAULT
        retryCount = 10
        timeout = 10
    }

    /** Listens for button events and forwards them to the button event flow. */
    private val listener = DeviceConnection().apply {
        // Events arrive on the reader's callback.
        onEvent { m -> handleTagEvent(m) }
    }

    /** Sends the button configuration to the connected reader and starts listening for button events. */
    fun connect() {
        // The driver exception is not thrown itself; its text becomes the IllegalArgumentException
        // message.
        if (!asciiCommander.isConnected) throw IllegalArgumentException(RFIDReaderDeviceDriverException("Reader not connected").toString())
        // Configure first, then listen, so events are only handled once the reader has this
        // configuration.
        asciiCommander.send(commandConfig)
        asciiCommander.addListener(listener)
    }

    fun disconnect() {
        // Only pending emits are cancelled; the scope stays active, so after disconnect(), a new
        // connect() registers the listener again and events are emitted.
        scope.coroutineContext.cancelChildren()
        asciiCommander.removeListener(listener)
    }

    private fun handleTagEvent(m: SwitchEvent?) {
        // Null events and those that map to null are dropped; emitting in a new coroutine keeps
        // the reader callback from waiting on collectors.
        m?.toSwitchEvent()
            ?.let { scope.launch { events.emit(it) } }
    }
}
