/*
 * Turns the RFID reader's status callbacks into objects on a shared event flow. start enables the
 * reader's event categories, registers the listener and starts a loop that calls getDeviceStatus
 * every 20 seconds. Disconnect, battery and trigger press/release callbacks are each emitted from
 * a coroutine on Dispatchers.Default, so the SDK callback thread does not wait for collectors.
 * stop cancels that scope, which ends the poll loop and any pending emits, and then unregisters
 * the listener.
 */
package app.rfid8

import com.zebra.rfid.api3.HANDHELD_TRIGGER_EVENT_TYPE
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.STATUS_EVENT_TYPE
import events.BatteryState
import events.DisconnectEvent
import events.NamedEvent
import events.TriggerEvent
import io.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ReaderEventHandler(
	private val reader: RFIDReader,
	private val events: MutableSharedFlow<Any>
) {

	/**
	 * The scope owns its Job, and stop cancels that Job for good, so after stop a later start
	 * registers the listener but its poll loop and emits never run.
	 */
	private val scope = CoroutineScope(Dispatchers.Default)

	private val listener = object : RfidEventsListener {
		// Tag reads are enabled in start, but this listener ignores them.
		override fun eventReadNotify(event: RfidReadEvents) {}

		override fun eventStatusNotify(event: RfidStatusEvents) {
			Logger.debug("RfidStatusEvent: ${event.StatusEventData.statusEventType}")
			when (event.StatusEventData.statusEventType) {
				STATUS_EVENT_TYPE.DISCONNECTION_EVENT -> publishHandheldEvent(DisconnectEvent.INSTANCE)
				STATUS_EVENT_TYPE.BATTERY_EVENT -> {
					val data = event.StatusEventData.BatteryData
					publishBatteryEvent(data.toBatteryStatus())
				}
				else -> {}
			}

			// This check runs on every status event, separately from the first when, and trigger
			// events carry 0 as their second argument.
			when (event.StatusEventData.HandheldTriggerEventData.handheldEvent) {
				HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED ->
					publishHandheldEvent(TriggerEvent(TriggerEvent.TriggerState.PRESSED, 0))
				HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED ->
					publishHandheldEvent(TriggerEvent(TriggerEvent.TriggerState.RELEASED, 0))
				else -> {}
			}
		}
	}

	/**
	 * emit can suspend when subscribers are slow, so it runs in its own coroutine and the returned
	 * Job is not kept.
	 */
	private fun publishBatteryEvent(event: BatteryState) = scope.launch {
		events.emit(event)
	}

	private fun publishHandheldEvent(event: NamedEvent) = scope.launch {
		events.emit(event)
	}

	fun start() {
		// Inventory start/stop and operation-end summaries are switched off and the rest are
		// switched on, though the listener only acts on disconnect, battery and trigger events.
		reader.Events.setInventoryStartEvent(false)
		reader.Events.setInventoryStopEvent(false)
		reader.Events.setOperationEndSummaryEvent(false)
		reader.Events.setHandheldEvent(true)
		reader.Events.setBatteryEvent(true)
		reader.Events.setTagReadEvent(true)
		reader.Events.setPowerEvent(true)
		reader.Events.setAttachTagDataWithReadEvent(true)
		reader.Events.setBufferFullWarningEvent(true)
		reader.Events.setBufferFullEvent(true)
		reader.Events.setReaderDisconnectEvent(true)
		reader.Events.setReaderExceptionEvent(true)
		reader.Events.setTemperatureAlarmEvent(true)
		reader.Events.addEventsListener(listener)
		// Each call to start launches another loop, so calling start twice runs two polls.
		pollBatteryStatus()
	}

	fun stop() {
		// The scope is cancelled before the listener is removed, so the poll loop stops even if
		// removal fails.
		scope.coroutineContext.cancel()
		try {
			// The safe call covers an Events object that may be null at this point.
			reader.Events?.removeEventsListener(listener)
		} catch (e: NullPointerException) {
			// The Zebra SDK can throw an NPE here; it is ignored
		}
	}

	private fun pollBatteryStatus() {
		scope.launch {
			while (isActive) {
				try {
					// Failures are logged and the loop continues, so only cancellation of the
					// scope ends it.
					reader.Config.getDeviceStatus(true, true, false)
				} catch (e: OperationFailureException) {
					Logger.warning("Failed to retrieve battery status: ${e.toDriverException().message}")
				} catch (e: NullPointerException) {
					Logger.warning("NPE in Zebra SDK trying to retrieve battery status: ${e.toDriverException().message}")
				}
				// The delay is also a cancellation point, so stop ends the loop while it waits
				// here.
				delay(timeout)
			}
		}
	}

	companion object {
		// Interval between battery status polls
		private val timeout = 20.seconds
	}
}
