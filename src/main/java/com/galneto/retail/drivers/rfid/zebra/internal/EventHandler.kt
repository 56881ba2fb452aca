/*
 * Bridges a Zebra RFIDReader's status callbacks into a shared flow of HAL events. start() switches
 * the reader's event categories on or off, registers the listener and then queries device status;
 * stop() unregisters the listener. The listener maps disconnection, battery and handheld trigger
 * status events to DisconnectEvent, BatteryEvent and TriggerEvent, and emits each one from its own
 * coroutine.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.BatteryEvent
import com.galneto.retail.hal.rfid.DisconnectEvent
import com.galneto.retail.hal.rfid.Event
import com.galneto.retail.hal.rfid.TriggerEvent
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.zebra.rfid.api3.HANDHELD_TRIGGER_EVENT_TYPE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.STATUS_EVENT_TYPE

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class EventHandler(
  private val reader: RFIDReader,
  private val events: MutableSharedFlow<Event>,
) {
  /**
   * Emissions run in this scope so the SDK's callback thread never suspends on emit.
   */
  private val scope = CoroutineScope(Dispatchers.Default)

  @Throws(RFIDReaderDeviceDriverException::class, InvalidUsageException::class)
  private fun checkDeviceStatus() {
    try {
      reader.Config.getDeviceStatus(true, false, false)
    } catch (e: OperationFailureException) {
      throw wrapException(e)
    }
  }

  @Throws(RFIDReaderDeviceDriverException::class)
  fun start() {
    // Inventory start/stop and operation-end summary notifications are switched off, while
    // handheld events are on so that trigger presses reach the listener below.
    reader.Events.setInventoryStartEvent(false)
    reader.Events.setInventoryStopEvent(false)
    reader.Events.setOperationEndSummaryEvent(false)
    reader.Events.setHandheldEvent(true)

    reader.Events.setBatteryEvent(true)
    reader.Events.setTagReadEvent(true)
    reader.Events.setPowerEvent(true)
    // Tag data is attached to read events, although eventReadNotify ignores them.
    reader.Events.setAttachTagDataWithReadEvent(true)
    reader.Events.setBufferFullWarningEvent(true)
    reader.Events.setBufferFullEvent(true)
    reader.Events.setReaderDisconnectEvent(true)
    reader.Events.setReaderExceptionEvent(true)
    reader.Events.setTemperatureAlarmEvent(true)

    // The listener is registered before the status check, so if checkDeviceStatus throws, the
    // listener stays attached until stop() is called.
    reader.Events.addEventsListener(eventListener)

    checkDeviceStatus()
  }

  fun stop() {
    Timber.d("$this removeEventsListener")
    try {
      // The ?. call and the swallowed NullPointerException let stop() return quietly when the
      // reader's Events object is unavailable.
      reader.Events?.removeEventsListener(eventListener)
    } catch (ex: NullPointerException) {
    }
  }

  private val eventListener = object : RfidEventsListener {
    override fun eventStatusNotify(event: RfidStatusEvents) {
      Timber.i("RfidStatusEvent: ${event.StatusEventData.statusEventType}")
      // Only disconnection and battery status types produce events; every other type is logged
      // above and then dropped.
      when (event.StatusEventData.statusEventType) {
        STATUS_EVENT_TYPE.DISCONNECTION_EVENT -> emitEvent(DisconnectEvent)
        STATUS_EVENT_TYPE.BATTERY_EVENT -> {
          val data = event.StatusEventData.BatteryData
          emitBatteryEvent(data.toHALValue())
        }
        else -> {
          // no-op
        }
      }

      // This check runs for every status event, not only handheld ones; it emits only for pressed
      // or released, so any other value falls through with no effect.
      when (event.StatusEventData.HandheldTriggerEventData.handheldEvent) {
        HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED ->
          emitEvent(TriggerEvent(TriggerEvent.State.PRESSED))
        HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED ->
          emitEvent(TriggerEvent(TriggerEvent.State.RELEASED))
      }
    }

    override fun eventReadNotify(event: RfidReadEvents) {} // we don't do anything here
  }

  /**
   * Each event is emitted in its own coroutine, so a suspended emit does not block the callback,
   * but two events launched close together have no guaranteed order on the flow.
   */
  private fun emitEvent(event: Event) =
    scope.launch { events.emit(event) }

  private fun emitBatteryEvent(event: BatteryEvent) =
    scope.launch { events.emit(event) }
}
